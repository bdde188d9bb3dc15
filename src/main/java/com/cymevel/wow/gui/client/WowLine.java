package com.cymevel.wow.gui.client;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class WowLine extends WowShape {

  private boolean backward;
  
  public void setBackward(boolean b) {
    backward = b;
    repaint();
  }

  /**
   * Left empty so the shape outline and fill are not drawn; only the line is.
   */
  public void paintOutline(Graphics g, Rectangle r) { //NOSONAR
  }

  public void fillArea(Graphics g, Rectangle r) { //NOSONAR
  }
  
  public void paintComponent(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;  
    g2d.setStroke(stroke);
    Rectangle r = new Rectangle(getWidth(), getHeight());
    g.setColor(getForeground());
    // Backward runs from bottom-left to top-right; otherwise from top-left to bottom-right, within
    // the component's bounds, whatever part of it the clip covers.
    if (backward) {
      g.drawLine(0, r.height - 1, r.width - 1, 0);
    } else {
      g.drawLine(r.x, r.y, r.width - 1, r.height - 1);
    }
  }    
}
