/*
 * Asks the GUI factory to redraw the menu bar of a form window named by a single numeric handle
 * argument. It returns 1 once `drawMenuBar` completes without an exception. A wrong argument
 * count, a non-numeric argument, a non-widget id, a non-form widget or an I/O failure gives 0, and
 * nothing is written back.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF015 extends WowAbstractCall {
	public Object call(Object[] arg) {
		int ret;
		if (arg.length == 1) {
			ret = callImpl(arg);
		} else {
			ret = 0;
		}
		return NumericVar.literal(ret, false);
	}

	private int callImpl(Object[] arg) {
		if (!(arg[0] instanceof NumericVar))
			return 0;
		Object id = ((NumericVar)arg[0]).getId();
		if (!(id instanceof Widget))
			return 0;
		Widget w = (Widget)id;
		// Only FORM_TYPE widgets are accepted; others return 0.
		if (w.getType() != Widget.FORM_TYPE)
			return 0;
		try {
			getWowGuiFactory().drawMenuBar(w.getClientId());
			return 1;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		    return 0;
		}
	}

}
