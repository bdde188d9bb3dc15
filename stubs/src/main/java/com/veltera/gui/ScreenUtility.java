/* Stand-in for the host COBOL runtime: the runtime's report of GUI errors. */
package com.veltera.gui;

import java.io.IOException;

/** Screen helpers of the runtime. */
public final class ScreenUtility {

	/** Reports a failed GUI call on stderr and returns. */
	public static void handleIOException(IOException e) {
		System.err.println("GUI error: " + e);
	}
}
