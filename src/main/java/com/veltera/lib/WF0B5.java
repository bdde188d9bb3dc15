/*
 * Forwards every call unchanged to its own WF063 instance and returns that result.
 */
package com.veltera.lib;

import com.cymevel.wow.WowAbstractCall;

public class WF0B5 extends WowAbstractCall {
	
	private WF063 MESSAGEBOX = new WF063();

	public Object call(Object[] arg) {
		return MESSAGEBOX.call(arg);
	}
	
}
