/*
 * Asks the GUI factory to initialize the widget whose handle is the single argument, always
 * returning literal 0 and never writing to any argument.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0CD extends WowAbstractCall {
	
	public Object call(Object[] arg) {
		// Any other argument count skips the work entirely.
		if (arg.length == 1) {
			callImpl(arg);
		}
		return NumericVar.literal(0d, false);
	}

	private int callImpl(Object[] arg) {
		// check the parameters
		if (!(arg[0] instanceof NumericVar))
		 return 0;
		
		// extract the parameter
		Object id = ((NumericVar) arg[0]).getId();
		if (!(id instanceof Widget))
			return 0;
		Widget w = (Widget) id;
		try {
			getWowGuiFactory().initializeControl(w.getClientId());
		} catch (IOException e) {
			// A failure is only reported, and the returned literal stays 0.
			ScreenUtility.handleIOException(e);
		}
		
		return 0;
	}	
}
