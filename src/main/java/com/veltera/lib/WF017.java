/*
 * Enables or disables a widget window. With three arguments, a `NumericVar` first and a second
 * whose id is a `Widget`, `setWindowEnabled`'s result is stored into the first argument and
 * returned. Any other shape or an I/O failure gives 0.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF017 extends WowAbstractCall {
	public Object call(Object[] arg) {
		int ret;
		// The first argument serves only as the result target; the second is validated inside
		// `callImpl`.
		if (arg.length == 3 && arg[0] instanceof NumericVar) {
			ret = callImpl(arg);
		} else {
			ret = 0;
		}
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar)arg[0]).set(ret);
		}
		return NumericVar.literal(ret, false);
	}

	private int callImpl(Object[] arg) {
		if (!(arg[1] instanceof NumericVar))
			return 0;
		Object id = ((NumericVar)arg[1]).getId();
		if (!(id instanceof Widget))
			return 0;
		Widget w = (Widget)id;
		try {
			// Any nonzero third argument enables: 2 gives true and 0 gives false.
			return getWowGuiFactory().setWindowEnabled(w.getClientId(), ((CobolVar)arg[2]).toint() != 0);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		    return 0;
		}
	}

}
