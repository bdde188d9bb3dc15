/*
 * Transparent container drawn with a TitledBorder whose title color, font and justification follow
 * this component's setters, with a null title turned into an empty one. setBorder replaces only
 * the line drawn inside the titled border, so the title stays.
 */
package com.cymevel.wow.gui.client;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class WowGroupBox extends JComponent {
  
  private TitledBorder titledBorder;
  
  public WowGroupBox() {
    super();
    setOpaque(false);
    super.setBorder(titledBorder = BorderFactory.createTitledBorder(""));
  }
  
  public void setTitle(String title) {
    if (title == null) {
      title = "";
    }
    titledBorder.setTitle(title);
  }
  
  public void setBorder(Border b) {
    titledBorder.setBorder(b);
  }
  
  public void setForeground(Color fg) {
    super.setForeground(fg);
    titledBorder.setTitleColor(fg);
  }
  
  public void setFont(Font f) {
    super.setFont(f);
    titledBorder.setTitleFont(f);
  }
  
  public void setRightAligned(boolean b) {
    titledBorder.setTitleJustification(b ? TitledBorder.RIGHT : TitledBorder.LEFT);
  }

}
