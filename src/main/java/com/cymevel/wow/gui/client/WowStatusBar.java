/*
 * Lays out a horizontal row of bevelled label sections across the bar's width: every section but
 * the last keeps its own fixed width, and the last stretches to the right edge and paints a
 * diagonal grip in its corner. The section labels are the panel's only children, so a section
 * index is also a component index, and sectionCount is kept equal to the child count. Widths start
 * as an even share of the bar: setSectionCount hands one to each new label, and setBounds fills
 * them in while the first label is still unsized. Text, border and width are then set per section
 * by index.
 */
package com.cymevel.wow.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Uses its own layout and sizes itself: the preferred size is whatever size the bar was last
 * given, and setFont sets its height.
 */
public class WowStatusBar
extends JPanel {

    /**
     * Border kinds for setBorderAt; any other value gets the lowered bevel.
     */
    public static final int NO_BORDER      = 0;
    public static final int LOWERED_BORDER = 1;
    public static final int RAISED_BORDER  = 2;

    /**
     * Section label; when drawGrip is set it paints a grip of short diagonal lines in its
     * bottom-right corner.
     */
    private static class SBLabel
    extends JLabel {

        /**
         * Set only on the last section by setSectionCount, so the grip follows the section that
         * reaches the bar's right edge.
         */
        boolean drawGrip;
        /**
         * Fixed pixel width that SBLayout gives this section when it is not the last; 0 means not
         * yet sized, which setBounds checks to spread the bar width evenly.
         */
        int width;

        @Override
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            // Each line runs at 45 degrees from (w-3, h-k) to (w-k, h-3), e.g. k = 17 spans a 14
            // pixel diagonal; offsets 17, 16, 12, 11, 7, 6 in white and 15, 14, 10, 9, 5, 4 in
            // gray give three ridges, each a white pair above a gray pair, with offsets 13 and 8
            // left as gaps.
            if (drawGrip) {
                g.setColor(Color.white);
                g.drawLine(getWidth() - 3 , getHeight() - 17, getWidth() - 17, getHeight() - 3);
                g.drawLine(getWidth() - 3 , getHeight() - 16, getWidth() - 16, getHeight() - 3);
                g.drawLine(getWidth() - 3 , getHeight() - 12, getWidth() - 12, getHeight() - 3);
                g.drawLine(getWidth() - 3 , getHeight() - 11, getWidth() - 11, getHeight() - 3);
                g.drawLine(getWidth() - 3 , getHeight() - 7 , getWidth() - 7 , getHeight() - 3);
                g.drawLine(getWidth() - 3 , getHeight() - 6 , getWidth() - 6 , getHeight() - 3);

                g.setColor(Color.gray);
                g.drawLine(getWidth() - 3 , getHeight() - 5 , getWidth() - 5 , getHeight() - 3);
                g.drawLine(getWidth() - 3 , getHeight() - 15, getWidth() - 15, getHeight() - 3);
                g.drawLine(getWidth() - 3 , getHeight() - 10, getWidth() - 10, getHeight() - 3);

                g.setColor(Color.gray);
                g.drawLine(getWidth() - 3 , getHeight() - 14, getWidth() - 14, getHeight() - 3);
                g.drawLine(getWidth() - 3 , getHeight() - 9 , getWidth() - 9 , getHeight() - 3);
                g.drawLine(getWidth() - 3 , getHeight() - 4 , getWidth() - 4 , getHeight() - 3);
            }
        }

    }

    /**
     * Places the sections from the bar's own fields rather than from constraints, so the add and
     * remove notifications need no bookkeeping.
     */
    private class SBLayout
    implements LayoutManager {

        @Override
        public void addLayoutComponent(String name, Component comp) {
        }

        @Override
        public void removeLayoutComponent(Component comp) {
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Reports the bar's current size, so the height setFont gives it is the height a
            // parent layout asks for.
            return WowStatusBar.this.getSize();
        }

        @Override
        public Dimension minimumLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            // With one section the label spans the bar minus a 1 pixel inset on each side, and its
            // own width field is not used.
            int count = WowStatusBar.this.getSectionCount();
            if (count == 1) {
                SBLabel lbl = WowStatusBar.this.getLabel(0);
                lbl.setBounds(1,
                              1,
                              WowStatusBar.this.getWidth() - 2,
                              lbl.getPreferredSize().height);
            } else {
                // Left to right, each section starts 1 pixel after the bounds the previous one got
                // earlier in this pass, so the order matters; the last takes what remains up to 1
                // pixel from the right edge. E.g. a bar 800 wide with four sections of width 100
                // puts them at x = 1, 102, 203 and 304, the last 800 - 304 - 1 = 495 wide. With no
                // sections nothing is placed.
                for (int i = 0; i < count; ++i) {
                    SBLabel lbl = WowStatusBar.this.getLabel(i);
                    if (i == 0) {
                        lbl.setBounds(1,
                                      1,
                                      lbl.width,
                                      lbl.getPreferredSize().height);
                    } else
                    if (i == count - 1) {
                        SBLabel prev = WowStatusBar.this.getLabel(i - 1);
                        int x = prev.getLocation().x + prev.getSize().width + 1;
                        lbl.setBounds(x,
                                      1,
                                      WowStatusBar.this.getWidth() - x - 1,
                                      lbl.getPreferredSize().height);
                    } else {
                        SBLabel prev = WowStatusBar.this.getLabel(i - 1);
                        int x = prev.getLocation().x + prev.getSize().width + 1;
                        lbl.setBounds(x,
                                      1,
                                      lbl.width,
                                      lbl.getPreferredSize().height);
                    }
                }
            }
        }

    }

    /**
     * Kept equal to the number of label children; set before labels are added or removed.
     */
    private int sectionCount;

    /**
     * At construction the bar has width 0, so the first label gets width 0 and is sized later by
     * setBounds.
     */
    public WowStatusBar() {
        setLayout(new SBLayout());
        setSectionCount(1);
    }

    /**
     * Pushes the font to every section and sets the bar height to one text line plus 4 pixels,
     * e.g. a 16 pixel line gives 20; with no sections yet only the height changes.
     */
    @Override
    public void setFont(Font f) {
        super.setFont(f);
        int count = getSectionCount();
        for (int i = 0; i < count; ++i) {
            getLabel(i).setFont(f);
        }
        Dimension d = getSize();
        d.height = getFontMetrics(f).getHeight() + 4;
        setSize(d);
    }

    /**
     * Growing adds labels at the end, each given an even share of the current width by integer
     * division, e.g. 800 / 4 = 200, while existing labels keep their widths; shrinking drops
     * trailing labels by removing index count until the surplus is gone. A count of 0 removes all
     * and skips grip and layout; an unchanged count does nothing.
     */
    public void setSectionCount(int count) {
        int oldCount = getSectionCount();
        if (count != oldCount) {
            sectionCount = count;
            if (count == 0) {
                removeAll();
            } else {
                int panelWidth = Math.round(getWidth() / count);
                if (count > oldCount) {
                    for (int i = oldCount; i < count; ++i) {
                        SBLabel lbl = createLabel();
                        lbl.width = panelWidth;
                        add(lbl);
                    }
                } else {
                    for (int i = count; i < oldCount; ++i) {
                        remove(count);
                    }
                }
                for (int i = 0; i < count; ++i) {
                    // Moves the grip to the new last section and clears it from the rest.
                    getLabel(i).drawGrip = i == count - 1;
                }
                doLayout();
            }
        }
    }

    /**
     * Gives every section an even share of the new width only while the first label's width is
     * still 0, as after construction; once sized, later resizes leave the fixed widths alone and
     * only the last section stretches.
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        int count = getSectionCount();
        if (count > 0
            &&
            getLabel(0).width == 0) {
            int panelWidth = Math.round(width / count);
            for (int i = 0; i < count; ++i) {
                getLabel(i).width = panelWidth;
            }
            doLayout();
        }
    }

    public int getSectionCount() {
        return sectionCount;
    }

    private SBLabel createLabel() {
        SBLabel lbl = new SBLabel();
        lbl.setBorder(BorderFactory.createLoweredBevelBorder());
        lbl.setFont(getFont());
        return lbl;
    }

    /**
     * Every child is an SBLabel, so an index maps straight to a section; an index out of range
     * fails in getComponent.
     */
    private SBLabel getLabel(int idx) {
        return (SBLabel)getComponent(idx);
    }

    public void setTextAt(int idx, String text) {
        // Null or empty text becomes a single space so the label keeps the preferred height of a
        // text line, which SBLayout uses as the section height.
        getLabel(idx).setText(text != null && text.length() > 0 ? text : " ");
    }

    public void setBorderAt(int idx, int borderType) {
        Border border;
        switch (borderType) {
        case NO_BORDER:
            border = null;
            break;

        case RAISED_BORDER:
            border = BorderFactory.createRaisedBevelBorder();
            break;

        case LOWERED_BORDER:
        default:
            border = BorderFactory.createLoweredBevelBorder();

        }
        getLabel(idx).setBorder(border);
    }

    /**
     * The last section's width is always the space left over, so setting it is ignored; other
     * sections take the width and relay out at once.
     */
    public void setWidthAt(int idx, int width) {
        if (idx < getSectionCount() - 1) {
            SBLabel lbl = getLabel(idx);
            lbl.width = width;
            doLayout();
        }
    }

    /**
     * Demo: four sections in a frame's south edge, the middle two blank; widths of 100 apply to
     * the first three, as setWidthAt skips the last.
     */
    public static void main(String[] args) throws Exception {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        JFrame f = new JFrame("Test WowStatusBar");
        f.setResizable(true);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setSize(800, 600);
        f.setLocationRelativeTo(null);
        f.getContentPane().setLayout(new BorderLayout());

        WowStatusBar wsb = new WowStatusBar();
        f.getContentPane().add(wsb, BorderLayout.SOUTH);
        int count = 4;
        wsb.setSectionCount(count);
        for (int i = 0; i < count; ++i) {
            String text;
            if (i == 1
                ||
                i == 2) {
                text = " ";
            } else {
                text = "Panel " + (i + 1);
            }
            wsb.setTextAt(i, text);
            wsb.setWidthAt(i, 100);
        }
        wsb.setBorderAt(0, LOWERED_BORDER);
        wsb.setBorderAt(1, LOWERED_BORDER);
        wsb.setBorderAt(2, LOWERED_BORDER);

        f.setVisible(true);
    }

}
