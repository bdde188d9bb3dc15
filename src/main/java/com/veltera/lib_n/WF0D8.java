/*
 * Passes the single argument, read as a boolean, to the GUI factory's strip-trailing setting. Any
 * other argument count does nothing. The call always returns 0, and an IOException goes to
 * ScreenUtility.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0D8 extends WowAbstractCall {
	@Override
	public Object call(Object[] arg) {
		if (arg.length==1)
			callImpl(arg);
		return NumericVar.literal(0.0,false);
	}
	private int callImpl(Object[] arg)
	{
		try {
			getWowGuiFactory().setStripTrailing(((CobolVar)arg[0]).toboolean());
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
		return 0;
	}
}
