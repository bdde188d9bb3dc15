/*
 * Client list box built on a WowListBox. Item, selection and scrolling requests go straight to the
 * Swing box, while the superclass keeps the item texts. A selection change reaches the remote side
 * as a MOUSE_CLICK event with SELCHANGE detail. It is triggered by mouse clicks, or by list
 * selection events that arrive while a key is held. Every programmatic change to items or
 * selection detaches the selection listener around the call, so those changes fire no event.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RemoteListBox extends RemoteListComponent {

    private int columnwidth;
    private boolean extendedsel;
    private boolean multiplesel;
    private boolean standard = true;
    private String tabstops;
    private boolean usetabstops;
    private boolean wantkeyboard;
    private boolean noredraw;
    /**
     * Held in a field so the same instance can be removed and re-added around programmatic
     * updates. It is set in addListeners.
     */
    private ListSelectionListener selListener;
    /**
     * Selection indices as of the last reported change. It starts empty, so the first non-empty
     * selection counts as a change.
     */
    private int[] lastSelection = new int[0];
    /**
     * True between a key press and its release. The selection listener only reports while this is
     * set; mouse changes are reported by handleMouseClicked instead.
     */
    private boolean keyPressed;

    public void addListeners() {

        super.addListeners();
        getListBox().getList().addListSelectionListener(
                selListener = new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        if (keyPressed) {
                            fireSelchangeEvent(false);
                        }
                    }
                });
    }

    /**
     * Compares the current indices with lastSelection: a different length, or any differing
     * position, counts as a change. E.g. last [1,3] and current [1,4] push the event and store
     * [1,4]. With mouseClick true the event is pushed even when nothing changed, and lastSelection
     * stays as it was.
     */
    private void fireSelchangeEvent(boolean mouseClick) {

        int[] currSel = getListBox().getSelectionIndices();
        boolean selChange = false;

        if (currSel.length == lastSelection.length) {
            for (int i = 0; i < lastSelection.length; i++) {
                if (currSel[i] != lastSelection[i]) {
                    selChange = true;
                    break;
                }
            }
        } else {
            selChange = true;
        }

        if (selChange) {
            pushEvent(Event.MOUSE_CLICK_EVENT_ID, Event.SELCHANGE);
            lastSelection = currSel;
        } else if (mouseClick) {
            pushEvent(Event.MOUSE_CLICK_EVENT_ID, Event.SELCHANGE);
        }
    }

    public int getColumnwidth() {
        return columnwidth;
    }

    public boolean isExtendedsel() {
        return extendedsel;
    }

    public boolean isMultiplesel() {
        return multiplesel;
    }

    public boolean isStandard() {
        return standard;
    }

    public String getTabstops() {
        return tabstops;
    }

    public boolean isUsetabstops() {
        return usetabstops;
    }

    public boolean isWantkeyboard() {
        return wantkeyboard;
    }

    public void setColumnwidth(int columnwidth) {
        this.columnwidth = columnwidth;
    }

    public void setExtendedsel(boolean extendedsel) {
        this.extendedsel = extendedsel;
        getListBox().setExtendedsel(extendedsel);
    }

    public void setMultiplesel(boolean multiplesel) {
        this.multiplesel = multiplesel;
        getListBox().setMultiplesel(multiplesel);
    }

    public void setStandard(boolean standard) {
        this.standard = standard;
    }

    public void setTabstops(String tabstops) {
        this.tabstops = tabstops;
    }

    public void setUsetabstops(boolean usetabstops) {
        this.usetabstops = usetabstops;
    }

    public void setWantkeyboard(boolean wantkeyboard) {
        this.wantkeyboard = wantkeyboard;
    }

    protected JComponent createGUIComponent() {
        return new WowListBox();
    }

    public int getRemoteWidgetType() {
        return Widget.LIST_BOX_TYPE;
    }

    protected void intAddItem(int idx, String item) {
        // The same detach, call, reattach pattern is used in every method that changes items or
        // selection, so the listener sees no programmatic change.
        getListBox().getList().removeListSelectionListener(selListener);
        getListBox().intAddItem(idx, item);
        getListBox().getList().addListSelectionListener(selListener);
    }

    protected void intRemoveItem(int idx) {
        getListBox().getList().removeListSelectionListener(selListener);
        getListBox().intRemoveItem(idx);
        getListBox().getList().addListSelectionListener(selListener);
    }

    protected void intRemoveAllItems() {
        getListBox().getList().removeListSelectionListener(selListener);
        getListBox().intRemoveAllItems();
        getListBox().getList().addListSelectionListener(selListener);
    }

    /**
     * The horizontal extent is not supported: the setter ignores its value and the getter always
     * returns 0.
     */
    public void setHorizontalextent(int ext) {
        // nothing to do
    }

    public int getHorizontalextent() {
        return 0;
    }

    public int getTopindex() {
        return getListBox().getTopindex();
    }

    public void setTopindex(int idx) {
        getListBox().setTopindex(idx);
    }

    public int getItemheight() {
        return getListBox().getItemheight();
    }

    public void setItemheight(int height) {
        getListBox().setItemheight(height);
    }

    public Rectangle getItemBounds(int idx) {
        return getListBox().getItemBounds(idx);
    }

    public boolean isItemSelected(int idx) {
        return getListBox().isItemSelected(idx);
    }

    public int getSelectionCount() {
        return getListBox().getSelectionCount();
    }

    public int[] getSelectionIndices() {
        return getListBox().getSelectionIndices();
    }

    public void setItemsSelected(int startIdx, int endIdx, boolean selected) {
        getListBox().getList().removeListSelectionListener(selListener);
        getListBox().setItemSelected(startIdx, endIdx, selected);
        getListBox().getList().addListSelectionListener(selListener);
    }

    public void setItemSelected(int idx, boolean selected) {
        getListBox().getList().removeListSelectionListener(selListener);
        getListBox().setItemSelected(idx, selected);
        getListBox().getList().addListSelectionListener(selListener);
    }

    private WowListBox getListBox() {
        return (WowListBox) getGUIComponent();
    }

    /**
     * Reads the Swing box, not the superclass field, so it reflects what the user has selected.
     */
    public int getCursel() {
        return getListBox().getCursel();
    }

    public void setCursel(int cursel) {
        // The one-argument form always scrolls the new selection into view.
        setCursel(cursel, true);
    }

    public void setCursel(int cursel, boolean ensureVisible) {

        // Keeps the superclass field in step before selecting on the Swing box. With ensureVisible
        // true, the box then scrolls to cursel and repaints the list.
        super.setCursel(cursel);
        WowListBox lb = getListBox();

        lb.getList().removeListSelectionListener(selListener);
        lb.setCursel(cursel);
        if (ensureVisible) {
            lb.ensureVisible(cursel);
            lb.getList().repaint();
        }
        lb.getList().addListSelectionListener(selListener);
    }

    public String getSeltext() {
        return getListBox().getSeltext();
    }

    public void setSeltext(String text) {
        getListBox().getList().removeListSelectionListener(selListener);
        getListBox().setSeltext(text);
        getListBox().getList().addListSelectionListener(selListener);
        // The stored text is read back from the Swing box after selecting, so the superclass holds
        // whatever the box actually selected.
        super.setSeltext(getSeltext());
    }

    public boolean isNoredraw() {
        return noredraw;
    }

    public void setNoredraw(boolean noredraw) {
        this.noredraw = noredraw;
    }

    protected void handleKeyPressed(KeyEvent e) {
        // Set before the superclass handler runs and cleared in handleKeyReleased, which bounds
        // the window in which the listener reports.
        keyPressed = true;
        super.handleKeyPressed(e);
    }

    protected void handleKeyReleased(KeyEvent e) {
        keyPressed = false;
        super.handleKeyReleased(e);
    }

    protected void handleMouseClicked(MouseEvent e) {

        // Every click pushes a SELCHANGE event. A click count of 2 or more also pushes DBLCLICK,
        // so a double click sends both. The superclass handler is not called.
        fireSelchangeEvent(true);

        if (e.getClickCount() >= 2) {
            pushEvent(Event.DBLCLICK_EVENT_ID, 0);
        }
    }

    public String getLayoutDataKey() {
        return "listbox";
    }

}
