/*
 * Asks the GUI factory to initialize all controls of the form widget wrapped by the single
 * argument. The call always reports 0.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0CE extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		// Any other argument count does nothing, and the value returned by callImpl is ignored
		// either way.
		if (arg.length == 1) {
			callImpl(arg);
		}
		
		return NumericVar.literal(0.0, false);
	}
	
	private int callImpl(Object[] arg) {
		if (!(arg[0] instanceof NumericVar)) return 0;
		
		Object id = ((NumericVar)arg[0]).getId();
		if (!(id instanceof Widget)) return 0;
		
		Widget w = (Widget)id;
		// Only FORM_TYPE widgets are acted on; any other widget is skipped silently.
		if (w.getType() != Widget.FORM_TYPE) return 0;
		
		try {
			// IO failures go to ScreenUtility and are not rethrown, so the caller still gets 0.
			getWowGuiFactory().initializeAllControls(w.getClientId());
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
		
		return 0;
	}
}
