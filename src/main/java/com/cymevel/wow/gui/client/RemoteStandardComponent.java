/*
 * Common base for text widgets that stores the enabled state, tooltip, group, tag, alignment,
 * transparency and font properties, and applies the enabled, tooltip and font changes to the GUI
 * component. Each font setter, and setFont with a RemoteFontComponent, ends in updateFont.
 * updateFont builds the font through WowSystem.getFont and then lets a parent ZoomLayout record it
 * and lay out again. addListeners attaches one MouseAdapter for both button and motion events, and
 * its handlers turn those events into pushEvent calls with ids from Event. dispose detaches that
 * adapter.
 */
package com.cymevel.wow.gui.client;

import com.veltera.gui.RemoteFontComponent;
import com.veltera.gui.client.VelteraLayout;
import com.veltera.gui.client.ZoomLayout;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.KeyTable;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.io.IOException;

public abstract class RemoteStandardComponent extends RemoteComponent {

	/**
	 * Components start enabled, so a first setEnabled(true) changes nothing.
	 */
	private boolean enabled = true;
	private boolean group;
	private String tag;
	private boolean tooltipenabled;
	private String tooltiptext;
	private String fontname;
	private int fontsize;
	private boolean fontbold;
	private boolean fontitalic;
	private boolean fontstrikethru;
	private boolean fontunderline;
	private boolean transparent;
	private boolean rightalignedtext;
	private boolean righttoleftreading;
	private boolean noredraw;
	private RemoteFontComponent font;
	/**
	 * The adapter is kept so removeMouseListener can detach the same instance; it stays null until
	 * addMouseListener runs.
	 */
	protected MouseAdapter ml;

	public boolean isNoredraw() {
		return noredraw;
	}
	public void setNoredraw(boolean noredraw) {
		this.noredraw = noredraw;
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
	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}
	public void setRightalignedtext(boolean rightalignedtext) {
		this.rightalignedtext = rightalignedtext;
	}
	public void setRighttoleftreading(boolean righttoleftreading) {
		this.righttoleftreading = righttoleftreading;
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
	public void setFontname(String fontname) {
		this.fontname = fontname;
		updateFont();
	}
	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
		updateFont();
	}
	public void setFontbold(boolean bold) {
		this.fontbold = bold;
		updateFont();
	}
	public void setFontitalic(boolean italic) {
		this.fontitalic = italic;
		updateFont();
	}
	public void setFontstrikethru(boolean strikethru) {
		this.fontstrikethru = strikethru;
		updateFont();
	}
	public void setFontunderline(boolean underline) {
		this.fontunderline = underline;
		updateFont();
	}
	
	public boolean isTooltipenabled() {
		return tooltipenabled;
	}
	public String getTooltiptext() {
		return tooltiptext;
	}
	public void setTooltipenabled(boolean tooltipenabled) {
		this.tooltipenabled = tooltipenabled;
		// Disabling sets a null tooltip but keeps the stored text for a later re-enable.
		getGUIComponent().setToolTipText(tooltipenabled ? tooltiptext : null );
	}
	public void setTooltiptext(String tooltiptext) {
		this.tooltiptext = tooltiptext;
		if (isTooltipenabled()) {
			getGUIComponent().setToolTipText(tooltiptext);
		}
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) { 
		// Only a real change does anything. When upDown is non-null, the field is set without a
		// property-change event. Otherwise firePropertyChange receives the old value and then,
		// through the assignment inside its argument list, the new one, and the field is already
		// updated when the call runs.
		if (this.enabled != enabled) {
			if (upDown != null)
				this.enabled = enabled;
			else 
				firePropertyChange("enabled", this.enabled, this.enabled = enabled);
			// The GUI component is enabled or disabled in both branches.
			getGUIComponent().setEnabled(enabled);
		}
	}
	
