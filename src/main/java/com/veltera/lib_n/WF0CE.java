/*
 * Asks the GUI factory to initialize all controls of the widget held by the single argument, which
 * must be a NumericVar whose id is a Widget. The call returns the literal 0 in every case, and
 * callImpl's own result is discarded.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0CE extends WowAbstractCall {
	@Override
	public Object call(Object[] arg) {
		if (arg.length==1)
			callImpl(arg);
		return NumericVar.literal(0.0,false);
	}
	private int callImpl(Object[] arg)
	{
		if (!(arg[0] instanceof NumericVar))
			return 0;
		Object id=((NumericVar)arg[0]).getId();
		if (!(id instanceof Widget))
			return 0;
		Widget w=(Widget)id;
		// Only FORM_TYPE widgets have their controls initialized. Any other type is ignored
		// without notice.
		if (w.getType()!=Widget.FORM_TYPE)
			return 0;
		try {
			getWowGuiFactory().initializeAllControls(w.getClientId());
		} catch (IOException e) {
			// The IOException is handed to ScreenUtility and not rethrown, so the caller still
			// gets 0.
			ScreenUtility.handleIOException(e);
		}
		return 0;
	}
}
