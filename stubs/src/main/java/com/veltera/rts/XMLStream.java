/* Stand-in for the host COBOL runtime: reads a form description out of a COBOL variable. */
package com.veltera.rts;

/** The variable holds the XML text of the form. */
public class XMLStream {
	private final ICobolVar source;

	public XMLStream(ICobolVar source) {
		this.source = source;
	}

	/** Appends the variable's text with its trailing spaces cut. */
	public void writeToStringBuffer(StringBuffer sb) {
		String s = source.toString();
		int n = s.length();
		while (n > 0 && s.charAt(n - 1) <= ' ') {
			n--;
		}
		sb.append(s, 0, n);
	}
}
