/*
 * Sets a form window's state to `FORM_STATE_ICONIC`. This happens only when there is exactly one
 * argument, a `NumericVar` whose id is a `Widget` of `FORM_TYPE`. The GUI factory's result is
 * returned as a numeric literal, and no argument is written back. Any other input, or an I/O
 * failure, gives 0.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.WowGuiFactory;

import java.io.IOException;

public class WF004 extends WowAbstractCall {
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
		// Only FORM_TYPE widgets are accepted; a non-numeric argument, a non-widget or another
		// type returns 0 without a GUI call.
		if (w.getType() != Widget.FORM_TYPE)
			return 0;
		try {
			return getWowGuiFactory().setWindowState(w.getClientId(), WowGuiFactory.FORM_STATE_ICONIC);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		    return 0;
		}
	}

}
