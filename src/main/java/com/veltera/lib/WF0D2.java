/*
 * Reads the cursor position and stores ret[0] into arg[1] and ret[1] into arg[2]. It takes exactly
 * three arguments, and 1 for success or 0 goes into arg[0] when it is a CobolVar.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0D2 extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		int result = arg.length == 3 ? callImpl(arg) : 0;
		
		if (arg.length > 0 && arg[0] instanceof CobolVar)
			((CobolVar)arg[0]).set(result);
		
		return NumericVar.literal(result, false);
	}
	
	private int callImpl(Object[] arg) {
		// Both targets are checked before the query, so a mismatch sends no request.
		if (!(arg[1] instanceof NumericVar) || !(arg[2] instanceof NumericVar)) {
			return 0;
		}
		
		try {
			int[] ret = getWowGuiFactory().getCursorPos();
			((NumericVar)arg[1]).set(ret[0]);
			((NumericVar)arg[2]).set(ret[1]);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
		
		return 1;
	}
}
