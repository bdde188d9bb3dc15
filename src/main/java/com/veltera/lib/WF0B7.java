/*
 * Forwards every call unchanged to its own WF02B instance and returns that result.
 */
package com.veltera.lib;

import com.cymevel.wow.WowAbstractCall;

public class WF0B7 extends WowAbstractCall {
	
	private WF02B GETFOCUS = new WF02B();

	public Object call(Object[] arg) {
		return GETFOCUS.call(arg);
	}
	
}
