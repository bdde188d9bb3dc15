package com.cymevel.wow.gui.client;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Base class for primitive drawing controls.
 */
public abstract class WowShape extends JComponent {

	public static final int NO_HATCH = -1;

	public static final int HORIZONTAL_HATCH = 0;

	public static final int VERTICAL_HATCH = 1;

	public static final int FORWARD_DIAGONAL_HATCH = 2;

	public static final int BACKWARD_DIAGONAL_HATCH = 3;

	public static final int CROSS_HATCH = 4;

	public static final int DIAGONAL_CROSS_HATCH = 5;

	public static final int SOLID_PEN = 0;

	public static final int DASH_PEN = 1;

	public static final int DOT_PEN = 2;

	public static final int DASHDOT_PEN = 3;

	public static final int DASHDOTDOT_PEN = 4;

	/**
	 * Tiles cached per hatch type. They are drawn in the background colour, so setBackground must
	 * clear this cache.
	 */
	private final Map<Integer, BufferedImage> hatchImages = 
			new HashMap<Integer, BufferedImage>();

	private boolean transparent;

	protected BasicStroke stroke;

	private int hatchType;

	public WowShape() {
		stroke = new BasicStroke(1);
		hatchType = NO_HATCH;
		setFocusable(false);
	}

	/**
	 * Returns the buffered image containing the specified hatch type.
	 * 
	 * @param hatch
	 *            filling hatch pattern.
	 * 
	 * @return the buffered image containing the hatch type of interest.
	 */
	private BufferedImage getHatchImage(int hatch) {
		Integer key = hatch;
		BufferedImage img = hatchImages.get(key);
		if (img == null) {
			// 9x9 white tile. Lines run through the middle index 4 or corner to corner, so
			// repeated tiles join into continuous lines. An unknown hatch value yields a plain
			// white tile, which is also cached.
			img = new BufferedImage(9, 9, BufferedImage.TYPE_INT_RGB);
			Graphics2D big = img.createGraphics();
			big.setColor(Color.white);
			big.fillRect(0, 0, 9, 9);
			big.setColor(getBackground());
			switch (hatch) {

			case HORIZONTAL_HATCH:
				big.drawLine(0, 4, 8, 4);
				break;

			case VERTICAL_HATCH:
				big.drawLine(4, 0, 4, 8);
				break;

			case FORWARD_DIAGONAL_HATCH:
				big.drawLine(0, 0, 8, 8);
				break;

			case BACKWARD_DIAGONAL_HATCH:
				big.drawLine(8, 0, 0, 8);
				break;

			case CROSS_HATCH:
				big.drawLine(0, 4, 8, 4);
				big.drawLine(4, 0, 4, 8);
				break;

			case DIAGONAL_CROSS_HATCH:
				big.drawLine(0, 0, 8, 8);
				big.drawLine(8, 0, 0, 8);
				break;
			}
			hatchImages.put(key, img);
		}
		return img;
	}

	/**
	 * Returns line width in pixels.
	 * 
	 * @return the line width in pixels.
	 */
	protected final int getLineWidth() {
		// Rounded to whole pixels, for example 1.5 gives 2.
		return Math.round(stroke.getLineWidth());
	}

	/**
	 * Sets the pen style and width.
	 * 
	 * @param penStyle
	 *            new pen style.
	 * @param penWidth
	 *            new pen width.
	 */
	public void setPen(int penStyle, int penWidth) {
		switch (penStyle) {
			case DASH_PEN:
				// Dash arrays alternate on/off lengths in pixels: DASH is 10 on and 10 off; DOT is
				// 1 on and 1 off; DASHDOT is 9 on, 9 off, 1 on, 9 off.
				stroke = new BasicStroke(penWidth, BasicStroke.CAP_BUTT,
						BasicStroke.JOIN_MITER, 10.0f, new float[]{10.0f},
						0.0f);
				break;
			case DOT_PEN:
				stroke = new BasicStroke(penWidth, BasicStroke.CAP_BUTT,
						BasicStroke.JOIN_MITER, 10.0f, new float[]{1.0f, 1.0f},
						0.0f);
				break;
			case DASHDOT_PEN:
				stroke = new BasicStroke(penWidth, BasicStroke.CAP_BUTT,
						BasicStroke.JOIN_MITER, 10.0f, new float[]{
								9.0f, 9.0f, 1.0f, 9.0f}, 0.0f);
				break;
			case DASHDOTDOT_PEN:
				stroke = new BasicStroke(penWidth, BasicStroke.CAP_BUTT,
						BasicStroke.JOIN_MITER, 10.0f, new float[]{
								9.0f, 9.0f, 1.0f, 9.0f, 1.0f, 9.0f}, 0.0f);
				break;
			// SOLID_PEN as default.
			default:
				// Any unrecognised style also gets a solid pen.
				stroke = new BasicStroke(penWidth);
		}
		repaint();
	}

