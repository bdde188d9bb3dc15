/*
 * Lets a component report its edge style flags and its parent form.
 */
package com.cymevel.wow.gui.client;

public interface Bordered {
	public boolean isBorder ();

	public boolean isClientedge ();
	
	public boolean isStaticedge ();
	
	public boolean isModalframe ();
	
	public RemoteForm getParentForm ();
}
