package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

/**
 * Ellipse filling its bounds; fill, hatch and pen handling all come from RemoteShape.
 */
public class RemoteEllipse extends RemoteShape {

	protected JComponent createGUIComponent() {
		return new WowEllipse();
	}
	public int getRemoteWidgetType() {
		return Widget.ELLIPSE_TYPE;
	}
	public String getLayoutDataKey() {
		return "ellipse";
	}

}
