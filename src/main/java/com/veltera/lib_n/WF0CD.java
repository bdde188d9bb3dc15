/*
 * Asks the GUI factory to initialize the control whose widget is named by the single argument. The
 * call returns 0 in every case, and I/O errors are reported but not signalled.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0CD extends WowAbstractCall {
	public Object call(Object[] args) {
		// Any other argument count does nothing.
		if(args.length == 1) {
			callImpl(args);
		}
		return NumericVar.literal(0.0,false);
	}
	private int callImpl(Object[] args) {
		if(!(args[0] instanceof NumericVar)) { 
			return 0;
		}
	    Object id = ((NumericVar)args[0]).getId();
	    if(!(id instanceof Widget)) {
	    	return 0;
	    }
	    Widget w = (Widget)id;
	    try {
			getWowGuiFactory().initializeControl(w.getClientId());
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
		return 0;
	}
}
