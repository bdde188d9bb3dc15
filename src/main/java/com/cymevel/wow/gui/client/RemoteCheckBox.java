package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

/**
 * This class represents a check box in the remote Wow client (GUI subsystem).
 */
public class RemoteCheckBox extends RemoteToggleButtonComponent
{

    /**
     * These flags are only stored; nothing in this class applies them to the WowCheckBox.
     */
    private boolean autocheck;
    private boolean threestate;


    /**
     * Returns the "autocheck" flag of the remote check box.
     *
     * @return the automatic check box check/uncheck flag
     */
    public boolean isAutocheck()
    {
        return autocheck;
    }


    /**
     * Returns the "threestate" flag of the remote check box.
     *
     * @return the check box "three state" flag
     */
    public boolean isThreestate()
    {
        return threestate;
    }


    /**
     * Sets the "autocheck" flag of the remote check box.
     *
     * @param b
     *        the automatic check box check/uncheck flag
     */
    public void setAutocheck(boolean b)
    {
        autocheck = b;
    }


    /**
     * Sets the "threestate" flag of the remote check box.
     *
     * @param b
     *        the check box "three state" flag
     */
    public void setThreestate(boolean b)
    {
        threestate = b;
    }


    protected JComponent createGUIComponent()
    {
        return new WowCheckBox();
    }


    public int getRemoteWidgetType()
    {
        // Type code sent for check boxes; the command button uses COMMAND_BUTTON_TYPE and the
        // combo box COMBO_BOX_TYPE.
        return Widget.CHECK_BOX_TYPE;
    }


    public String getLayoutDataKey()
    {
        // Key used to look up the layout data for check boxes.
        return "checkbox";
    }

}
