/*
 * Rounded rectangle shape that stores its x and y corner roundness and forwards each value to the
 * WowRoundedRectangle it creates. Brush and pen handling come from RemoteShape.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteRoundedRectangle extends RemoteShape {

	private int roundnessx;
	private int roundnessy;

	public int getRoundnessx() {
		return roundnessx;
	}
	public int getRoundnessy() {
		return roundnessy;
	}
	/**
	 * The cast relies on the GUI component being the WowRoundedRectangle made by
	 * createGUIComponent.
	 */
	public void setRoundnessx(int roundnessx) {
		this.roundnessx = roundnessx;
		((WowRoundedRectangle)getGUIComponent()).setRoundX(roundnessx);
	}
	public void setRoundnessy(int roundnessy) {
		this.roundnessy = roundnessy;
		((WowRoundedRectangle)getGUIComponent()).setRoundY(roundnessy);
	}
	protected JComponent createGUIComponent() {
		return new WowRoundedRectangle();
	}
	public int getRemoteWidgetType() {
		return Widget.ROUNDED_RECTANGLE_TYPE;
	}
	public String getLayoutDataKey() {
		return "rrectangle";
	}

}
