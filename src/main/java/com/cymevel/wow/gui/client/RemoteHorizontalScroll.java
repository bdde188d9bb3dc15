package com.cymevel.wow.gui.client;

import com.cymevel.wow.WowConstants;

import javax.swing.JComponent;

/**
 * Horizontal scroll bar. Each WowScroll callback pushes a fixed event pair, and the event argument
 * is not read.
 */
public class RemoteHorizontalScroll extends RemoteScrollBar {

    protected JComponent createGUIComponent() {
        return new WowScroll(false);
    }

    public int getRemoteWidgetType() {
        return WowConstants.WT_HORIZONTALSCROLL;
    }

    public void lineUp(WowScroll.WowScrollEvent e) {
        pushEvent(28, 0);
    }

    public void lineDown(WowScroll.WowScrollEvent e) {
        pushEvent(29, 0);
    }

    public void pageUp(WowScroll.WowScrollEvent e) {
        pushEvent(30, 0);
    }

    public void pageDown(WowScroll.WowScrollEvent e) {
        pushEvent(31, 0);
    }

    public void thumbPos(WowScroll.WowScrollEvent e) {
        pushEvent(15, 1);
    }

    public void thumbTrk(WowScroll.WowScrollEvent e) {
        pushEvent(16, 1);
    }

    public void endScroll(WowScroll.WowScrollEvent e) {
        pushEvent(14, 1);
    }

    public String getLayoutDataKey() {
        return "hscroll";
    }

}
