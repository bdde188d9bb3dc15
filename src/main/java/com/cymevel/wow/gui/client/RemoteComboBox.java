/*
 * Wraps a WowComboBox for the remote client, passing property changes to it and turning its text,
 * popup, selection and click notifications into pushed events. Item, text and selection updates
 * are not applied at once: each becomes a Runnable given to invokeLater, which either posts it to
 * the Swing event thread or queues it in runnables and restarts a 100 ms one-shot timer. When the
 * timer fires, the queued batch runs in order on the event thread, the earlier selected index is
 * put back if it is still in range, and an open popup is reopened. Listeners registered in
 * addListeners are removed again in dispose.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * This class represents a combo box in the remote Wow client (GUI subsystem).
 * <p/>
 * NOT YET IMPLEMENTED:
 * - GETDROPPEDCONTROLRECT
 * - ITEMHEIGHT
 */
public class RemoteComboBox extends RemoteListComponent implements WowComboBoxListener
{

    /**
     * Kept in a field so that dispose can remove this exact listener.
     */
    private WowTextListener textlistener;
    private WowPopupListener popuplistener;
    /**
     * Cleared only while the timer batch hides and reopens the popup.
     */
    private boolean popupListenerEnabled = true;
    private boolean autohscroll;
    private int style;
    private boolean oemconvert;
    private int maxtext;
    /**
     * Each queued update restarts the timer, so the batch runs about 100 ms after the last update.
     * For example, updates at 0, 50 and 120 ms run together at about 220 ms.
     */
    private final Timer timer;
    /**
     * Pending widget updates, run in the order they were added; both adding and draining hold this
     * Vector's monitor.
     */
    private Vector<Runnable> runnables = new Vector<Runnable>();


    public RemoteComboBox()
    {
        super();
        timer = new Timer(100, e -> SwingUtilities.invokeLater(() -> {
          // The whole drain runs under the lock, so an update queued meanwhile waits and lands in
          // the next batch.
          synchronized(runnables)
          {
              if (!runnables.isEmpty())
              {
                  WowComboBox.ComboBoxComponent cc = getComboBox().getComboBoxComponent();
                  // Popup state and selection are read before the updates, because adding or
                  // removing items can change both.
                  boolean b = cc.isPopupVisible();
                  int selIdx = cc.getSelectedIndex();
                  for (Runnable run : runnables)
                  {
                      run.run();
                  }
                  runnables.clear();
                  // An index the updates removed stays as the updates left it.
                  if (selIdx < cc.getItemCount())
                  {
                      // Example: selIdx 3 with 5 items left is restored; with 3 items left it is
                      // not; -1 (no selection) is always below the count and clears the selection.
                      cc.setSelectedIndex(selIdx);
                  }

                  if (b)
                  {
                      // The popup is hidden and shown again if it was open. The popup listener is
                      // muted meanwhile so this toggle does not push DROP_DOWN_EVENT_ID.
                      popupListenerEnabled = false;
                      cc.setPopupVisible(false);
                      cc.setPopupVisible(true);
                      popupListenerEnabled = true;
                  }
              }
          }
        }));
        // One firing per restart, so the timer stays idle once the queue is drained.
        timer.setRepeats(false);
    }


    public void dispose()
    {
        // Base cleanup runs first; the combo box listeners are removed only while the component
        // still exists.
        super.dispose();
        WowComboBox cb = getComboBox();
        if (cb != null)
        {
            if (textlistener != null)
            {
                cb.removeWowTextListeners(textlistener);
            }
            if (popuplistener != null)
            {
                cb.removePopupMenuListeners(popuplistener);
            }
            cb.removeWowComboBoxListener(this);
        }

    }


    public boolean isOemconvert()
    {
        return oemconvert;
    }


    public void setOemconvert(boolean b)
    {
        oemconvert = b;
    }


    public int getMaxtext()
    {
        return maxtext;
    }


    public void setMaxtext(int maxtext)
    {
        this.maxtext = maxtext;
        // Unlike item updates, this calls the combo box at once, so the GUI component must already
        // exist.
        getComboBox().setMaxtext(maxtext);
    }


    /**
     * @return Returns the autohscroll.
     */
    public boolean isAutohscroll()
    {
        return autohscroll;
    }


    /**
     * @return Returns the style.
     */
    public int getStyle()
    {
        return style;
    }


    /**
     * @param autohscroll
     *        The autohscroll to set.
     */
    public void setAutohscroll(boolean autohscroll)
    {
        this.autohscroll = autohscroll;
    }


    public void setStyle(int style)
    {
        this.style = style;
        getComboBox().setStyle(style);
    }


    protected JComponent createGUIComponent()
    {
        return new WowComboBox();
    }


    public int getRemoteWidgetType()
    {
        return Widget.COMBO_BOX_TYPE;
    }


    private WowComboBox getComboBox()
    {
        return (WowComboBox)getGUIComponent();
    }


