/*
 * Sets the GUI factory's strip-trailing flag from the boolean value of the single argument. It
 * always returns 0, and IO failures go to ScreenUtility.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0D8 extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		if (arg.length == 1) {
			callImpl(arg);
		}
		
		return NumericVar.literal(0.0, false);
	}
	
	private int callImpl(Object[] arg) {
		try {
			getWowGuiFactory().setStripTrailing(((CobolVar)arg[0]).toboolean());
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
		
		return 0;
	}
}
