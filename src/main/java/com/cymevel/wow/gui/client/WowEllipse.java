package com.cymevel.wow.gui.client;

import java.awt.Graphics;
import java.awt.Rectangle;

public class WowEllipse extends WowShape {

	public void paintOutline(Graphics g, Rectangle r) {
		g.drawOval(r.x, r.y, r.width, r.height);
	}

	public void fillArea(Graphics g, Rectangle r) {
		// With a line width of 1 the fill is one pixel smaller in each direction, as in
		// WowRoundedRectangle.
		if (getLineWidth() == 1) {
			g.fillOval(r.x, r.y, r.width - 1, r.height - 1);
		} else {
			g.fillOval(r.x, r.y, r.width, r.height);
		}
	}

}
