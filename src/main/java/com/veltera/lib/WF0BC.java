/*
 * Moves GUI focus to the next control and always reports 0, storing it in arg[0] when that is a
 * CobolVar.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0BC extends WowAbstractCall {

	/**
	 * Moves the focus to the next control.
	 */
	public Object call(Object[] arg) {
		callImpl(arg);
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar) arg[0]).set(0);
		}
		return NumericVar.literal(0d, false);
	}

	private int callImpl(Object[] arg) {

		// do the work
		try {
			getWowGuiFactory().moveFocusNext();
		} catch (IOException e) {
			// An IOException is reported but does not change the 0 result.
			ScreenUtility.handleIOException(e);
		}
		return 0;
	}
	
}
