/*
 * Sets the indexed property named by arg[2] on the widget in arg[1] to the text of arg[3], at the
 * index in arg[4]. The result is 0 on success and 1 on failure, and a wrong argument count also
 * gives 1.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0E7 extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		int result = arg.length == 5 ? callImpl(arg) : 1;
		
		if (arg.length > 0 && arg[0] instanceof CobolVar)
			((CobolVar)arg[0]).set(result);
		
		return NumericVar.literal(result, false);
	}
	
	private int callImpl(Object[] arg) {
		if (!(arg[0] instanceof NumericVar)
			|| !(arg[1] instanceof NumericVar)
			|| !(arg[4] instanceof NumericVar)) {
			return 1;
		}
		
		// A non-widget id fails with 1 before any request is sent.
		Object id = ((NumericVar)arg[1]).getId();
		if (!(id instanceof Widget)) return 1;
		
		int clientId = ((Widget)id).getClientId();
		
		try {
			getWowGuiFactory().setIndexProp(clientId, arg[2].toString(), arg[3].toString(), ((NumericVar)arg[4]).toint());
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 1;
		}
		
		return 0;
	}
}
