/*
 * Callback with one method, popupVisible, taking no arguments.
 */
package com.cymevel.wow.gui.client;

public interface WowPopupListener {
	
	public void popupVisible();

}
