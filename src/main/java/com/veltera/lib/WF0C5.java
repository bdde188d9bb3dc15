package com.veltera.lib;

import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

public class WF0C5 extends WowAbstractCall {

	/**
	 * Stores the client id of a control in the first parameter.
	 */
	public Object call(Object[] arg) {
		// With exactly two arguments, the first receives the client id instead of a status; the
		// return is always 0.
		if (arg.length == 2) {
			callImpl(arg);
		}
		return NumericVar.literal(0d, false);
	}

	private int callImpl(Object[] arg) {
		// check the parameters
		if (!(arg[0] instanceof CobolVar) || !(arg[1] instanceof NumericVar))
		 return 0;
		
		// extract the parameter
		Object id = ((NumericVar) arg[1]).getId();
		// A non-widget handle leaves the first argument unchanged.
		if (!(id instanceof Widget))
			return 0;
		
		((CobolVar) arg[0]).set(((Widget) id).getClientId());
		
		return 1;
	}
}
