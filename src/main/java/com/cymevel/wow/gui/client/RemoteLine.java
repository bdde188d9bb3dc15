/*
 * Line shape whose backward flag is stored and also copied onto the WowLine GUI component. It
 * reports LINE_TYPE and the layout key "line".
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteLine extends RemoteShape {

    private boolean backward;

    public boolean isBackward() {
        return backward;
    }

    public void setBackward(boolean backward) {
        this.backward = backward;
        ((WowLine) getGUIComponent()).setBackward(backward);
    }

    protected JComponent createGUIComponent() {
        return new WowLine();
    }

    public int getRemoteWidgetType () {
        return Widget.LINE_TYPE;
    }

    public String getLayoutDataKey() {
        return "line";
    }

}
