/*
 * Menu item that can show a check mark beside or instead of its own icon, and an extra text at its
 * right edge in a separate label. updateIcon rebuilds the item's normal and disabled icons from
 * the stored icon and the checked flag whenever either changes. Pressing Enter on the item closes
 * the open menus and fires its action.
 */
package com.cymevel.wow.gui.client;

import com.veltera.gui.client.swing.DoubleIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;

public class WowMenuItem extends JMenuItem  {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Check mark image loaded from a resource beside this class and shared by all items.
	 */
	private static final Icon checkIcon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(WowMenuItem.class.getResource("checkmenuitem.gif")));
	
	private JLabel rightLabel;
	private boolean checked;
	private Icon disabledCheckIcon;
	private Icon icon;
	private Icon disabledIcon;
	
	public WowMenuItem(String title) {
		super(title);
		// BorderLayout lets setText(String, String) place the right-hand label at the east edge.
		setLayout(new BorderLayout());
	}
	
	public void setText(String text) {
		// A plain text replaces any right-hand label, so the label is removed and the layout
		// redone.
		super.setText(text);
		if (rightLabel != null) {
			remove(rightLabel);
			rightLabel = null;
			doLayout();
		}
	}
	
	/**
	 * Widens the protected AbstractButton method to public so other code can fire the item's
	 * action.
	 */
	public void fireActionPerformed(ActionEvent event) {
		super.fireActionPerformed(event);
	}
	
	public void setText(String text, String rightText) {
		if (rightLabel != null) {
			remove(rightLabel);
		}
		
		// The main text is padded with one space more than the right text's length, e.g. "Ctrl+S"
		// adds 7 spaces, so the item's width leaves room for the label.
		String centerText = text;
		int len = rightText.length();
		for (int i = 0; i <= len; i++) {
			centerText += " ";
		}
		super.setText(centerText);
		
		rightLabel = new JLabel(rightText);
		add(rightLabel, BorderLayout.EAST);
		
		doLayout();			
	}
	
	/**
	 * The disabled check mark comes from the look and feel and is built once, then reused.
	 */
	private Icon getDisabledCheckIcon() {
		if (disabledCheckIcon == null) {
			disabledCheckIcon = getDisabledIcon(checkIcon);
		}
		return disabledCheckIcon;
	}
	
	private Icon getDisabledIcon(Icon source) {
		LookAndFeel laf;
		// Without a source icon or a look and feel, the source is returned unchanged.
		if (source != null && (laf = UIManager.getLookAndFeel()) != null) {
			return  laf.getDisabledIcon(this, source);
		}
		return source;
	}
	
	private void setDoubleIcon() {
		super.setIcon(new DoubleIcon(this.icon, checkIcon, 4));

		super.setDisabledIcon(new DoubleIcon(
				this.disabledIcon,
				getDisabledCheckIcon(),
				4));
	}
	
	private void setCheckIcon() {
		super.setIcon(checkIcon);
		super.setDisabledIcon(getDisabledCheckIcon());
	}

	private void setNormalIcon() {
		super.setIcon(icon);
		super.setDisabledIcon(disabledIcon);
	}

	private void unsetIcon() {
		super.setIcon(null);
		super.setDisabledIcon(null);
	}
	
	/**
	 * Four cases: icon and check give a combined icon, icon alone gives the icon, check alone
	 * gives the check mark, and neither clears both icons.
	 */
	private void updateIcon() {
		if (icon != null) {
			if (checked) {
				setDoubleIcon();
			}
			else {
				setNormalIcon();
			}
		}
		else if (checked) {
			setCheckIcon();
		}
		else {
			unsetIcon();
		}
	}
	
	public void setChecked(boolean c) {
		this.checked = c;
		updateIcon();
	}
	
	public boolean isChecked() {
		return checked;
	}

	/**
	 * Keeps the caller's icon and its disabled form in fields, since super.setIcon may instead
	 * receive the combined icon depending on the checked state.
	 */
	public void setIcon(Icon icon) {
		this.icon = icon;
		if (this.icon != null) {
			this.disabledIcon = getDisabledIcon(this.icon);
		}
		else {
			this.disabledIcon = null;
		}
		updateIcon();
	}

	public void setEnabled(boolean e) {
		super.setEnabled(e);
		if (rightLabel != null) {
			rightLabel.setEnabled(e);
		}
	}
	
	public void setFont(Font f) {
		super.setFont(f);
		if (rightLabel != null) {
			rightLabel.setFont(f);
		}
	}

	public void setForeground(Color fg) {
		super.setForeground(fg);
		if (rightLabel != null) {
			rightLabel.setForeground(fg);
		}
	}
	
    public void processKeyEvent(KeyEvent evt) {
    	super.processKeyEvent(evt);
        // After normal processing, a pressed Enter closes the menu path and fires ACTION_PERFORMED
        // with the item's action command.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && evt.getID() == KeyEvent.KEY_PRESSED) {
            MenuSelectionManager.defaultManager().clearSelectedPath();  //close the menus
            fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));    //send the click
        }
    }
	
}
