/*
 * Asks the GUI factory to move focus to the next control. The result is fixed at 0 whether or not
 * the move succeeds; I/O errors are only reported.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0BC extends WowAbstractCall {
	public Object call(Object[] args) {
		callImpl(args);
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(0);
		return NumericVar.literal(0.0,false);
	}
	private int callImpl(Object[] args) {
		try {
			getWowGuiFactory().moveFocusNext();
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
		return 0;
	}
}
