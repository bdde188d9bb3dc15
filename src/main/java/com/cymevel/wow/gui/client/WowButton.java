/*
 * Common contract for the program's Swing buttons, so that a check box and a command button can be
 * driven alike: listeners, text, selection, mnemonic and sizing. Each implementation also reports
 * its own default icon-text gap and default border.
 */
package com.cymevel.wow.gui.client;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.border.Border;

public interface WowButton {

  public static final int RIGHT_ALIGNMENT = 0;
  public static final int LEFT_ALIGNMENT = 1;

  public void addActionListener(ActionListener listener);

  public void removeActionListener(ActionListener listener);

  public void setHorizontalTextPosition(int position);

  public void setHorizontalAlignment(int alignment);
  
  public void setSelected(boolean selected);
  
  public boolean isSelected();
  
  public void setText(String text);
  
  public void setIconTextGap(int gap);
  
  public int getIconTextGap();
  
  public int getDefaultIconTextGap();
  
  public Dimension getPreferredSize();
  
  public Dimension getSize();
  
  public Border getDefaultBorder();
  
  public void setMnemonic(char mnemonic);
  
  /**
   * Declared because AbstractButton rejects an index outside the button text with
   * IllegalArgumentException.
   */
  public void setDisplayedMnemonicIndex(int index) throws IllegalArgumentException;  
  
}
