/*
 * Ignores its arguments, always returns the numeric literal 1 and leaves arg[0] unchanged.
 */
package com.veltera.lib;

import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

/**
 * dummy WF0CC
 *
 */
public class WF0CC extends WowAbstractCall {
	
	public Object call(Object[] arg) {
		int result = callImpl(arg);
		return NumericVar.literal(result, false);
	}

	private int callImpl(Object[] arg) {
		return 1;
	}	
}
