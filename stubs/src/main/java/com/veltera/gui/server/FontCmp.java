/* Stand-in for the host COBOL runtime: a font of the program, kept in UserHandles. */
package com.veltera.gui.server;

/** A font known to the GUI client by its id. */
public class FontCmp {
	private final int fontId;

	public FontCmp(int fontId) {
		this.fontId = fontId;
	}

	public int getFontId(boolean b) {
		return fontId;
	}
}
