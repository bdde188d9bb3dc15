/* Stand-in for the host COBOL runtime: the runtime's reading of settings. */
package com.veltera.rts;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The runtime as the GUI sees it. */
public class VelteraRuntime {
	private static final List<String> TRUE = Arrays.asList("1", "Y", "YES", "TRUE", "ON");

	/** "1", "Y", "YES", "TRUE" or "ON", in any case and trimmed. */
	public boolean isTrue(String s) {
		return s != null && TRUE.contains(s.trim().toUpperCase(Locale.ROOT));
	}
}
