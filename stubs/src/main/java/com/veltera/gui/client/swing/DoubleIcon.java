/* Stand-in for the host COBOL runtime: two icons side by side. */
package com.veltera.gui.client.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** first, gap pixels, then second; either may be null. */
public class DoubleIcon implements Icon {
	private final Icon first;
	private final Icon second;
	private final int gap;

	public DoubleIcon(Icon first, Icon second, int gap) {
		this.first = first;
		this.second = second;
		this.gap = first != null && second != null ? gap : 0;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		int h = getIconHeight();
		if (first != null) {
			first.paintIcon(c, g, x, y + (h - first.getIconHeight()) / 2);
			x += first.getIconWidth() + gap;
		}
		if (second != null) {
			second.paintIcon(c, g, x, y + (h - second.getIconHeight()) / 2);
		}
	}

	public int getIconWidth() {
		return (first != null ? first.getIconWidth() : 0) + gap + (second != null ? second.getIconWidth() : 0);
	}

	public int getIconHeight() {
		return Math.max(first != null ? first.getIconHeight() : 0, second != null ? second.getIconHeight() : 0);
	}
}
