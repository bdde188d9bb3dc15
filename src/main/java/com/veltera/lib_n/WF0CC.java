/*
 * Returns the numeric literal 1 on every call without reading its arguments.
 */
package com.veltera.lib_n;

import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

public class WF0CC extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = callImpl(args);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		return 1;
	}
}
