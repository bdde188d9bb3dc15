/*
 * Keeps a bitmap control's image name, mode, offsets and edge flags in fields. The image, mode and
 * offsets are pushed to a WowBitmap as each is set, and the edge flags go through updateBorder.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteBitmap extends RemoteStandardComponent implements Bordered {
    private String	bitmap;

    private boolean	border;
    private boolean	clientedge, modalframe, staticedge;
    private int		bitmapmode;

    private int		xoffset;
    private int		yoffset;

    public RemoteBitmap() {
    }

    public String getBitmap() {
        return bitmap;
    }

    public boolean isBorder() {
        return border;
    }

    public boolean isClientedge() {
        return clientedge;
    }

    public boolean isModalframe() {
        return modalframe;
    }

    public boolean isStaticedge() {
        return staticedge;
    }

    public int getBitmapmode() {
        return bitmapmode;
    }

    public int getXoffset() {
        return xoffset;
    }

    public int getYoffset() {
        return yoffset;
    }

    /**
     * Assumes the component is the WowBitmap made by createGUIComponent.
     */
    private WowBitmap getWBitmap() {
        return ((WowBitmap)getGUIComponent());
    }

    /**
     * The field keeps the name; the image itself is looked up through WowGuiFactoryImpl.getImage
     * and handed to the component.
     */
    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
        getWBitmap().setImage(WowGuiFactoryImpl.getImage(bitmap));
    }

    /**
     * Edge setters store the flag first, then call updateBorder.
     */
    public void setBorder(boolean border) {
        this.border = border;
        updateBorder();
    }

    public void setClientedge(boolean clientedge) {
        this.clientedge = clientedge;
        updateBorder();
    }

    public void setModalframe(boolean modalframe) {
        this.modalframe = modalframe;
        updateBorder();
    }

    public void setStaticedge(boolean staticedge) {
        this.staticedge = staticedge;
        updateBorder();
    }

    /**
     * The mode int is forwarded unchanged, with no range check here.
     */
    public void setBitmapmode(int bitmapmode) {
        this.bitmapmode = bitmapmode;
        getWBitmap().setImageMode(this.bitmapmode);
    }

    /**
     * Each offset is sent on its own, so setting x and y means two component updates.
     */
    public void setXoffset(int xoffset) {
        this.xoffset = xoffset;
        getWBitmap().setXOffs(this.xoffset);
    }

    public void setYoffset(int yoffset) {
        this.yoffset = yoffset;
        getWBitmap().setYOffs(this.yoffset);
    }

    protected JComponent createGUIComponent() {
        return new WowBitmap();
    }

    public int getRemoteWidgetType() {
        return Widget.BITMAP_TYPE;
    }

	@Override
	public String getLayoutDataKey() {
		return "bitmap";
	}
    
}
