/* Stand-in for the host COBOL runtime: the layout that zooms a form's controls with its size. */
package com.veltera.gui.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each child keeps the bounds and font it had when added; the container's size at its first layout
 * is its original size, and later sizes scale every child's bounds, and its own font, in proportion.
 */
public class ZoomLayout implements LayoutManager2, VelteraLayout {
	private final Map<Component, ZoomLayoutData> data = new WeakHashMap<>();
	private Dimension origSize;

	/** What the layout keeps of a child. */
	public static class ZoomLayoutData {
		private Rectangle origBounds;
		private Font origFont;
		private Rectangle laidOut;

		/** The font to scale from, after the child's font changed. */
		public void setOrigFont(Font f) {
			origFont = f;
		}
	}

	/** The child's ZoomLayoutData, or null when this layout does not manage it. */
	public Object getLayoutData(Component c) {
		return data.get(c);
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		ZoomLayoutData d = new ZoomLayoutData();
		d.origBounds = comp.getBounds();
		d.origFont = comp.isFontSet() ? comp.getFont() : null;
		data.put(comp, d);
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		data.remove(comp);
	}

	public void layoutContainer(Container parent) {
		if (parent.getWidth() <= 0 || parent.getHeight() <= 0) {
			return;
		}
		if (origSize == null) {
			origSize = parent.getSize();
		}
		double sx = parent.getWidth() / (double) origSize.width;
		double sy = parent.getHeight() / (double) origSize.height;
		for (Component c : parent.getComponents()) {
			ZoomLayoutData d = data.get(c);
			if (d == null) {
				continue;
			}
			Rectangle r = c.getBounds();
			if (d.laidOut != null && !r.equals(d.laidOut)) {
				// moved or resized by the program since: that is the new original, unscaled
				d.origBounds = new Rectangle((int) Math.round(r.x / sx), (int) Math.round(r.y / sy),
						(int) Math.round(r.width / sx), (int) Math.round(r.height / sy));
			}
			Rectangle o = d.origBounds;
			int x = (int) Math.round(o.x * sx);
			int y = (int) Math.round(o.y * sy);
			d.laidOut = new Rectangle(x, y, (int) Math.round((o.x + o.width) * sx) - x, (int) Math.round((o.y + o.height) * sy) - y);
			c.setBounds(d.laidOut);
			if (d.origFont != null) {
				Font f = d.origFont.deriveFont((float) (d.origFont.getSize2D() * Math.min(sx, sy)));
				if (!f.equals(c.getFont())) {
					c.setFont(f);
				}
			}
		}
	}

	/** The original size, or what the children's original bounds cover. */
	public Dimension preferredLayoutSize(Container parent) {
		if (origSize != null) {
			return new Dimension(origSize);
		}
		Rectangle all = new Rectangle();
		for (ZoomLayoutData d : data.values()) {
			all.add(d.origBounds);
		}
		return new Dimension(all.x + all.width, all.y + all.height);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
