/*
 * Radio button that reports the icon-text gap it had when created and no default border.
 */
package com.cymevel.wow.gui.client;

import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class WowOptionButton extends JRadioButton implements WowButton {

	private int defaultIconTextGap = getIconTextGap();
	
	public int getDefaultIconTextGap() {
		return defaultIconTextGap;
	}
	
	public Border getDefaultBorder() {
		return null;
	}

}
