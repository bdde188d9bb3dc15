/*
 * Horizontal progress bar whose value starts at zero.
 */
package com.cymevel.wow.gui.client;

import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class WowProgressBar extends JProgressBar {
	
	public WowProgressBar() {
		super(SwingConstants.HORIZONTAL);
		this.setValue(0);
	}
	
}
