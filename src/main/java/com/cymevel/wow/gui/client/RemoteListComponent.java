/*
 * Base class for list-style widgets. It holds the item strings, the border flags and many stored
 * list properties. The abstract hooks intAddItem, intRemoveItem and intRemoveAllItems keep a
 * subclass GUI in step with the item vector. Each hook is called right after the matching vector
 * change, with the same index. setData places an item at the index parsed from curdata; otherwise
 * it goes through addItem, which inserts at a case-insensitive sorted position when sort is on.
 */
package com.cymevel.wow.gui.client;

import java.util.Vector;

public abstract class RemoteListComponent extends RemoteFocusableComponent
        implements Bordered3D {

    private boolean _3d;
    private boolean border;
    private boolean clientedge;
    private boolean modalframe;
    private boolean staticedge;
    private String curdata;
    private int cursel;
    private String data;
    private int datacount;
    private boolean dataload;
    private boolean dataselect;
    private boolean disablenoscroll;
    private boolean leftscrollbar;
    private boolean nointegralheight;
    private boolean scrollbar;
    private String seltext;
    private boolean sort = true;
    /**
     * Item texts with tabs already replaced by four spaces; indices here match the indices passed
     * to the hooks.
     */
    private Vector<String> items = new Vector<String>();

    public boolean is3d() {
        return _3d;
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

    public int getCount() {
        return items.size();
    }

    public String getCurdata() {
        return curdata;
    }

    public int getCursel() {
        return cursel;
    }

    public String getData() {
        return data;
    }

    public int getDatacount() {
        return datacount;
    }

    public boolean isDataload() {
        return dataload;
    }

    public boolean isDataselect() {
        return dataselect;
    }

    public boolean isDisablenoscroll() {
        return disablenoscroll;
    }

    public boolean isLeftscrollbar() {
        return leftscrollbar;
    }

    public boolean isNointegralheight() {
        return nointegralheight;
    }

    public boolean isScrollbar() {
        return scrollbar;
    }

    public String getSeltext() {
        return seltext;
    }

    public boolean isSort() {
        return sort;
    }

    public void set3d(boolean _3d) {
        this._3d = _3d;
        updateBorder();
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

    /**
     * The count always comes from the item vector, so the value is ignored.
     */
    public void setCount(int count) {
        // nothing to do
    }

    public void setCurdata(String curdata) {
        this.curdata = curdata;
    }

    public void setCursel(int cursel) {
        this.cursel = cursel;
    }

    public void setData(String data) {

        this.data = data;

        // curdata is read as the target index, so it has to be set before data. E.g. curdata "2"
        // inserts at index 2. With null, non-numeric or negative curdata the item is added through
        // the sorting addItem.
        int idx = -1;
        try {
            idx = Integer.parseInt(curdata);
        } catch (NumberFormatException e) {
        }

        if (idx >= 0) {
            addItem(idx, data);
        } else {
            addItem(data);
        }
    }

    public void setDatacount(int datacount) {
        this.datacount = datacount;
    }

    public void setDataload(boolean dataload) {
        this.dataload = dataload;
    }

    public void setDataselect(boolean dataselect) {
        this.dataselect = dataselect;
    }

    public void setDisablenoscroll(boolean disablenoscroll) {
        this.disablenoscroll = disablenoscroll;
    }

    public void setLeftscrollbar(boolean leftscrollbar) {
        this.leftscrollbar = leftscrollbar;
    }

    public void setNointegralheight(boolean nointegralheight) {
        this.nointegralheight = nointegralheight;
    }

    public void setScrollbar(boolean scrollbar) {
        this.scrollbar = scrollbar;
    }

    public void setSeltext(String seltext) {
        this.seltext = seltext;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

    public int addItem(String item) {

        // Tabs become four spaces before the comparison, so the sort order uses the stored text.
        item = item.replaceAll("\\t", "    ");

        // The item is inserted before the first item that compares greater, ignoring case, so
        // equal items land after existing ones; e.g. ["apple","Cherry"] plus "banana" returns 1.
        // When sort is off, or no item is greater, the item is appended.
        if (sort) {
            for (int i = 0; i < items.size(); i++) {
                if (item.compareToIgnoreCase(items.elementAt(i)) < 0) {
                    items.add(i, item);
                    intAddItem(i, item);
                    return i;
                }
            }
        }

        items.addElement(item);
        intAddItem(items.size() - 1, item);

        return items.size() - 1;
    }

    /**
     * Inserts the item at <b>idx</b> position. The old item at this position
     * (if any), will be moved to the next position. 
     * When <b>idx</b> is equal or higher than the component's actual items 
     * count, the <b>item</b> is added at the end of the items list.
     */    
    public int addItem(int idx, String item) {

        item = item.replaceAll("\\t", "    ");

        // The sort flag is ignored here; an explicit index always wins over sorted placement.
        if (idx >= 0 && idx < items.size()) {
            items.add(idx, item);
            intAddItem(idx, item);
            return idx;
        }

        items.addElement(item);
        intAddItem(items.size() - 1, item);

        return items.size() - 1;
    }

    public boolean removeItemAt(int idx) {

        // An out-of-range index changes nothing, GUI included, and returns false.
        if (idx >= 0 && idx < items.size()) {

            items.removeElementAt(idx);
            intRemoveItem(idx);

            return true;
        }

        return false;
    }
    
    /**
     * If <b>idx</b> contains a valid index in the items list, returns its 
     * content. Otherwise, a null value is returned.
     */
    public String getItemAt(int idx) {
        return idx >= 0 && idx < items.size() ? items.elementAt(idx) : null;
    }

    /**
     * Case-insensitive scan from fromIdx, with a negative start clamped to 0. It matches the whole
     * text, or only a prefix when findExact is false. E.g. with ["Alpha","alps"],
     * indexOf("AL",0,false) gives 0 and indexOf("AL",1,false) gives 1; no match gives -1.
     */
    public int indexOf(String item, int fromIdx, boolean findExact) {

        if (fromIdx < 0) {
            fromIdx = 0;
        }

        item = item.toLowerCase();

        for (int i = fromIdx; i < items.size(); i++) {

            String s = items.elementAt(i).toLowerCase();

            if (findExact) {
                if (s.equals(item)) {
                    return i;
                }
            } else if (s.startsWith(item)) {
                return i;
            }
        }

        return -1;
    }

    public void removeAllItems() {
        items.clear();
        intRemoveAllItems();
    }

    protected abstract void intAddItem(int idx, String item);

    protected abstract void intRemoveItem(int idx);

    protected abstract void intRemoveAllItems();

}
