/* Stand-in for the host COBOL runtime: the table of handles COBOL holds as numbers. */
package com.veltera.rts;

import java.util.ArrayList;
import java.util.List;

/** Handle numbers start at 1; 0 is "no handle". A freed slot stays empty. */
public final class UserHandles {
	private static final List<Object> ids = new ArrayList<>();

	static {
		ids.add(null);
	}

	public static int getFirstId() {
		return 1;
	}

	/** One more than the highest handle number. */
	public static synchronized int getIdCount() {
		return ids.size();
	}

	/** The object at h, or null. */
	public static synchronized Object getId(int h) {
		return h >= 1 && h < ids.size() ? ids.get(h) : null;
	}

	/** Registers o and returns its new handle number. */
	public static synchronized int addId(Object o) {
		ids.add(o);
		return ids.size() - 1;
	}

	public static synchronized void removeId(int h) {
		if (h >= 1 && h < ids.size()) {
			ids.set(h, null);
		}
	}
}
