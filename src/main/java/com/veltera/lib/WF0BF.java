/*
 * Writes an indexed property of an ACTIVEX widget through the GUI factory. Here arg[1] is the
 * widget handle, arg[2] the property name, arg[3] the new value as text and arg[4] onward the
 * numeric indexes. The status, 0 on success and 1 on any rejection or IOException, goes into
 * arg[0] when it is a CobolVar and is returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0BF extends WowAbstractCall {

	/**
	 * Writes an indexed property of an ActiveX control.
	 * <p>
	 * Returns 0 if no error.
	 */
	public Object call(Object[] arg) {
		int result = 1;
		
		if (arg.length >= 5) {
			result = callImpl(arg);
		}
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar) arg[0]).set(result);
		}
		return NumericVar.literal(result, false);
	}

	private int callImpl(Object[] arg) {
		// check the parameters
		if (!(arg[0] instanceof NumericVar) || !(arg[1] instanceof NumericVar))
			return 1;
		// Each argument from index 4 on must be numeric, while arg[3] may be any type because only
		// its text is used.
		for (int i = 4; i < arg.length; i++) {
			if (!(arg[i] instanceof NumericVar))
				return 1;
		}			
		Object id = ((NumericVar) arg[1]).getId();
		if (!(id instanceof Widget))
			return 1;
		Widget w = (Widget) id;
		if (w.getType() != Widget.ACTIVEX)
			return 1;
		
		// extract the parameters
		int clientId = ((Widget) id).getClientId();
		// Indexes keep argument order; for example, arg[4] = 3 and arg[5] = 1 give {3, 1}.
		int[] idxs = new int[arg.length - 4];
		for (int i = 4, j = 0; i < arg.length; i++, j++) {
			idxs[j] = ((NumericVar) arg[i]).toint();
		}
		
		// do the work
		try {
			getWowGuiFactory().axSetIndexProp(clientId, arg[2].toString(), 
													arg[3].toString(), idxs);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 1;
		}
		return 0;
	}
	
}
