/*
 * Turns on the wait cursor through the GUI factory. Returns 0 on success and 1 if an I/O error
 * occurs, and copies that code into a CobolVar first argument.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0C6 extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = callImpl(args);
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		try {
			getWowGuiFactory().setWaitCursor();
			return 0;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 1;
		}
	}
}
