/*
 * Sets a widget's bounds through the GUI factory. call demands exactly six arguments, and callImpl
 * checks that all six are NumericVar, resolves arg[1] to a Widget and passes arg[2] through arg[5]
 * on as ints. The result, 1 on success and 0 otherwise, goes into arg[0] when it is a CobolVar and
 * is returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0AF extends WowAbstractCall {

	/**
	 * Sets the bounds of a control.
	 * <p>
	 * Returns 1 if no error, 0 otherwise.
	 */
	public Object call(Object[] arg) {
		int result = 0;
		
		// Five or seven arguments both yield 0 without any factory call.
		if (arg.length == 6) {
			result = callImpl(arg);
		}
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar) arg[0]).set(result);
		}
		return NumericVar.literal(result, false);
	}

	private int callImpl(Object[] arg) {
		// check the parameters
		if (!(arg[0] instanceof NumericVar) || !(arg[1] instanceof NumericVar) ||
				!(arg[2] instanceof NumericVar) || !(arg[3] instanceof NumericVar) ||
				!(arg[4] instanceof NumericVar) || !(arg[5] instanceof NumericVar))
			return 0;
		Object id = ((NumericVar) arg[1]).getId();
		if (!(id instanceof Widget))
			return 0;
		
		int clientId = ((Widget) id).getClientId();
		
		// do the work
		try {
			// The four ints keep argument order, with arg[2] first, and each is converted by
			// toint.
			getWowGuiFactory().setBounds(clientId, 
						((NumericVar) arg[2]).toint(), ((NumericVar) arg[3]).toint(),
						((NumericVar) arg[4]).toint(), ((NumericVar) arg[5]).toint());
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
		return 1;
	}
	
}