    public void addListeners()
    {
        super.addListeners();
        // Registering this object is what routes the combo box's selection changes to
        // selectionChanged.
        getComboBox().addWowComboBoxListener(this);
        textlistener = new WowTextListener() {

            public void textChanged()
            {
                // Text edits push EDIT_CHANGE_EVENT_ID.
                pushEvent(Event.EDIT_CHANGE_EVENT_ID, 0);
            }


            public void inputTerminated(String text)
            {
            }


            public void mouseClickedOnScroll(boolean vorh)
            {
            }
        };
        getComboBox().addWowTextListener(textlistener);
        // Popup visibility changes push DROP_DOWN_EVENT_ID unless the timer batch is toggling the
        // popup itself.
        popuplistener = () -> {
            if (popupListenerEnabled)
            {
              pushEvent(Event.DROP_DOWN_EVENT_ID, 0);
            }
        };
        getComboBox().addPopupMenuListener(popuplistener);
    }


    protected void handleMouseClicked(MouseEvent e)
    {
        // Any click count of two or more pushes DBLCLICK_EVENT_ID.
        if (e.getClickCount() >= 2)
        {
            pushEvent(Event.DBLCLICK_EVENT_ID, 0);
        }
    }


    public Rectangle getDropDownRectangle()
    {
        return new Rectangle();
    }


    public boolean isPopupvisible()
    {
        return getComboBox().isPopupVisible();
    }


    public void setPopupvisible(boolean v)
    {
        getComboBox().setPopupVisible(v);
    }


    public int getEditSelectionStart()
    {
        return getComboBox().getEditSelectionStart();
    }


    public int getEditSelectionEnd()
    {
        return getComboBox().getEditSelectionEnd();
    }


    public void setEditSelection(int start, int end)
    {
        getComboBox().setEditSelection(start, end);
    }


    public int getItemheight(int idx)
    {
        // todo: implement
        return 0;
    }


    public void setItemheight(int height)
    {
        // JComboBox doesn't have such a method
    }


    protected void intAddItem(final int idx, final String item)
    {
        // The index is used when the update runs, so it counts the items left by any updates
        // queued before it.
        Runnable run = ()-> getComboBox().intAddItem(idx, item);
        invokeLater(run);
    }


    protected void intRemoveItem(final int idx)
    {
        Runnable run = ()-> getComboBox().intRemoveItem(idx);
        invokeLater(run);
    }


    protected void intRemoveAllItems()
    {
        Runnable run = ()-> getComboBox().intRemoveAllItems();
        invokeLater(run);
    }

    public void clearSelection()
    {
        Runnable run = ()-> getComboBox().clearSelection();
        invokeLater(run);
    }

    /**
     * With the popup closed and no batch waiting, the update is simply posted to the event thread;
     * otherwise it is queued for the timer batch, behind the updates already there.
     */
    private void invokeLater(Runnable run)
    {
        boolean popupVis = getComboBox().isPopupVisible();
        // Example: with the popup closed but an intAddItem still queued, a later setCursel is
        // queued too, so it runs after the item exists.
        if (popupVis || !runnables.isEmpty())
        {
            synchronized(runnables)
            {
              runnables.addElement(run);
              timer.restart();
            }
        }
        else
        {
            SwingUtilities.invokeLater(run);
        }
    }


    public void copy()
    {
        getComboBox().copy();
    }


    public void cut()
    {
        getComboBox().cut();
    }


    public void paste()
    {
        getComboBox().paste();
    }


    public String getText()
    {
        return getComboBox().getText();
    }


    public void setSeltext(String text)
    {
        // The base class stores the text now; the widget shows it only once the queued update
        // runs.
        super.setSeltext(text);
        Runnable run = ()-> getComboBox().setText(text);
        invokeLater(run);
    }


    public void setText(final String text)
    {
        Runnable run = ()-> getComboBox().setText(text);
        invokeLater(run);
    }


    public int getCursel()
    {
        return getComboBox().getCursel();
    }


    public void setCursel(int idx)
    {
        // The one-argument form always shows the selection.
        setCursel(idx, true);
    }


    public void setCursel(final int idx, final boolean showSelection)
    {
        // The base class records idx at once, but getCursel reads the widget, so it returns the
        // old index until the queued update has run.
        super.setCursel(idx);
        final Runnable run = ()-> getComboBox().setCursel(idx, showSelection);
        invokeLater(run);
    }



    public String getSeltext()
    {
        return getComboBox().getSeltext();
    }


    public void selectionChanged(WowComboBoxEvent cbe)
    {
        // A selection change pushes MOUSE_CLICK_EVENT_ID with argument SELCHANGE.
        pushEvent(Event.MOUSE_CLICK_EVENT_ID, Event.SELCHANGE);
    }


    protected int intGetSelectionIndex()
    {
        // todo: implement
        return 0;
    }

     public String getLayoutDataKey()
    {
        return "combobox";
    }

    public void handleFocusGained(boolean fireEvent)
    {
        // Base focus handling runs first, then the combo box does its own focus handling.
        super.handleFocusGained(fireEvent);
        getComboBox().handleFocusGained();
    }


    public void handleFocusLost()
    {
        super.handleFocusLost();
        getComboBox().handleFocusLost();
    }
}
