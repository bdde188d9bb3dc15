/*
 * Vertical variant of RemoteScrollBar: it builds its component as WowScroll(true), reports
 * VERTICAL_SCROLL_BAR_TYPE and the layout key "vscroll", and turns each scroll callback into a
 * pushed event.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteVerticalScroll extends RemoteScrollBar {
	
	protected JComponent createGUIComponent() {
		return new WowScroll(true);
	}
	
	/**
	 * Return the WOW type of this widget
	 */
	public int getRemoteWidgetType() {
		return Widget.VERTICAL_SCROLL_BAR_TYPE;
	}

	/**
	 * Line and page events send data 0, while thumb and end-scroll events send VERTICAL.
	 */
	public void lineUp(WowScroll.WowScrollEvent e) {
		pushEvent(Event.LINE_UP_EVENT_ID, 0);
	}

	public void lineDown(WowScroll.WowScrollEvent e) {
		pushEvent(Event.LINE_DOWN_EVENT_ID, 0);
	}

	public void pageUp(WowScroll.WowScrollEvent e) {
		pushEvent(Event.PAGE_UP_EVENT_ID, 0);
	}

	public void pageDown(WowScroll.WowScrollEvent e) {
		pushEvent(Event.PAGE_DOWN_EVENT_ID, 0);
	}

	public void thumbPos(WowScroll.WowScrollEvent e) {
		// Thumb events carry VERTICAL, the same data RemoteTrackBar sends for a vertical trackbar,
		// so handlers can read orientation the same way for both.
		pushEvent(Event.THUMB_POS_EVENT_ID, Event.VERTICAL);
	}

	public void thumbTrk(WowScroll.WowScrollEvent e) {
		pushEvent(Event.THUMB_TRK_EVENT_ID, Event.VERTICAL);
	}

	public void endScroll(WowScroll.WowScrollEvent e) {
		pushEvent(Event.END_SCROLL_EVENT_ID, Event.VERTICAL);
	}

	public String getLayoutDataKey() {
		return "vscroll";
	}
}
