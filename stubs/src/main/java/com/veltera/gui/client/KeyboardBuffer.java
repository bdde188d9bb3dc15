/* Stand-in for the host COBOL runtime: the runtime's keyboard type-ahead. */
package com.veltera.gui.client;

/** Whether keys typed ahead are buffered. */
public final class KeyboardBuffer {
	private static volatile boolean bufferOn;

	public static void setBufferOn() {
		bufferOn = true;
	}
}
