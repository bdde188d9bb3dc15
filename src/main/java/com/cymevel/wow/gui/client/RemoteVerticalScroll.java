package com.cymevel.wow.gui.client;

import com.cymevel.wow.WowConstants;

import javax.swing.JComponent;

public class RemoteVerticalScroll extends RemoteScrollBar {
	
	protected JComponent createGUIComponent() {
		return new WowScroll(true);
	}
	
	/**
	 * Return the WOW type of this widget
	 */
	public int getRemoteWidgetType() {
		// WOW widget type code of the vertical scroll bar.
		return WowConstants.WT_VERTICALSCROLL;
	}

	/**
	 * Line and page events send data 0, while thumb and end-scroll events send 2.
	 */
	public void lineUp(com.cymevel.wow.gui.client.WowScroll.WowScrollEvent e) {
		pushEvent(21, 0);
	}

	public void lineDown(com.cymevel.wow.gui.client.WowScroll.WowScrollEvent e) {
		pushEvent(20, 0);
	}

	public void pageUp(com.cymevel.wow.gui.client.WowScroll.WowScrollEvent e) {
		pushEvent(23, 0);
	}

	public void pageDown(com.cymevel.wow.gui.client.WowScroll.WowScrollEvent e) {
		pushEvent(22, 0);
	}

	public void thumbPos(com.cymevel.wow.gui.client.WowScroll.WowScrollEvent e) {
		pushEvent(15, 2);
	}

	public void thumbTrk(com.cymevel.wow.gui.client.WowScroll.WowScrollEvent e) {
		pushEvent(16, 2);
	}

	public void endScroll(com.cymevel.wow.gui.client.WowScroll.WowScrollEvent e) {
		pushEvent(14, 2);
	}

	public String getLayoutDataKey() {
		return "vscroll";
	}
}
