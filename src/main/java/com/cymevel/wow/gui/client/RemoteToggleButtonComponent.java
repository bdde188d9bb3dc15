/*
 * Base for remote two-state buttons that keeps the selection state and the text placement of a
 * WowButton in step. Each setter that can change the caption, font, width, alignment or text
 * alignment calls setLeftText again, because the widened icon-text gap depends on the button's
 * current size.
 */
package com.cymevel.wow.gui.client;

import javax.swing.SwingConstants;

public abstract class RemoteToggleButtonComponent extends RemoteButtonComponent implements Bordered3D {
	private boolean _3d;
	private int alignment;
	private int value;

	public boolean is3d() {
		return _3d;
	}

	public int getAlignment() {
		return alignment;
	}

	private WowButton getWowButton() {
		return (WowButton) getGUIComponent();
	}

	public int getValue() {
		// Reads the state from the button itself so that clicks made by the user are reflected,
		// and refreshes the cached field as a side effect.
		value = getWowButton().isSelected() ? 1 : 0;
		return value;
	}

	public void set3d(boolean _3d) {
		// Only stored; nothing on the button changes here.
		this._3d = _3d;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
		setLeftText(getWowButton(), alignment == WowButton.LEFT_ALIGNMENT, isRightalignedtext());
	}

	public void setRightalignedtext(boolean rightalignedtext) {
		super.setRightalignedtext(rightalignedtext);
		setLeftText(getWowButton(), alignment == WowButton.LEFT_ALIGNMENT, isRightalignedtext());
	}

	/**
	 * leftText places the text left of the icon, right-aligned. Without rightAligned, the
	 * icon-text gap is widened to absorb spare width. For example, real 120, preferred 90 and
	 * default gap 4 give a gap of 34.
	 */
	public static void setLeftText(WowButton btn, boolean leftText, boolean rightAligned) {
		if (leftText) {
			btn.setHorizontalTextPosition(SwingConstants.LEFT);
			btn.setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			btn.setHorizontalTextPosition(SwingConstants.RIGHT);
			btn.setHorizontalAlignment(SwingConstants.LEFT);
		}
		int defaultGap = btn.getDefaultIconTextGap();
		// Resetting the gap to its default first keeps a widened gap from an earlier call out of
		// getPreferredSize, so repeated calls do not keep adding to the gap.
		btn.setIconTextGap(defaultGap);
		if (leftText && !rightAligned) {
			int prefWidth = btn.getPreferredSize().width;
			int realWidth = btn.getSize().width;
			if (realWidth > prefWidth) {
				btn.setIconTextGap(realWidth - prefWidth + defaultGap);
			}
		}
	}

	public void setWidth(int width) {
		super.setWidth(width);
		setLeftText(getWowButton(), alignment == WowButton.LEFT_ALIGNMENT, isRightalignedtext());
	}

	protected void updateFont() {
		super.updateFont();
		setLeftText(getWowButton(), alignment == WowButton.LEFT_ALIGNMENT, isRightalignedtext());
	}

	public void setCaption(String caption) {
		super.setCaption(caption);
		setLeftText(getWowButton(), alignment == WowButton.LEFT_ALIGNMENT, isRightalignedtext());
	}

	public void setValue(int value) {
		this.value = value;
		// Any nonzero value selects the button, and 0 clears the selection.
		getWowButton().setSelected(value != 0);
		setLeftText(getWowButton(), alignment == WowButton.LEFT_ALIGNMENT, isRightalignedtext());
	}
}
