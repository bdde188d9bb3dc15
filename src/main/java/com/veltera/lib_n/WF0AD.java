/*
 * Polls the GUI factory once through peekMessage and returns its integer unchanged, also storing
 * it in a CobolVar first argument. The arguments are not otherwise read, and an I/O failure is
 * reported and yields 0.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0AD extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = callImpl(args);
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		try {
			return getWowGuiFactory().peekMessage();
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}
}
