/*
 * Plain rectangle shape that creates a WowRectangle and reports the rectangle widget type and the
 * "rectangle" layout key.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteRectangle extends RemoteShape {

	protected JComponent createGUIComponent() {
		return new WowRectangle();
	}
	public int getRemoteWidgetType() {
		return Widget.RECTANGLE_TYPE;
	}
	public String getLayoutDataKey() {
		return "rectangle";
	}

}
