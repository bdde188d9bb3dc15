/*
 * Shape that outlines and fills a rectangle with rounded corners, using 15-pixel corner arcs
 * unless changed; each arc setter repaints.
 */
package com.cymevel.wow.gui.client;

import java.awt.Graphics;
import java.awt.Rectangle;

public class WowRoundedRectangle extends WowShape {
	
	private int roundX = 15;
	private int roundY = 15;

	public WowRoundedRectangle() {
		super();
	}

	public void setRoundX(int rx) {
		this.roundX = rx;
		this.repaint();
	}

	public void setRoundY(int ry) {
		this.roundY = ry;
		this.repaint();
	}

	public void paintOutline(Graphics g, Rectangle r) {
		g.drawRoundRect(r.x, r.y, r.width, r.height, roundX, roundY);
	}

	public void fillArea(Graphics g, Rectangle r) {
		// With a line width of 1 the fill is one pixel smaller in each direction
		if (getLineWidth() == 1) {
			// For example, a 100x50 area is filled as 99x49 here.
			g.fillRoundRect(r.x, r.y, r.width - 1, r.height - 1, roundX, roundY);
		} else {
			g.fillRoundRect(r.x, r.y, r.width, r.height, roundX, roundY);
		}
	}

}
