/*
 * Asks the GUI factory for the wait cursor and stores the status (0 on success, 1 on IOException)
 * in arg[0] when it is a CobolVar, also returning it.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

/**
 *	Set the mouse pointer type to wait.
 *
 */
public class WF0C6 extends WowAbstractCall {

	public Object call(Object[] arg) {
		int result = callImpl(arg);
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar) arg[0]).set(result);
		}
		return NumericVar.literal(result, false);
	}

	private int callImpl(Object[] arg) {
		try {
			getWowGuiFactory().setWaitCursor();
			// Success is 0 here, while the clear and reset calls report success as 1.
			return 0;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 1;
		}
	}
}
