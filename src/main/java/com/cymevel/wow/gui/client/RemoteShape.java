/*
 * Base for drawn shapes that stores brush style and hatch, the fill flag and pen settings, and
 * turns them into transparency, hatch and pen calls on the WowShape component. The brush style
 * decides how fill and hatch apply, so setBackbrushstyle, setFill and setBackbrushhatch each read
 * the values the others stored.
 */
package com.cymevel.wow.gui.client;

public abstract class RemoteShape extends RemoteComponent {

	/**
	 * Brush style codes; for any other value setBackbrushstyle stores it but leaves the shape
	 * unchanged.
	 */
	static final int SOLID = 0;
	static final int HOLLOW = 1;
	static final int HATCHED = 2;
	
	private int backbrushhatch;
	private int backbrushstyle;
	private boolean fill;
	private int pensize;
	private int penstyle;
	
	public int getBackbrushhatch() {
		return backbrushhatch;
	}
	public int getBackbrushstyle() {
		return backbrushstyle;
	}
	public boolean isFill() {
		return fill;
	}
	public int getPensize() {
		return pensize;
	}
	public int getPenstyle() {
		return penstyle;
	}
	private WowShape getShape() {
		return (WowShape)getGUIComponent();
	}
	public void setBackbrushhatch(int backbrushhatch) {
		this.backbrushhatch = backbrushhatch;
		// Unless the style is HATCHED, the hatch is only stored, and setBackbrushstyle applies it
		// later when the style switches to HATCHED.
		if (backbrushstyle == HATCHED) {
			getShape().setHatchType(backbrushhatch);
		}
	}
	/**
	 * HOLLOW is always transparent whatever fill says; NO_HATCH clears the hatch.
	 */
	public void setBackbrushstyle(int backbrushstyle) {
		this.backbrushstyle = backbrushstyle;
		switch (backbrushstyle) {
		case HATCHED:
			getShape().setTransparent(!fill);
			getShape().setHatchType(backbrushhatch);
			break;
		case HOLLOW:
			getShape().setTransparent(true);
			getShape().setHatchType(WowShape.NO_HATCH);
			break;
		case SOLID:
			getShape().setTransparent(!fill);
			getShape().setHatchType(WowShape.NO_HATCH);
			break;
		}
	}
	public void setFill(boolean fill) {
		this.fill = fill;
		if (backbrushstyle != HOLLOW) {
			getShape().setTransparent(!fill);
		}
	}
	public void setPensize(int pensize) {
		this.pensize = pensize;
		getShape().setPen(penstyle, pensize);
	}
	public void setPenstyle(int penstyle) {
		this.penstyle = penstyle;
		getShape().setPen(penstyle, pensize);
	}

}
