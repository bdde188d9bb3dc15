package com.cymevel.wow.gui.client;

import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.border.Border;

/**
 * This class represents a button in the remote Wow client (GUI subsystem).
 * All GUI classes that represent actual remote API buttons extend this class.
 */
public abstract class RemoteButtonComponent extends RemoteFocusableComponent implements Initializable, Bordered
{

    private String accelerator;
    protected String caption;
    private String initialCaption;
    private boolean border;
    private boolean clientedge;
    private boolean modalframe;
    private boolean staticedge;
    private boolean pushed;
    private ActionListener al;

    /**
     * @see com.cymevel.wow.gui.client.Bordered#isBorder()
     */
    public boolean isBorder()
    {
        return border;
    }


    /**
     * @see com.cymevel.wow.gui.client.Bordered#isClientedge()
     */
    public boolean isClientedge()
    {
        return clientedge;
    }


    /**
     * @see com.cymevel.wow.gui.client.Bordered#isModalframe()
     */
    public boolean isModalframe()
    {
        return modalframe;
    }


    /**
     * @see com.cymevel.wow.gui.client.Bordered#isStaticedge()
     */
    public boolean isStaticedge()
    {
        return staticedge;
    }


    public void setBorder(boolean b)
    {
        border = b;
        updateBorder();
    }


    public void setClientedge(boolean b)
    {
        clientedge = b;
        updateBorder();
    }


    public void setModalframe(boolean b)
    {
        modalframe = b;
        updateBorder();
    }


    public void setStaticedge(boolean b)
    {
        staticedge = b;
        updateBorder();
    }


    /**
     * Returns the accelerator of the button.
     *
     * @return the accelerator
     */
    public String getAccelerator()
    {
        return accelerator;
    }


    /**
     * Sets the hotkey of the button.
     *
     * @param accel
     *        the accelerator, an example:
     *        "Alt+I"
     */
    public void setAccelerator(String accel)
    {
        accelerator = accel;
        // The accelerator action focuses the button, runs the mouse-press handling, then clicks
        // it, so the click reaches the action listener added in addListeners and pushes
        // MOUSE_CLICK_EVENT_ID.
        AbstractButton btn = (AbstractButton)getGUIComponent();
        WowSystem.addAccelerator(btn, new AbstractAction() {
            public void actionPerformed(ActionEvent e)
            {
                btn.requestFocus();
                RemoteButtonComponent.this.handleMousePressed();
                btn.doClick();
            }
        },
                                 "wowAction", (char)btn.getMnemonic(), accelerator);
    }


    /**
     * Returns the caption of the button.
     *
     * @return the caption
     */
    public String getCaption()
    {
        return caption;
    }


    /**
     * Returns the caption of the button.
     *
     * @return the caption
     */
    public String getText()
    {
        return getCaption();
    }


    /**
     * Sets the text of the button.
     *
     * @param caption
     *        the button text
     */
    public void setText(String caption)
    {
        setCaption(caption);
    }


    /**
     * Sets the caption of the button.
     *
     * @param caption
     *        the button's caption
     */
    public void setCaption(String caption)
    {
        this.caption = caption;
        // Index 0 is the text to show; index 1, when non-null, supplies the mnemonic from its
        // first character.
        String[] ss = WowSystem.getCaption(caption);
        WowButton btn = (WowButton)getGUIComponent();
        btn.setText(ss[0]);
        if (ss[1] != null)
        {
            btn.setMnemonic(ss[1].charAt(0));
            // An accelerator is derived only if none is set, e.g. "I" gives "Alt+I". Once derived
            // it is kept, so later captions do not replace it.
            if (accelerator == null)
            {
                setAccelerator("Alt+" + ss[1]);
            }
        }
        else
        {
            // No mnemonic in the caption clears any earlier one.
            btn.setMnemonic((char)0);
        }
    }


    /**
     * Returns the "pushed" flag of the button.
     *
     * @return the pushed flag
     */
    public boolean isPushed()
    {
        return pushed;
    }


    /**
     * Snapshots the current caption so initialize can restore it later.
     */
    public void setInitialized()
    {
        initialCaption = caption;
    }


    protected void updateBorder()
    {
        Border b = getSwingBorder();
        // Falls back to the button's own default border when the flags give no Swing border.
        getGUIComponent().setBorder(b != null ? b : ((WowButton)getGUIComponent()).getDefaultBorder());
    }


    public void initialize()
    {
        setCaption(initialCaption);
    }


    protected void handleMouseClicked(MouseEvent e)
    {
        // Only an exact double click pushes DBLCLICK_EVENT_ID; the combo box also accepts higher
        // click counts.
        if (e.getClickCount() == 2)
        {
            pushEvent(Event.DBLCLICK_EVENT_ID, 0);
        }
    }


    public void addListeners()
    {
        super.addListeners();
        ((WowButton)getGUIComponent()).addActionListener(al = new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                pushEvent(Event.MOUSE_CLICK_EVENT_ID, 0);
            }
                });
    }


    public void dispose()
    {
        super.dispose();
        // addListeners may never have run, and the component may already be gone.
        if (al != null && getGUIComponent() != null)
        {
            ((WowButton)getGUIComponent()).removeActionListener(al);
        }
    }

}
