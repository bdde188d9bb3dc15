/* Stand-in for the host COBOL runtime: a font of the program, kept in UserHandles. */
package com.veltera.gui.server;

import com.veltera.gui.RemoteFontComponent;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

/** A font known to the GUI client by its id. */
public class FontCmp implements RemoteFontComponent {
	private final int fontId;
	private final Font font;

	public FontCmp(int fontId, Font font) {
		this.fontId = fontId;
		this.font = font;
	}

	public int getFontId(boolean b) {
		return fontId;
	}

	public String getName() {
		return font.getName();
	}

	public int getSize() {
		return font.getSize();
	}

	public boolean isBold() {
		return font.isBold();
	}

	public boolean isItalic() {
		return font.isItalic();
	}

	public Map<TextAttribute, ?> getAttributes() {
		return font.getAttributes();
	}
}
