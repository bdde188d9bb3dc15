/* Stand-in for the host COBOL runtime: a font the program made. */
package com.veltera.gui;

import java.awt.font.TextAttribute;
import java.io.IOException;
import java.util.Map;

/** A font as the GUI reads it. */
public interface RemoteFontComponent {

	String getName() throws IOException;

	int getSize() throws IOException;

	boolean isBold() throws IOException;

	boolean isItalic() throws IOException;

	/** Further attributes (underline, strike), or null. */
	Map<TextAttribute, ?> getAttributes() throws IOException;
}
