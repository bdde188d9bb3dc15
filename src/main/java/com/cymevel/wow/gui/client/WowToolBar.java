/*
 * Manages a toolbar of toggle buttons addressed by zero-based index, with each button's image,
 * tooltip text and tooltip flag held in a parallel MyButton list. All buttons share one preferred
 * size, recomputed from the configured button size, the bitmap size and the widest and tallest
 * button text whenever any of these change. Styles swap a button's model between push, toggle and
 * grouped toggle behaviour or put a separator in its slot, and clicks reach one listener as a
 * 1-based button id.
 */
package com.cymevel.wow.gui.client;

import com.veltera.gui.IsguiUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

public class WowToolBar
extends JToolBar {

    /**
     * The source is the clicked button; buttonId is 0 if that button is no longer in the list.
     */
    static class WowToolBarEvent
    extends EventObject {

        int buttonId; //Starts from 1

        WowToolBarEvent(Object source, int buttonId) {
            super(source);
            this.buttonId = buttonId;
        }

    }

    interface WowToolBarListener
    extends EventListener {

        void buttonToolBarClicked(WowToolBarEvent event);

    }

    /**
     * setStateAt handles STATE_INDETERMINATE like STATE_NORMAL.
     */
    static final int STATE_NORMAL        = 0;
    static final int STATE_CHECKED       = 1;
    static final int STATE_PRESSED       = 2;
    static final int STATE_INDETERMINATE = 3;

    /**
     * Values for setStyleAt; STYLE_GROUP and STYLE_CHECK_GROUP are handled the same.
     */
    static final int STYLE_BUTTON        = 0;
    static final int STYLE_CHECK         = 1;
    static final int STYLE_GROUP         = 2;
    static final int STYLE_CHECK_GROUP   = 3;
    static final int STYLE_SEPARATOR     = 4;

    /**
     * Keeps the image as given so icons can be rebuilt when the bitmap size changes, and the
     * tooltip text so it can be shown once tooltips are enabled; the button stays here even while
     * a separator fills its slot.
     */
    private static class MyButton {

        Image image;
        JToggleButton button;
        String toolTipText;
        boolean toolTipEnabled;

        MyButton(JToggleButton b) {
            button = b;
        }
    }

    private int buttonCount;
    private int buttonWidth;
    private int buttonHeight;
    private int bitmapWidth  = 16;
    private int bitmapHeight = 15;
    /**
     * Indexed like the toolbar's components, so a button index is also a component index.
     */
    private Vector<MyButton> buttons = new Vector<>();
    /**
     * Holds the buttons styled STYLE_GROUP or STYLE_CHECK_GROUP, so at most one of them is
     * selected.
     */
    private ButtonGroup buttonGroup = new ButtonGroup();
    private WowToolBarListener listener;

    public WowToolBar() {
        setFloatable(false);
        setRollover(false);
        // Buttons sit side by side from the leading edge with no gaps.
        setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
    }

    public int getButtonCount() {
        return buttonCount;
    }

    /**
     * Shrinking removes the component at index count repeatedly, dropping trailing slots, and
     * buttons.setSize then truncates the list to match.
     */
    public void setButtonCount(int count) {
        int oldCount = getButtonCount();
        JToggleButton btn;
        if (count > oldCount) {
            for (int i = oldCount; i < count; ++i) {
                btn = createButton();
                add(btn);
                buttons.addElement(new MyButton(btn));
            }
        } else if (count < oldCount) {
            for (int i = count; i < oldCount; ++i) {
                remove(count);
            }
        }
        buttons.setSize(count);
        buttonCount = count;
        if (count > oldCount) {
            // New buttons take the size bitmap and text gave the others.
            updateButtonsSize();
        }
    }

    /**
     * New buttons use a DefaultButtonModel, so they act as push buttons until setStyleAt gives
     * them a toggle model; text sits centred below the icon.
     */
    private JToggleButton createButton() {
        JToggleButton btn = new JToggleButton();
        btn.setModel(new DefaultButtonModel());
        btn.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        btn.setFont(getFont());
        btn.setFocusable(false);
        btn.setHorizontalTextPosition(JToggleButton.CENTER);
        btn.setVerticalTextPosition(JToggleButton.BOTTOM);
        btn.setVerticalAlignment(JToggleButton.BOTTOM);
        btn.setMargin(new Insets(0, 0, 0, 0));
        btn.setIconTextGap(0);
        // The listener is on the button, not its model, so it survives model swaps in setStyleAt;
        // the id is found by identity at click time, so it reflects the button's current position.
        btn.addActionListener(e -> {
            if (listener != null) {
                int buttonId = 0;
                for (int i = 0;
                     i < buttons.size();
                     ++i) {
                    if (buttons.elementAt(i).button == btn) {
                        buttonId = i + 1;
                        break;
                    }
                }
                listener.buttonToolBarClicked (new WowToolBarEvent(btn, buttonId));
            }

        });
        return btn;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public void setButtonWidth(int buttonWidth) {
        this.buttonWidth = buttonWidth;
        updateButtonsSize();
    }

    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
        updateButtonsSize();
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    /**
     * Buttons are resized only when the bitmap is wider than the configured button width; icons
     * are always rebuilt at the new size.
     */
    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
        if (this.bitmapWidth > buttonWidth) {
            updateButtonsSize();
        }

        updateButtonsImage();
    }

    /**
     * Same as setBitmapWidth, but the check adds the text height, e.g. 18 + 23 against a button
     * height of 50 leaves the size alone.
     */
    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
        if (this.bitmapHeight + getButtonTextHeight() > buttonHeight) {
            updateButtonsSize();
        }
        updateButtonsImage();
    }

    /**
     * Text metrics change with the font, so sizes are recomputed after each button gets it.
     */
    @Override
    public void setFont(Font f) {
        super.setFont(f);
        int count = getButtonCount();
        for (int i = 0; i < count; ++i) {
            JToggleButton btn = buttons.elementAt(i).button;
            btn.setFont(f);
        }
        updateButtonsSize();
    }

    /**
     * Taken from the first button with text only: its font line height plus icon-text gap plus 8,
     * e.g. 15 + 0 + 8 = 23; 0 when no button has text.
     */
    public int getButtonTextHeight() {
        int result = 0;
        int count = getButtonCount();
        for (int i = 0; i < count && result == 0; ++i) {
            JToggleButton b = buttons.elementAt(i).button;
            String s = b.getText();
            if (s != null && s.length() > 0) {
                result = b.getFontMetrics(b.getFont()).getHeight() + b.getIconTextGap() + 8;
            }
        }
        return result;
    }

    /**
     * Widest text over all buttons plus one horizontal margin, the left plus right border insets
     * of the first text button that has a border; e.g. texts 60 and 48 wide with insets 3 and 3
     * give 66.
     */
    public int getButtonTextWidth() {
        int result = 0;
        int count = getButtonCount();
        int margin = 0;
        for (int i = 0; i < count; ++i) {
            JToggleButton b = buttons.elementAt(i).button;
            String s = b.getText();
            if (s != null && s.length() > 0) {
                if (margin == 0) {
                    if (b.getBorder() != null) {
                        Insets ins = b.getBorder().getBorderInsets(b);
                        margin = ins.left + ins.right;
                    }
                }
                result = Math.max(result, b.getFontMetrics(b.getFont()).stringWidth(s) + margin);
            }
        }
        return result;
    }

    /**
     * Every button gets the same size: width is the largest of button width, bitmap width and text
     * width, height the larger of button height and bitmap height plus text height. E.g. 50, 18
     * and a 66 text width give 66, and 50 against 18 + 23 gives 50. The toolbar is then set 2
     * pixels taller than the buttons.
     */
    private void updateButtonsSize() {
        int count = getButtonCount();
        int w = Math.max(Math.max(buttonWidth, bitmapWidth), getButtonTextWidth());
        int h = Math.max(buttonHeight, bitmapHeight + getButtonTextHeight());
        for (int i = 0; i < count; ++i) {
            JToggleButton btn = buttons.elementAt(i).button;
            btn.setPreferredSize(new Dimension(w, h));
        }
        setSize(getWidth(), h + 2);
    }

    /**
     * Rebuilds every icon at the current bitmap size from the stored images.
     */
    private void updateButtonsImage() {
        int count = getButtonCount();
        for (int i = 0; i < count; ++i) {
            setIconAt(i);
        }
    }

    public void setImageAt(int idx, Image image) {
        buttons.elementAt(idx).image = image;
        setIconAt(idx);
    }

    /**
     * Builds the icon with IsguiUtility.getImage from the bitmap size and the stored image; no
     * stored image clears the icon.
     */
    private void setIconAt(int idx) {
        JToggleButton btn = buttons.elementAt(idx).button;
        Image im = buttons.elementAt(idx).image;
        if (im != null) {
            Image scaled = IsguiUtility.getImage(bitmapWidth, bitmapHeight, im, Image.SCALE_DEFAULT);
            btn.setIcon(new ImageIcon(scaled));
        } else {
            btn.setIcon(null);
        }
    }

    /**
     * Each state sets both model flags so neither carries over, e.g. STATE_PRESSED also clears
     * selected.
     */
    public void setStateAt(int idx, int state) {
        JToggleButton btn = buttons.elementAt(idx).button;
        switch (state) {

        case STATE_CHECKED:
            btn.getModel().setSelected(true);
            btn.getModel().setPressed(false);
            break;

        case STATE_PRESSED:
            btn.getModel().setSelected(false);
            btn.getModel().setPressed(true);
            break;

        case STATE_NORMAL:
        default:
            btn.getModel().setSelected(false);
            btn.getModel().setPressed(false);

        }
    }

    /**
     * Any style but STYLE_SEPARATOR first puts the button back if a separator holds its slot. A
     * new model is installed each time, so earlier selected and pressed state is dropped;
     * STYLE_BUTTON and STYLE_CHECK also take the button out of the group.
     */
    public void setStyleAt(int idx, int style) {
        JToggleButton btn = buttons.elementAt(idx).button;
        Component cmp = getComponentAtIndex(idx);
        switch (style) {

        case STYLE_BUTTON:
            if (cmp instanceof JToolBar.Separator) {
                remove(idx);
                add(btn, idx);
            }
            btn.setModel(new DefaultButtonModel());
            buttonGroup.remove(btn);
            break;

        case STYLE_CHECK:
            if (cmp instanceof JToolBar.Separator) {
                remove(idx);
                add(btn, idx);
            }
            btn.setModel(new JToggleButton.ToggleButtonModel());
            buttonGroup.remove(btn);
            break;

        case STYLE_GROUP:
        case STYLE_CHECK_GROUP:
            if (cmp instanceof JToolBar.Separator) {
                remove(idx);
                add(btn, idx);
            }
            btn.setModel(new JToggleButton.ToggleButtonModel());
            boolean found = false;
            // The membership check keeps the button from being added to the group twice; a member
            // leaves and rejoins, so the group takes its new model.
            Enumeration<AbstractButton> e = buttonGroup.getElements();
            while (e.hasMoreElements()) {
                if (e.nextElement() == btn) {
                    found = true;
                    break;
                }
            }
            if (found) {
                buttonGroup.remove(btn);
            }
            buttonGroup.add(btn);
            break;

        // The MyButton keeps the replaced button, so a later style puts it back at the same index.
        case STYLE_SEPARATOR:
            if (!(cmp instanceof JToolBar.Separator) ) {
                remove(idx);
                add(new JToolBar.Separator(), idx);
            }
            break;
        }
    }

    public void setEnabledAt(int idx, boolean en) {
        buttons.elementAt(idx).button.setEnabled(en);
    }

    public void setVisibleAt(int idx, boolean v) {
        buttons.elementAt(idx).button.setVisible(v);
    }

    /**
     * Text can change the shared width and height, so every button is resized.
     */
    public void setTextAt(int idx, String text) {
        buttons.elementAt(idx).button.setText(text);
        updateButtonsSize();
    }

    /**
     * Switching off clears the shown tooltip but keeps the stored text for switching back on.
     */
    public void setToolTipEnabledAt(int idx, boolean en) {
        MyButton myb = buttons.elementAt(idx);
        myb.toolTipEnabled = en;
        myb.button.setToolTipText(en ? myb.toolTipText : null);
    }

    /**
     * The stored text shows only while tooltips are enabled for this button, which starts off
     * false.
     */
    public void setToolTipTextAt(int idx, String ttt) {
        MyButton myb = buttons.elementAt(idx);
        myb.toolTipText = ttt;
        if (myb.toolTipEnabled) {
            myb.button.setToolTipText(ttt);
        }
    }

    WowToolBarListener getListener() {
        return listener;
    }

    void setListener(WowToolBarListener listener) {
        this.listener = listener;
    }

    /**
     * Demo: five 50 by 50 buttons with 18 by 18 bitmaps, all labelled, and an image read whole
     * from a file into a byte array shown on buttons 3 to 5.
     */
    public static void main(String[] args) throws Exception {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        JFrame f = new JFrame("Test WowToolBar");
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setSize(800, 600);
        f.setLocationRelativeTo(null);
        f.getContentPane().setLayout(new BorderLayout());
        WowToolBar wt = new WowToolBar();
        wt.setPreferredSize(new Dimension(wt.getPreferredSize().width, 100));
        int bc = 5;
        wt.setButtonCount(bc);
        wt.setButtonHeight(50);
        wt.setButtonWidth(50);
        wt.setBitmapHeight(18);
        wt.setBitmapWidth(18);

        FileInputStream is;
        is = new FileInputStream("C:\\Users\\user\\Documents\\attach\\icon.png");
        byte[] b = new byte[is.available()];
        is.read(b);
        is.close();
        Image image = IsguiUtility.createImage(b, new int[]{0}, true);
        for (int i = 0; i < bc; ++i) {
            wt.setTextAt(i, "Button " + (i + 1));
            if (i > 1) {
                wt.setImageAt(i, image);
            }
        }

        f.getContentPane().add(wt, BorderLayout.NORTH);

        f.setVisible(true);
    }

}
