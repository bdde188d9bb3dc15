/*
 * Extends a tabbed pane with scrolling tabs, a single listener told before and after each
 * selection, count-based tab management with empty panel pages, and size queries for the tab
 * strip. When tabs sit on the left or right, labels are stored and shown as TextIcon icons built
 * with a rotation code instead of as text titles. setTabPlacement moves every label between title
 * and icon form when placement crosses between horizontal and vertical or flips between left and
 * right, reading each label back from whichever form the tab held before.
 */
package com.cymevel.wow.gui.client;

import com.veltera.gui.client.swing.TextIcon;

import java.awt.Rectangle;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.plaf.TabbedPaneUI;

public class WowTabControl
extends JTabbedPane {

    private static final long serialVersionUID = 1L;

    /**
     * Carries the tab index requested in setSelectedIndex.
     */
    static class WowTabControlEvent
    extends EventObject {

        int tabIndex;

        WowTabControlEvent(Object source, int tabIndex) {
            super(source);
            this.tabIndex = tabIndex;
        }

    }

    interface WowTabControlListener
    extends EventListener {

        void tabWillChange(WowTabControlEvent event);

        void tabChanged(WowTabControlEvent event);

    }

    /**
     * Added to measured tab sizes, and returned alone when no tab bounds are available.
     */
    private static final int MIN_TAB_SIZE = 5;
    /**
     * Only one listener is held; setListener replaces any earlier one.
     */
    private WowTabControlListener listener;

    public WowTabControl() {
        setTabLayoutPolicy(SCROLL_TAB_LAYOUT);
    }

    @Override
    public void setSelectedIndex(int index) {
        // With exactly one tab the selection goes through without events, which also covers the
        // automatic selection JTabbedPane makes when its first tab is inserted. Otherwise events
        // fire around the change with the requested index, even when it equals the current
        // selection.
        if (super.getTabCount() == 1) {
            super.setSelectedIndex(index);
        } else {
            if (listener != null) {
                listener.tabWillChange (new WowTabControlEvent(this, index));
            }
            super.setSelectedIndex(index);
            if (listener != null) {
                listener.tabChanged (new WowTabControlEvent(this, index));
            }
        }
    }

    /**
     * Measures tab 0 and, in wrap layout, multiplies by the run count, then adds MIN_TAB_SIZE;
     * e.g. tabs 20 high in 2 runs give 45. No tabs or no bounds yet gives 5.
     */
    public int getTabHeight() {
        if (getTabCount() == 0) {
            return MIN_TAB_SIZE;
        }

        TabbedPaneUI ui = getUI();
        Rectangle r = ui.getTabBounds(this, 0);
        if (r != null) {
            int result = r.height;
            if (getTabLayoutPolicy() == WRAP_TAB_LAYOUT) {
                result *= ui.getTabRunCount(this);
            }
            return result + MIN_TAB_SIZE;
        } else {
            return MIN_TAB_SIZE;
        }
    }

    /**
     * Same rule as getTabHeight applied to tab 0's width, including the run-count multiplication
     * in wrap layout.
     */
    public int getTabWidth() {
        if (getTabCount() == 0) {
            return MIN_TAB_SIZE;
        }
        TabbedPaneUI ui = getUI();
        Rectangle r = ui.getTabBounds(this, 0);
        if (r != null) {
            int result = r.width;
            if (getTabLayoutPolicy() == WRAP_TAB_LAYOUT) {
                result *= ui.getTabRunCount(this);
            }
            return result + MIN_TAB_SIZE;
        } else {
            return MIN_TAB_SIZE;
        }
    }

    /**
     * New tabs get an empty title and a fresh panel with no layout manager; shrinking removes the
     * tab at index count repeatedly, dropping trailing tabs.
     */
    public void setTabCount(int count) {
        int oldTabCount = getTabCount();
        if (count > oldTabCount) {
            for (int i = oldTabCount; i < count; ++i) {
                addTab("", createTabPanel());
            }
        } else if (count < oldTabCount) {
            for (int i = count; i < oldTabCount; ++i) {
                removeTabAt(count);
            }
        }
    }

    private JComponent createTabPanel() {
        return new JPanel(null);
    }

    @Override
    public void setTitleAt(int index, String title) {
        // In vertical placement the label goes into a rotated TextIcon and the text title is
        // cleared.
        if (isVertical()) {
            setTextIconAt(index, title, getIconRotation());
        } else {
            super.setTitleAt(index, title);
        }
    }

    /**
     * Clears the text title and sets the same TextIcon as both the normal and the disabled icon.
     */
    private void setTextIconAt(int index, String title, int rotate) {
        super.setTitleAt(index, null);
        TextIcon icon = new TextIcon(this, title, rotate);
        super.setIconAt(index, icon);
        super.setDisabledIconAt(index, icon);
    }

    // rotation code passed to TextIcon for vertical tabs
    private int getIconRotation() {
        return getTabPlacement () == LEFT ? 2 : 4;
    }

    public boolean isVertical() {
        return isVertical(getTabPlacement());
    }

    private static boolean isVertical(int tabPlacement) {
        return tabPlacement == LEFT || tabPlacement == RIGHT;
    }

    /**
     * Reads the label from the icon when vertical is true, expecting a TextIcon there, and from
     * the text title otherwise; callers pass the orientation the tabs are currently stored in.
     */
    private String getLabelAt(int i, boolean vertical) {
        if (vertical) {
            TextIcon icon = (TextIcon)getIconAt(i);
            return icon != null ? icon.getLabel() : null;
        } else {
            return super.getTitleAt(i);
        }
    }

    @Override
    public void setTabPlacement(int tabPlacement) {
        // The old placement is read before super.setTabPlacement, since afterwards getTabPlacement
        // returns the new one, and getIconRotation is called after it so icons get the new side's
        // code. A move from LEFT to RIGHT rebuilds icons even though orientation stays vertical,
        // because the rotation differs; moving to horizontal turns each icon label back into a
        // title, leaving tabs without an icon as they are.
        boolean vertical = isVertical(tabPlacement);
        int oldTabPlacement = getTabPlacement();
        boolean oldVertical = isVertical(oldTabPlacement);
        super.setTabPlacement(tabPlacement);

        if (vertical != oldVertical || (vertical && tabPlacement != oldTabPlacement)) {
            int count = getTabCount();
            if (vertical) {
                int rotate = getIconRotation();
                for (int i = 0; i < count; i++) {
                    setTextIconAt(i, getLabelAt(i, oldVertical), rotate);
                }
            } else {
                for (int i = 0; i < count; i++) {
                    TextIcon icon = (TextIcon)getIconAt(i);
                    if (icon != null) {
                        super.setTitleAt(i, icon.getLabel());
                        setIconAt(i, null);
                        setDisabledIconAt(i, null);
                    }
                }
            }
        }
    }

    public WowTabControlListener getListener() {
        return listener;
    }

    public void setListener(WowTabControlListener listener) {
        this.listener = listener;
    }

}
