/*
 * Focus contract: tab stop flag, focus gain and loss handlers, focus requests, remote id, and
 * enabled and visible state.
 */
package com.cymevel.wow.gui.client;

public interface Focusable {

	public boolean isTabstop ();
	
	public void setTabstop (boolean tabstop);
	
	public void handleFocusGained (boolean notify);
	
	public void handleFocusLost ();
	
	public void requestFocus ();
	
	public int getRemoteWidgetId ();
	
	public boolean isEnabled ();
	
	public boolean isVisible ();
	
}
