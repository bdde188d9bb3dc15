/* Stand-in for the host COBOL runtime: the base of the runtime's layouts. */
package com.veltera.gui.client;

/** A layout of the runtime. */
public interface VelteraLayout {
}
