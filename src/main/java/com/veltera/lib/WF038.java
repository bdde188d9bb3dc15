/*
 * Finds the next tab item under a parent widget and writes its handle into the first argument.
 * `call` itself always returns literal 0, so callers get the result only through that
 * `NumericVar`. `callImpl` needs four numeric arguments: a parent handle, a start handle and an
 * int passed to `getNextTabItem`.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF038 extends WowAbstractCall {
	public Object call(Object[] arg) {
		if (arg.length > 0 && arg[0] instanceof NumericVar) {
			int ret = callImpl(arg);
			((NumericVar)arg[0]).set(ret);
		}
		return NumericVar.literal(0D, false);
	}

	private int callImpl(Object[] arg) {
		if (!(arg.length == 4 && (arg[1] instanceof NumericVar) && (arg[2] instanceof NumericVar) && (arg[3] instanceof NumericVar)))
			return 0;
		Object id = ((NumericVar)arg[1]).getId();
		if (!(id instanceof Widget))
			return 0;
		Widget parentWidget = (Widget)id;
		id = ((NumericVar)arg[2]).getId();
		// A null start id is allowed and becomes -1, while a non-null non-widget id is rejected.
		if (id != null && !(id instanceof Widget))
			return 0;
		Widget startWidget = (Widget)id;
		// Starting at -1 makes an I/O failure fall through to the 0 result.
		int ret = -1;
		try {
			ret = getWowGuiFactory().getNextTabItem(parentWidget.getClientId(), startWidget != null ? startWidget.getClientId() : -1, ((NumericVar)arg[3]).toint());
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
	    // A returned id counts only if `findWidget` knows it, and then its handle is returned.
	    if (ret >= 0) {
	    	int[] h = new int[1];
	    	Widget w = WowSystem.findWidget(ret, h);
	    	if (w != null)
	    		return h[0];
	    }
	    return 0;
	}

}
