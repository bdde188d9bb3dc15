/*
 * Forwards every call unchanged to a WF074 instance held in a field.
 */
package com.veltera.lib_n;

import com.cymevel.wow.WowAbstractCall;

public class WF0B6 extends WowAbstractCall {
	private WF074 SETFOCUS = new WF074();
	public Object call(Object[] args) {
		return SETFOCUS.call(args);
	}
}
