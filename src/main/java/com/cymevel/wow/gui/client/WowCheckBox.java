/*
 * Check box for WowButton that keeps its initial icon-text gap as the default and reports no
 * default border.
 */
package com.cymevel.wow.gui.client;

import javax.swing.JCheckBox;
import javax.swing.border.Border;

public class WowCheckBox extends JCheckBox implements WowButton {

	private int defaultIconTextGap = getIconTextGap();
	
	public int getDefaultIconTextGap() {
	  return defaultIconTextGap;
	}

  public Border getDefaultBorder() {
    return null;
  }  
	
}
