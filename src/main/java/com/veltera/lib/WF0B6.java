/*
 * Forwards every call unchanged to its own WF074 instance and returns that result.
 */
package com.veltera.lib;

import com.cymevel.wow.WowAbstractCall;

public class WF0B6 extends WowAbstractCall {
	
	private WF074 SETFOCUS = new WF074();

	public Object call(Object[] arg) {
		return SETFOCUS.call(arg);
	}
	
}
