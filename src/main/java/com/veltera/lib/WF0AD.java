/*
 * Peeks the GUI message queue and returns the factory's value, also storing it in arg[0] when that
 * is a CobolVar.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0AD extends WowAbstractCall {

	/**
	 * Returns the result of peeking the message queue, 0 on error.
	 */
	public Object call(Object[] arg) {
		// There is no count check, so an empty array still peeks and only skips the store.
		int result = callImpl(arg);
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar) arg[0]).set(result);
		}
		return NumericVar.literal(result, false);
	}

	private int callImpl(Object[] arg) {
		
		// do the work
		try {
			return getWowGuiFactory().peekMessage();
		} catch (IOException e) {
			// An IOException is reported and becomes 0.
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}
	
}
