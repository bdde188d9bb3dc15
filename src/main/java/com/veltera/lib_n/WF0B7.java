/*
 * Forwards every call unchanged to a WF02B instance held in a field.
 */
package com.veltera.lib_n;

import com.cymevel.wow.WowAbstractCall;

public class WF0B7 extends WowAbstractCall {
	private WF02B GETFOCUS = new WF02B();
	public Object call(Object[] args) {
		return GETFOCUS.call(args);
	}
}
