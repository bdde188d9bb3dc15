/*
 * Keeps the properties of a remote status bar and pushes the visible ones onto the WowStatusBar
 * built when the object is constructed. The section setters act on the section picked by
 * cursection, and only while that index lies within sections, so sections and cursection must be
 * set before the section values they should reach. The simple setters always act on section 0 and
 * create one section when there are none. The font and border setters rebuild the whole font or
 * border from every stored flag, while position, size and the remaining flags are only stored.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteStatusBar extends RemoteWidget {
	private boolean border;
	private boolean clientedge;
	private boolean modalframe;
	private boolean staticedge;
	private int cursection;
	private String fontname;
	private int fontsize;
	private boolean fontbold;
	private boolean fontitalic;
	private boolean fontstrikethru;
	private boolean fontunderline;
	private int top;
	private int left;
	private int height;
	private int width;
	private boolean rightalignedtext;
	private boolean righttoleftreading;
	private boolean noredraw;
	private boolean sectionnoborders;
	private boolean sectionpopout;
	private String sectionstatus;
	private int sectionwidth;
	private int sections;
	private boolean simplenoborders;
	private boolean simplepopout;
	private String simplestatus;
	private String tag;
	private String tooltiptext;
	private boolean tooltipenabled;
	private boolean transparent;
	private boolean visible;

	/**
	 * Built in the field initializer through the overridable createGUIComponent, and returned
	 * unchanged by the final getGUIComponent.
	 */
	private JComponent guiComponent = createGUIComponent();

	/**
	 * The cast holds only while createGUIComponent returns a WowStatusBar, so any override of it
	 * must keep that type.
	 */
	private WowStatusBar getStatusBar() {
		return (WowStatusBar) getGUIComponent();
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

	public int getCursection() {
		return cursection;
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

	public boolean isRightalignedtext() {
		return rightalignedtext;
	}

	public boolean isRighttoleftreading() {
		return righttoleftreading;
	}

	public boolean isNoredraw() {
		return noredraw;
	}

	public boolean isSectionnoborders() {
		return sectionnoborders;
	}

	public boolean isSectionpopout() {
		return sectionpopout;
	}

	public String getSectionstatus() {
		return sectionstatus;
	}

	public int getSectionwidth() {
		return sectionwidth;
	}

	public int getSections() {
		return sections;
	}

	public boolean isSimplenoborders() {
		return simplenoborders;
	}

	public boolean isSimplepopout() {
		return simplepopout;
	}

	public String getSimplestatus() {
		return simplestatus;
	}

	/**
	 * The caption is the simple status text, so it reads the same field as getSimplestatus.
	 */
	public String getCaption() {
		return simplestatus;
	}

	public String getTag() {
		return tag;
	}

	public String getTooltiptext() {
		return tooltiptext;
	}

	public boolean isTooltipenabled() {
		return tooltipenabled;
	}

	public boolean isTransparent() {
		return transparent;
	}

	public boolean isVisible() {
		return visible;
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

	/**
	 * Passes only for 0 <= cursection < sections, and it reapplies the section count before a
	 * section value is written. For example, with sections 3 and cursection 3 it returns false, so
	 * the caller stores its value but changes nothing on screen.
	 */
	private boolean check() {
		if (cursection >= 0 && cursection < sections) {
			getStatusBar().setSectionCount(sections);
			return true;
		} else {
			return false;
		}
	}

	public void setStaticedge(boolean staticedge) {
		this.staticedge = staticedge;
		updateBorder();
	}

	/**
	 * Only stores the index. No section is updated here; the section setters that run next use it
	 * as their target.
	 */
	public void setCursection(int cursection) {
		this.cursection = cursection;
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

	public void setRightalignedtext(boolean rightalignedtext) {
		this.rightalignedtext = rightalignedtext;
	}

	public void setRighttoleftreading(boolean righttoleftreading) {
		this.righttoleftreading = righttoleftreading;
	}

	public void setNoredraw(boolean noredraw) {
		this.noredraw = noredraw;
	}

	public void setSectionnoborders(boolean sectionnoborders) {
		this.sectionnoborders = sectionnoborders;
		if (check()) {
			// Passes WowStatusBar.NO_BORDER when the flag is set and -1 when it is cleared.
			// Changing cursection or sections later does not reapply the stored flag.
			getStatusBar().setBorderAt(cursection, sectionnoborders ? WowStatusBar.NO_BORDER : -1);
		}
	}

	public void setSectionpopout(boolean sectionpopout) {
		this.sectionpopout = sectionpopout;
		if (check()) {
			getStatusBar().setBorderAt(cursection, sectionpopout ? WowStatusBar.RAISED_BORDER : -1);
		}
	}

	public void setSectionstatus(String sectionstatus) {
		this.sectionstatus = sectionstatus;
		if (check()) {
			getStatusBar().setTextAt(cursection, sectionstatus);
		}
	}

	public void setSectionwidth(int sectionwidth) {
		this.sectionwidth = sectionwidth;
		if (check()) {
			getStatusBar().setWidthAt(cursection, sectionwidth);
		}
	}

	public void setSections(int sections) {
		this.sections = sections;
		// Applied directly without check(), so the count is pushed even when cursection lies
		// outside the new range.
		getStatusBar().setSectionCount(sections);
	}

	public void setSimplenoborders(boolean simplenoborders) {
		this.simplenoborders = simplenoborders;
		// Makes sure section 0 exists before writing to it. Once sections is above zero it is left
		// alone, so the simple setters never reduce the section count.
		if (sections == 0) {
			setSections(1);
		}
		getStatusBar().setBorderAt(0, simplenoborders ? WowStatusBar.NO_BORDER : -1);
	}

	public void setSimplepopout(boolean simplepopout) {
		this.simplepopout = simplepopout;
		if (sections == 0) {
			setSections(1);
		}
		getStatusBar().setBorderAt(0, simplepopout ? WowStatusBar.RAISED_BORDER : -1);
	}

	public void setSimplestatus(String simplestatus) {
		this.simplestatus = simplestatus;
		if (sections == 0) {
			setSections(1);
		}
		getStatusBar().setTextAt(0, simplestatus);
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTooltiptext(String tooltiptext) {
		this.tooltiptext = tooltiptext;
		// While tooltips are disabled the text is only stored. setTooltipenabled shows it later.
		if (tooltipenabled) {
			getStatusBar().setToolTipText(tooltiptext);
		}
	}

	public void setTooltipenabled(boolean tooltipenabled) {
		this.tooltipenabled = tooltipenabled;
		// Enabling shows the stored text and disabling passes null, so text set while disabled
		// appears as soon as tooltips are enabled.
		getStatusBar().setToolTipText(tooltipenabled ? tooltiptext : null);
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		getStatusBar().setVisible(visible);
	}

	public final JComponent getGUIComponent() {
		return guiComponent;
	}

	protected JComponent createGUIComponent() {
		return new WowStatusBar();
	}

	public int getRemoteWidgetType() {
		return Widget.STATUS_BAR_TYPE;
	}

	public void dispose() {
	}

	protected void updateFont() {
		// All six font fields are combined on each call, so changing one attribute keeps the
		// others as they are stored.
		getGUIComponent().setFont(
				WowSystem.getFont(fontname, fontsize, fontbold, fontitalic, fontunderline, fontstrikethru));
	}

	protected void updateBorder() {
		// The border takes the component's background colour at the time of the call, so a later
		// background change does not reach the border until a border flag is set again.
		getGUIComponent().setBorder(
				WowSystem.getBorder(isBorder(), isClientedge(), isStaticedge(), isModalframe(),
						getGUIComponent().getBackground()));
	}
}
