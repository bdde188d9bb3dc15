/*
 * Declares setInitialized and initialize, both without arguments or results.
 */
package com.cymevel.wow.gui.client;

public interface Initializable {

	public void setInitialized();

	public void initialize();

}
