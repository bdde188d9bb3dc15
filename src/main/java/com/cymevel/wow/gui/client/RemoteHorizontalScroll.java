/*
 * Horizontal scroll bar whose GUI is a WowScroll built with false. Each scroll callback becomes a
 * pushEvent call. Line and page steps map to left or right event ids with detail 0. Thumb
 * position, thumb tracking and end of scroll carry Event.HORIZONTAL as their detail.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteHorizontalScroll extends RemoteScrollBar {

    protected JComponent createGUIComponent() {
        return new WowScroll(false);
    }

    public int getRemoteWidgetType() {
        return Widget.HORIZONTAL_SCROLL_BAR_TYPE;
    }

    /**
     * The up and down callbacks are named for vertical motion; here up maps to left and down maps
     * to right.
     */
    public void lineUp(WowScroll.WowScrollEvent e) {
        pushEvent(Event.LINE_LEFT_EVENT_ID, 0);
    }

    public void lineDown(WowScroll.WowScrollEvent e) {
        pushEvent(Event.LINE_RIGHT_EVENT_ID, 0);
    }

    public void pageUp(WowScroll.WowScrollEvent e) {
        pushEvent(Event.PAGE_LEFT_EVENT_ID, 0);
    }

    public void pageDown(WowScroll.WowScrollEvent e) {
        pushEvent(Event.PAGE_RIGHT_EVENT_ID, 0);
    }

    public void thumbPos(WowScroll.WowScrollEvent e) {
        pushEvent(Event.THUMB_POS_EVENT_ID, Event.HORIZONTAL);
    }

    public void thumbTrk(WowScroll.WowScrollEvent e) {
        pushEvent(Event.THUMB_TRK_EVENT_ID, Event.HORIZONTAL);
    }

    public void endScroll(WowScroll.WowScrollEvent e) {
        pushEvent(Event.END_SCROLL_EVENT_ID, Event.HORIZONTAL);
    }

    public String getLayoutDataKey() {
        return "hscroll";
    }

}