	public boolean isGroup() {
		return group;
	}
	public String getTag() {
		return tag;
	}
	public void setGroup(boolean group) {
		this.group = group;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
		
	public void addListeners() {
		super.addListeners();
		addMouseListener();
	}
	/**
	 * The same adapter is also added as a motion listener, which is what lets its mouseMoved
	 * handler receive events.
	 */
	public void addMouseListener() {
		getGUIComponent().addMouseListener(
			ml = new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					handleMousePressed(e);
				}
				public void mouseClicked(MouseEvent e) {
					handleMouseClicked(e);
				}
				public void mouseReleased(MouseEvent e) {
					handleMouseReleased(e);
				}
				public void mouseMoved(MouseEvent e) {
					handleMouseMoved(e);
				}
			}
		);
		getGUIComponent().addMouseMotionListener(ml);
	}

	protected void handleMousePressed(MouseEvent e) {
		// Press and release carry the key state from KeyTable, while click and move push 0.
		pushEvent(Event.MOUSE_DOWN_EVENT_ID, KeyTable.getKeyState(e)); 			
	}
	protected void handleMouseClicked(MouseEvent e) {
		// MOUSE_CLICK for a single click, DBLCLICK for a double click
		int evt = Event.MOUSE_CLICK_EVENT_ID;
		// Any count of 2 or more, such as the third click of a triple click, also reports
		// DBLCLICK.
		if (e.getClickCount() >= 2) evt = Event.DBLCLICK_EVENT_ID;
		pushEvent(evt, 0);
	}	
	protected void handleMouseReleased(MouseEvent e) {
		pushEvent(Event.MOUSE_UP_EVENT_ID, KeyTable.getKeyState(e)); 					
	}
	protected void handleMouseMoved(MouseEvent e) {
		pushEvent(Event.MOUSE_MOVE_EVENT_ID, 0);
	}
	
	public void dispose() {
		super.dispose();
		// The inherited dispose runs first; removeMouseListener then checks that the GUI component
		// still exists.
		removeMouseListener();
	}
	public void removeMouseListener() {
		if (ml != null && getGUIComponent() != null) {
			getGUIComponent().removeMouseListener(ml);
			getGUIComponent().removeMouseMotionListener(ml);
		}
	}
	
	public RemoteFontComponent getFont() {
		return font;
	}
	/**
	 * A null font is ignored and the current one is kept. Each attribute is read in its own try,
	 * so an IOException on one leaves that field at its previous value while the others still
	 * load. Bold and italic count if the font reports them or its attribute map holds the bold
	 * weight or oblique posture. Strike-through and underline come only from the map.
	 */
	public void setFont(RemoteFontComponent font) {
		if (font != null) {
			this.font = font;
			try {
				fontname = this.font.getName();
			} catch (IOException e) {}
			try {
				fontsize = this.font.getSize();
			} catch (IOException e) {}
			try {
				fontbold = this.font.isBold() || checkFontAttribute(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
			} catch (IOException e) {}
			try {
				fontitalic = this.font.isItalic() || checkFontAttribute(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
			} catch (IOException e) {}
			try {
				fontstrikethru = checkFontAttribute(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
			} catch (IOException e) {}
			try {
				fontunderline = checkFontAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
			} catch (IOException e) {}
			updateFont();
		}
	}

	protected void updateFont() {
		getGUIComponent().setFont(WowSystem.getFont(
			fontname, fontsize, fontbold, fontitalic, fontunderline, fontstrikethru));
		doZoomLayout();
	}
	/**
	 * Finds the ZoomLayout on the parent directly or inside a WowForm.VelteraLayoutProvider. The
	 * new font is stored as the original font for zoom scaling and the parent is laid out again.
	 * Without a parent, zoom layout or layout data, nothing happens.
	 */
	protected void doZoomLayout() {
		Container par = guiComponent.getParent();
		ZoomLayout zl = null;
		if (par != null) {
			if (par.getLayout() instanceof ZoomLayout) {
				zl = (ZoomLayout)par.getLayout();
			} else { 
				if (par.getLayout() instanceof WowForm.VelteraLayoutProvider) {
					VelteraLayout isl = ((WowForm.VelteraLayoutProvider)par.getLayout()).getVelteraLayout();
					if (isl instanceof ZoomLayout) {
						zl = (ZoomLayout)isl;
					}
				}
			}
		}
		if (zl != null) {
			ZoomLayout.ZoomLayoutData ld = (ZoomLayout.ZoomLayoutData)zl.getLayoutData(guiComponent);
			if (ld != null) {
				ld.setOrigFont(guiComponent.getFont());
				par.doLayout();
			}
		}
	}

	/**
	 * Compares by reference, so it matches only the TextAttribute constant itself, and a null map
	 * gives false.
	 */
	private boolean checkFontAttribute(TextAttribute attrName, Object attrValue) throws IOException {
		return (font.getAttributes() != null && font.getAttributes().get(attrName) == attrValue);
	}

}
