/*
 * Refreshes the widget named by the second argument through the GUI factory, using its client id.
 * Unlike most calls here, success returns 1 and any failure returns 0; the result is also stored
 * in a CobolVar first argument.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0AA extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = 0;
		// Any argument count other than two skips the refresh, so ret stays 0.
		if(args.length == 2) {
			ret = callImpl(args);
		}
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		if(!(args[0] instanceof NumericVar) || !(args[1] instanceof NumericVar))
			return 0;
		Object id = ((NumericVar)args[1]).getId();
		if(!(id instanceof Widget)) {
			return 0;
		}
		int wid = ((Widget)id).getClientId();
		try {
			getWowGuiFactory().refresh(wid);
			return 1;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}
}
