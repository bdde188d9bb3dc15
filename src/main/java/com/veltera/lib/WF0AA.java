/*
 * Asks the GUI factory to refresh one widget: call checks the argument count, callImpl resolves
 * the handle to a client id, and the outcome (1 on success, 0 otherwise) goes into arg[0] when it
 * is a CobolVar and into the returned literal.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0AA extends WowAbstractCall {

	/**
	 * Refreshes a control.
	 * <p>
	 * Returns 1 if no error, 0 otherwise.
	 */
	public Object call(Object[] arg) {
		int result = 0;
		
		// Any count other than two leaves result at 0 without touching the widget.
		if (arg.length == 2) {
			result = callImpl(arg);
		}
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar) arg[0]).set(result);
		}
		return NumericVar.literal(result, false);
	}

	private int callImpl(Object[] arg) {
		// check the parameters
		if (!(arg[0] instanceof NumericVar) || !(arg[1] instanceof NumericVar))
			return 0;
		// The id held by arg[1] must resolve to a Widget, and only its client id is sent to the
		// factory.
		Object id = ((NumericVar) arg[1]).getId();
		if (!(id instanceof Widget))
			return 0;
		
		int clientId = ((Widget) id).getClientId();
		
		// do the work
		try {
			getWowGuiFactory().refresh(clientId);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
		return 1;
	}
	
}
