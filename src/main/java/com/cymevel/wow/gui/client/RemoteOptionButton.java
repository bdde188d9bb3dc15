/*
 * Option button whose GUI is a WowOptionButton. Its one property of its own, autopress, is only
 * stored and returned and never reaches the GUI.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteOptionButton extends RemoteToggleButtonComponent {

    private boolean autopress;

    public boolean isAutopress() {
        return autopress;
    }

    public void setAutopress(boolean autopress) {
        this.autopress = autopress;
    }

    protected JComponent createGUIComponent() {
        return new WowOptionButton();
    }

    public int getRemoteWidgetType() {
        return Widget.OPTION_BUTTON_TYPE;
    }

    public String getLayoutDataKey() {
        return "optionbutton";
    }

}
