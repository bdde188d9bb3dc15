/*
 * Push button for WowButton with no margin and no icon-text gap, so its default gap is 0. It
 * paints its content area only while it has no icon. Each setEnabled call runs buildForeground,
 * which saves the enabled foreground in savefg and shows the look and feel's disabled text color,
 * then restores the saved color on re-enable.
 */
package com.cymevel.wow.gui.client;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

public class WowCommandButton extends JButton implements WowButton {
	
  /**
   * Captured by the field initializer, which runs after the JButton constructor installs the
   * look-and-feel border and before this constructor's body.
   */
  private Border defaultBorder = getBorder();
  private Color savefg;
	
	public WowCommandButton() {
		super();
		setIconTextGap(0);
		setMargin(new Insets(0,0,0,0));
	}

  public void setIcon(Icon icon) {
    super.setIcon(icon);
    // the content area is filled only when there is no icon
    setContentAreaFilled(icon == null);
  }
	
	public int getDefaultIconTextGap() {
	  return 0;
	}

  public Border getDefaultBorder() {
    return defaultBorder;
  }
  
  public void setEnabled(boolean b) {
    super.setEnabled(b);
    buildForeground();
  }
  
  /**
   * Buttons without text keep their color. savefg is set only on the first disable, so a second
   * disable cannot save the gray as the enabled color; falls back from Button.disabledText to
   * Button.disabledForeground to a fixed gray.
   */
  private void buildForeground() {
    if (getText() == null) {
      // no text: do not change the color
      return;
    }
    if (!isEnabled()) {
      if (savefg == null) {
        savefg = getForeground();
      }

      Color disableC = UIManager.getColor("Button.disabledText");
      if (disableC == null) {
        disableC = UIManager.getColor("Button.disabledForeground");
      }
      if (disableC == null) {
        // default gray color
        disableC = new ColorUIResource(153, 153, 153);
      }
      setForeground(disableC);
    } else {
      if (savefg != null) {
        setForeground(savefg);
        savefg = null;
      }
    }
  }
}
