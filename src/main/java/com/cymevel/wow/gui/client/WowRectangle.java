package com.cymevel.wow.gui.client;

import java.awt.Graphics;
import java.awt.Rectangle;

public class WowRectangle extends WowShape {

	public void paintOutline(Graphics g, Rectangle r) {
		// Like WowRoundedRectangle: the outline spans width+1 by height+1 pixels.
		g.drawRect(r.x, r.y, r.width, r.height);
	}

	public void fillArea(Graphics g, Rectangle r) {
		g.fillRect(r.x, r.y, r.width, r.height);
	}

}
