/*
 * Adds a 3D flag to the edge style flags of Bordered.
 */
package com.cymevel.wow.gui.client;

public interface Bordered3D extends Bordered {
	public boolean is3d ();
}
