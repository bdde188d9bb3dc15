/*
 * Forwards every call unchanged to a WF063 instance held in a field.
 */
package com.veltera.lib_n;

import com.cymevel.wow.WowAbstractCall;

public class WF0B5 extends WowAbstractCall {
	private WF063 MESSAGEBOX = new WF063();
	public Object call(Object[] args) {
		return MESSAGEBOX.call(args);
	}
}
