package com.cymevel.wow.gui.client;

import com.veltera.gui.IsguiUtility;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Simple container supporting IMAGEORIGINALSIZE,STRETCH and TILE image mode
 * 
 */
public class WowBitmap extends JComponent {
	public static final int ORIGINAL_SIZE_IMAGE=0;
	public static final int STRETCH_IMAGE=1;
	public static final int TILE_IMAGE=2;
	private Image image;
	private BufferedImage scaledImage;
	private BufferedImage tiledImage;
	private int xOffs;
	private int yOffs;
	private int imageMode=ORIGINAL_SIZE_IMAGE;
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2d=(Graphics2D)g;
		Rectangle bds=new Rectangle(getWidth(),getHeight());
		g.setColor(getBackground());
		// The whole component is cleared to the background before drawing, so it paints every
		// pixel the clip asks for.
		g.fillRect(bds.x, bds.y, bds.width, bds.height);
		// The offsets move the drawing origin and shrink the area by the same amount. With a
		// component of 100x50 and offsets 10,5, drawing covers 90x45 starting at 10,5.
		bds.x+=xOffs;
		bds.y+=yOffs;
		bds.width-=xOffs;
		bds.height-=yOffs;
		if (image!=null) {
			switch (imageMode) {
			case STRETCH_IMAGE:
				// The stretched copy is built at the size first requested and reused. It is
				// rebuilt only after setBounds, setImage or an offset change clears it.
				g.drawImage(getScaledImage(bds.width,bds.height), bds.x, bds.y, null);
				break;
			case TILE_IMAGE:
				// The texture is anchored at the component origin at the image's own size, so
				// tiles line up with 0,0 whatever the offsets are.
				Rectangle bigr=new Rectangle(0,0,image.getWidth(null),image.getHeight(null));
				g2d.setPaint(new TexturePaint(getTiledImage(), bigr));
				g.fillRect(bds.x, bds.y, bds.width, bds.height);
				break;
			// Any mode other than STRETCH_IMAGE or TILE_IMAGE draws at original size.
			default:
				g.drawImage(image, bds.x, bds.y, null);
				break;
			}
		}
	}
	/**
	 * @param width
	 * @param height
	 * @return
	 */
	private BufferedImage getScaledImage(int width,int height) {
		if (scaledImage==null) {
			scaledImage = IsguiUtility.scale(image, width,height, 0, 0);
		}
		return scaledImage;
	}
	/**
	 * @return
	 */
	private BufferedImage getTiledImage() {
		if (tiledImage==null) {
			// copy the image into a buffered image usable as texture
			BufferedImage bimage = new BufferedImage(image.getWidth(null),image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
			Graphics2D bGr = bimage.createGraphics();
			bGr.drawImage(image, 0, 0, null);
			bGr.dispose();
			tiledImage=bimage;
		}
		return tiledImage;
	}
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#setBounds(int, int, int, int)
	 */
	@Override
	public void setBounds(int x, int y, int width, int height) {
		scaledImage=null;
		super.setBounds(x, y, width, height);
	}
	/**
	 * @param image
	 */
	public void setImage(Image image) {
		this.image = image;
		scaledImage=null;
		tiledImage=null;
		repaint();
	}
	/**
	 * @param xo
	 */
	public void setXOffs(int xo) {
		this.xOffs = xo;
		scaledImage=null;
		repaint();
	}
	/**
	 * @param yo
	 */
	public void setYOffs(int yo) {
		this.yOffs = yo;
		scaledImage=null;
		repaint();
	}
	/**
	 * @param mode
	 */
	public void setImageMode(int mode) {
		this.imageMode = mode;
		repaint();
	}
	/**
	 * @return
	 */
	public Image getImage() {
		return image;
	}
}
