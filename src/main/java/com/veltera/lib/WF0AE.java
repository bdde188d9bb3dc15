package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0AE extends WowAbstractCall {

	/**
	 * Clears all items of a list control.
	 * <p>
	 * Returns 0 if no error.
	 */
	public Object call(Object[] arg) {
		int result = 1;
		
		// Exactly two arguments are required; anything else reports 1, the error code here.
		if (arg.length == 2) {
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
		Object id = ((NumericVar) arg[1]).getId();
		if (!(id instanceof Widget))
			return 1;
		Widget w = (Widget) id;
		// Only LIST_BOX_TYPE and COMBO_BOX_TYPE widgets are accepted; other controls are left
		// untouched and report 1.
		if (w.getType() != Widget.LIST_BOX_TYPE &&
				w.getType() != Widget.COMBO_BOX_TYPE) {
			return 1;
		}
		
		// do the work
		try {
			// clear is sent the client id, not the handle.
			getWowGuiFactory().clear(w.getClientId());
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 1;
		}
		return 0;
	}
	
}
