package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * This class represents a command button in the remote Wow client (GUI subsystem).
 */
public class RemoteCommandButton extends RemoteButtonComponent
{

    private String bitmap;
    private boolean cancel;
    private boolean _default;


    /**
     * Returns the icon file name of the button.
     *
     * @return The bitmap
     */
    public String getBitmap()
    {
        return bitmap;
    }


    /**
     * Determines whether or not the button acts as a Cancel button.
     *
     * @return The cancel property
     */
    public boolean isCancel()
    {
        return cancel;
    }


    /**
     * Determines whether or not the button acts as a Default button.
     *
     * @return The default property
     */
    public boolean isDefault()
    {
        return _default;
    }


    private WowCommandButton getWowCommandButton()
    {
        return (WowCommandButton)getGUIComponent();
    }


    public void setCaption(String caption)
    {
        // While an icon is shown, the caption is only stored and the button text stays empty.
        // setBitmap applies it again once the icon is removed.
        if (getWowCommandButton().getIcon() == null)
        {
            super.setCaption(caption);
        }
        else
        {
            this.caption = caption;
        }
    }


    /**
     * Sets the icon of the button.
     *
     * @param bitmap
     *        The path of the icon file
     */
    public void setBitmap(String bitmap)
    {
        this.bitmap = bitmap;
        Image im = WowGuiFactoryImpl.getImage(bitmap);
        // An image that cannot be loaded leaves the button without an icon.
        Icon icon = im != null ? new ImageIcon(im) : null;
        Icon oldIcon = getWowCommandButton().getIcon();
        // Adding an icon where there was none clears the text. Removing the icon restores a stored
        // caption along with its mnemonic. Swapping one icon for another leaves the text as it is.
        if (icon != null && oldIcon == null)
        {
            getWowCommandButton().setText("");
        }
        else if (icon == null && oldIcon != null && caption != null)
        {
            super.setCaption(caption);
        }
        getWowCommandButton().setIcon(icon);
    }


    /**
     * Sets the cancel property of the button.
     *
     * @param cancel
     *        The cancel property
     */
    public void setCancel(boolean cancel)
    {
        // Cancel and default are only stored here.
        this.cancel = cancel;
    }


    /**
     * Sets the default property of the button.
     *
     * @param _default
     *        The default property
     */
    public void setDefault(boolean _default)
    {
        this._default = _default;
    }


    protected JComponent createGUIComponent()
    {
        return new WowCommandButton();
    }


    public int getRemoteWidgetType()
    {
        // Type code sent for command buttons.
        return Widget.COMMAND_BUTTON_TYPE;
    }


    public String getLayoutDataKey()
    {
        return "commandbutton";
    }

}
