/*
 * Client-side proxy that holds a toolbar's properties and mirrors them onto a WowToolBar Swing
 * component, which is created once while the object is being built. Toolbar-wide setters forward
 * straight to the component. The btn* setters act on one button at a time: the caller first sets
 * curbutton, then the button property, and the write reaches the component only if curbutton lies
 * inside the current button count. Font and border setters each rebuild the whole font or border
 * from all related fields. A click on a toolbar button comes back through buttonToolBarClicked and
 * is pushed as a tool-item event carrying the button id.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteToolBar extends RemoteWidget implements WowToolBar.WowToolBarListener {
	private String accelerator;
	private int bitmapheight;
	private int bitmapwidth;
	/**
	 * The btn* fields hold the last value set for whichever button was current at the time, not
	 * one value per button, so their getters return that last value whatever curbutton is now.
	 */
	private String btnbitmap;
	private boolean btnenabled;
	private boolean btnhidden;
	private int btnstate;
	private int btnstyle;
	private String btntext;
	private boolean btntooltipenabled;
	private String btntooltiptext;
	private boolean btnwrap;
	private int buttonheight;
	private int buttonwidth;
	/**
	 * Number of buttons; also the exclusive upper bound that check() applies to curbutton.
	 */
	private int buttons;
	private boolean border;
	private boolean clientedge;
	private boolean modalframe;
	private boolean staticedge;
	/**
	 * Index of the button the btn* setters address; it stays as set, so several button properties
	 * can be written in turn for the same button.
	 */
	private int curbutton;
	private String fontname;
	private int fontsize;
	private boolean fontbold;
	private boolean fontitalic;
	private boolean fontstrikethru;
	private boolean fontunderline;
	private boolean group;
	private String tag;
	private boolean tooltipenabled;
	private String tooltiptext;
	private int top;
	private int left;
	private int height;
	private int width;
	private String name;
	private boolean visible;
	private boolean larger;
	private boolean transparent;
	private boolean rightalignedtext;
	private boolean righttoleftreading;
	private boolean noredraw;
	private int rows;
	private boolean wrapable;

	// special attributes
	private JComponent guiComponent = createGUIComponent();

	public String getAccelerator() {
		return accelerator;
	}

	public int getBitmapheight() {
		return bitmapheight;
	}

	public int getBitmapwidth() {
		return bitmapwidth;
	}

	public String getBtnbitmap() {
		return btnbitmap;
	}

	public boolean isBtnenabled() {
		return btnenabled;
	}

	public boolean isBtnhidden() {
		return btnhidden;
	}

	public int getBtnstate() {
		return btnstate;
	}

	public int getBtnstyle() {
		return btnstyle;
	}

	public String getBtntext() {
		return btntext;
	}

	public boolean isBtntooltipenabled() {
		return btntooltipenabled;
	}

	public String getBtntooltiptext() {
		return btntooltiptext;
	}

	public boolean isBtnwrap() {
		return btnwrap;
	}

	public int getButtonheight() {
		return buttonheight;
	}

	public int getButtonwidth() {
		return buttonwidth;
	}

	public int getButtons() {
		return buttons;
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

	public int getCurbutton() {
		return curbutton;
	}

	public String getFontname() {
		return fontname;
	}

	public int getFontsize() {
		return fontsize;
	}

	public boolean isFontbold() {
		return fontbold;
	}

	public boolean isFontitalic() {
		return fontitalic;
	}

	public boolean isFontstrikethru() {
		return fontstrikethru;
	}

	public boolean isFontunderline() {
		return fontunderline;
	}

	public boolean isGroup() {
		return group;
	}

	public String getTag() {
		return tag;
	}

	public boolean isTooltipenabled() {
		return tooltipenabled;
	}

	public String getTooltiptext() {
		return tooltiptext;
	}

	public int getTop() {
		return top;
	}

	public int getLeft() {
		return left;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public String getName() {
		return name;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isLarger() {
		return larger;
	}

	public boolean isTransparent() {
		return transparent;
	}

	public boolean isRightalignedtext() {
		return rightalignedtext;
	}

	public boolean isRighttoleftreading() {
		return righttoleftreading;
	}

	public boolean isNoredraw() {
		return noredraw;
	}

	public int getRows() {
		return rows;
	}

	public boolean isWrapable() {
		return wrapable;
	}

	public void setAccelerator(String accelerator) {
		this.accelerator = accelerator;
	}

	private WowToolBar getToolBar() {
		// The cast holds because createGUIComponent in this class builds a WowToolBar.
		return (WowToolBar) getGUIComponent();
	}

	private boolean check() {
		// Valid indices run from 0 to buttons-1; with buttons=3, a curbutton of 3 or -1 makes the
		// calling setter skip the component, although that setter has already stored its field.
		if (curbutton < 0 || curbutton >= buttons)
			return false;
		// Re-applies the count before the indexed write, so the index about to be used is below
		// the count the toolbar was last given.
		getToolBar().setButtonCount(buttons);
		return true;
	}

	public void setBitmapheight(int bitmapheight) {
		this.bitmapheight = bitmapheight;
		getToolBar().setBitmapHeight(bitmapheight);
	}

	public void setBitmapwidth(int bitmapwidth) {
		this.bitmapwidth = bitmapwidth;
		getToolBar().setBitmapWidth(bitmapwidth);
	}

	public void setBtnbitmap(String btnbitmap) {
		this.btnbitmap = btnbitmap;
		// The bitmap name is turned into an image through WowGuiFactoryImpl before it is placed on
		// the current button.
		if (check())
			getToolBar().setImageAt(curbutton, WowGuiFactoryImpl.getImage(btnbitmap));
	}

	public void setBtnenabled(boolean btnenabled) {
		this.btnenabled = btnenabled;
		if (check())
			getToolBar().setEnabledAt(curbutton, btnenabled);
	}

	public void setBtnhidden(boolean btnhidden) {
		this.btnhidden = btnhidden;
		// The component takes visibility, so the flag is inverted: btnhidden=true makes the button
		// not visible.
		if (check())
			getToolBar().setVisibleAt(curbutton, !btnhidden);
	}

	public void setBtnstate(int btnstate) {
		this.btnstate = btnstate;
		if (check())
			getToolBar().setStateAt(curbutton, btnstate);
	}

	public void setBtnstyle(int btnstyle) {
		this.btnstyle = btnstyle;
		if (check())
			getToolBar().setStyleAt(curbutton, btnstyle);
	}

	public void setBtntext(String btntext) {
		this.btntext = btntext;
		if (check())
			getToolBar().setTextAt(curbutton, btntext);
	}

	public void setBtntooltipenabled(boolean btntooltipenabled) {
		this.btntooltipenabled = btntooltipenabled;
		if (check())
			getToolBar().setToolTipEnabledAt(curbutton, btntooltipenabled);
	}

	public void setBtntooltiptext(String btntooltiptext) {
		this.btntooltiptext = btntooltiptext;
		if (check())
			getToolBar().setToolTipTextAt(curbutton, btntooltiptext);
	}

	public void setBtnwrap(boolean btnwrap) {
		this.btnwrap = btnwrap;
	}

	public void setButtonheight(int buttonheight) {
		this.buttonheight = buttonheight;
		getToolBar().setButtonHeight(buttonheight);
	}

	public void setButtonwidth(int buttonwidth) {
		this.buttonwidth = buttonwidth;
		getToolBar().setButtonWidth(buttonwidth);
	}

	public void setButtons(int buttons) {
		this.buttons = buttons;
		// Changing the count does not check curbutton; the next per-button setter does that
		// through check().
		getToolBar().setButtonCount(buttons);
	}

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

	public void setCurbutton(int curbutton) {
		// Only records the index; nothing reaches the component until a btn* setter runs.
		this.curbutton = curbutton;
	}

	public void setFontname(String fontname) {
		this.fontname = fontname;
		updateFont();
	}

	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
		updateFont();
	}

	public void setFontbold(boolean fontbold) {
		this.fontbold = fontbold;
		updateFont();
	}

	public void setFontitalic(boolean fontitalic) {
		this.fontitalic = fontitalic;
		updateFont();
	}

	public void setFontstrikethru(boolean fontstrikethru) {
		this.fontstrikethru = fontstrikethru;
		updateFont();
	}

	public void setFontunderline(boolean fontunderline) {
		this.fontunderline = fontunderline;
		updateFont();
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTooltipenabled(boolean tooltipenabled) {
		this.tooltipenabled = tooltipenabled;
		// Turning tooltips on shows the stored tooltiptext and turning them off passes null; the
		// text stays in its field either way, so enabling again restores it.
		getToolBar().setToolTipText(tooltipenabled ? tooltiptext : null);
	}

	public void setTooltiptext(String tooltiptext) {
		this.tooltiptext = tooltiptext;
		// While tooltips are off the new text is only stored, and is applied when
		// setTooltipenabled(true) is called.
		if (tooltipenabled)
			getToolBar().setToolTipText(tooltiptext);
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		// Visibility goes straight to the Swing component.
		getGUIComponent().setVisible(visible);
	}

	public void setLarger(boolean larger) {
		this.larger = larger;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	public void setRightalignedtext(boolean rightalignedtext) {
		this.rightalignedtext = rightalignedtext;
	}

	public void setRighttoleftreading(boolean righttoleftreading) {
		this.righttoleftreading = righttoleftreading;
	}

	public void setNoredraw(boolean noredraw) {
		this.noredraw = noredraw;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setWrapable(boolean wrapable) {
		this.wrapable = wrapable;
	}

	/**
	 * Return the Swing component that corresponds to this Remote proxy
	 */
	public final JComponent getGUIComponent() {
		// Returns the component the field initialiser made by calling createGUIComponent during
		// construction; the method is final, so getToolBar and all callers see that one instance.
		return guiComponent;
	}

	/**
	 * Creates the GUI component
	 */
	protected JComponent createGUIComponent() {
		WowToolBar wt = new WowToolBar();
		// Registering the proxy as listener when the component is made means clicks are reported
		// from the moment it exists.
		wt.setListener(this);
		return wt;
	}

	/**
	 * Return the WOW type of this widget
	 */
	public int getRemoteWidgetType() {
		return Widget.TOOL_BAR_TYPE;
	}

	/**
	 * Dispose this widget
	 */
	public void dispose() {
	}

	protected void updateFont() {
		// Every font setter ends here, so the font is rebuilt from the current values of all six
		// font fields; setting fontsize alone combines it with whatever name and styles were
		// stored before.
		getGUIComponent().setFont(
				WowSystem.getFont(fontname, fontsize, fontbold, fontitalic, fontunderline, fontstrikethru));
	}

	protected void updateBorder() {
		// The border comes from the four edge flags plus the component's background colour at this
		// moment, so a background change made later is not reflected until one of the border
		// setters runs again.
		getGUIComponent().setBorder(
				WowSystem.getBorder(isBorder(), isClientedge(), isStaticedge(), isModalframe(), getGUIComponent().getBackground()));
	}

	/**
	 * Called by WowToolBar through the listener set in createGUIComponent; the event goes out
	 * through pushEvent from RemoteWidget.
	 */
	@Override
	public void buttonToolBarClicked(WowToolBar.WowToolBarEvent evt) {
		// TOOL_ITEM_EVENT_ID carries the id of the clicked button as its data.
		pushEvent(Event.TOOL_ITEM_EVENT_ID, evt.buttonId);
	}
}
