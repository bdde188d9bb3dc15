/*
 * Resets the wait cursor through the GUI factory; the status (1 on success, 0 after an
 * IOException) goes into arg[0] when it is a CobolVar and is returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

/**
 *	Return default mouse pointer.
 *
 */
public class WF0C8 extends WowAbstractCall {

	public Object call(Object[] arg) {
		int result = callImpl(arg);
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar) arg[0]).set(result);
		}
		return NumericVar.literal(result, false);
	}

	private int callImpl(Object[] arg) {
		try {
			getWowGuiFactory().resetWaitCursor();
			return 1;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
		// This return is reached only after the factory call threw.
		return 0;
	}
}