	/**
	 * Sets the transparent background flag.
	 * 
	 * @param t
	 *            if <code>true</code> the shape is not filled.
	 */
	public void setTransparent(boolean t) {
		transparent = t;
		repaint();
	}

	/**
	 * Sets filling hatch pattern.
	 * 
	 * @param hatch
	 *            new filling hatch pattern.
	 */
	public void setHatchType(int hatch) {
		hatchType = hatch;
		repaint();
	}

	/**
	 * Sets the background color.
	 * 
	 * @param bkg
	 *            new background color.
	 */
	public void setBackground(Color bkg) {
		// The cache is cleared before the colour changes, so tiles are redrawn in the new colour
		// on next use.
		hatchImages.clear();
		super.setBackground(bkg);
	}

	/**
	 * Executes painting.
	 * 
	 * Override <code>paintComponent(Graphics)</code> adjusting the output 
	 * shape according to the specified attributes of line width, style and 
	 * filling.
	 * 
	 * @param g
	 *            <code>Graphics</code> object used for painting.
	 */
	public void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(stroke);
		g.setColor(getForeground());
		// The outline is painted first. The fill area is inset by the full line width, so the fill
		// does not cover the outline. Both areas derive from the component's bounds, whatever part
		// of it the clip covers.
		paintOutline(g, getOutlineArea(new Rectangle(getWidth(), getHeight())));
		if (!transparent) {
			if (hatchType != NO_HATCH) {
				BufferedImage bi = getHatchImage(hatchType);
				// Anchor size equals the tile size, so the pattern repeats every 9 pixels from the
				// origin.
				Rectangle bigr = new Rectangle(0, 0, 9, 9);
				g2d.setPaint(new TexturePaint(bi, bigr));
			} else {
				g.setColor(getBackground());
			}
			fillArea(g, getFillArea(new Rectangle(getWidth(), getHeight())));
		}
	}

	/**
	 * Calculates "fill" area, whose dimensions are adjusted to take into 
	 * account the line width.	 
	 * 
	 * @param clipBounds
	 *            the component's bounds, which paintComponent passes.
	 *            
	 * @return  a <code>Rectangle</code> object with the calculated area.	 
	 */
	protected Rectangle getFillArea(Rectangle clipBounds) {
		// Example: width 3 and bounds (0,0,100,50) give a fill of (3,3,94,44).
		int lineWidth = getLineWidth();
		Rectangle r = new Rectangle(clipBounds);
		r.x += lineWidth;
		r.y += lineWidth;
		r.width -= lineWidth * 2;
		r.height -= lineWidth * 2;
		return r;
	}

	/**
	 * Calculates "outline" area, whose dimensions are adjusted to take into 
	 * account the line width.
	 * 
	 * @param clipBounds
	 *            the component's bounds, which paintComponent passes.
	 *            
	 * @return  a <code>Rectangle</code> object with the calculated area.
	 */
	protected Rectangle getOutlineArea(Rectangle clipBounds) {
		// Keeps the centred stroke inside the bounds. Example: width 3 and bounds (0,0,100,50) give
		// (1,1,97,47); width 1 gives (0,0,99,49); width 0 leaves it unchanged.
		int lineWidth = getLineWidth();
		int lineHalfWidth;
		if (lineWidth > 1) {
			lineHalfWidth = lineWidth / 2;
		} else {
			lineHalfWidth = 0;
		}
		Rectangle r = new Rectangle(clipBounds);
		r.x += lineHalfWidth;
		r.y += lineHalfWidth;
		r.width -= lineWidth;
		r.height -= lineWidth;
		return r;
	}

	public abstract void paintOutline(Graphics g, Rectangle outline);

	public abstract void fillArea(Graphics g, Rectangle area);
}
