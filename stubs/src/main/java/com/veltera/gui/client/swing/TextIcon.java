/* Stand-in for the host COBOL runtime: a text drawn as an icon, turned for vertical tabs. */
package com.veltera.gui.client.swing;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** The label in comp's font and colour, turned for a vertical tab: rotate 2 reads upwards, 4 downwards. */
public class TextIcon implements Icon {
	private final Component comp;
	private final String label;
	private final int rotate;

	public TextIcon(Component comp, String label, int rotate) {
		this.comp = comp;
		this.label = label;
		this.rotate = rotate;
	}

	public String getLabel() {
		return label;
	}

	private FontMetrics metrics() {
		return comp.getFontMetrics(comp.getFont());
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (label == null) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setFont(comp.getFont());
		g2.setColor(comp.getForeground());
		FontMetrics fm = metrics();
		if (rotate == 2) {
			g2.translate(x, y + fm.stringWidth(label));
			g2.rotate(-Math.PI / 2);
		} else {
			g2.translate(x + fm.getHeight(), y);
			g2.rotate(Math.PI / 2);
		}
		g2.drawString(label, 0, fm.getAscent());
		g2.dispose();
	}

	public int getIconWidth() {
		return metrics().getHeight();
	}

	public int getIconHeight() {
		return label == null ? 0 : metrics().stringWidth(label);
	}
}
