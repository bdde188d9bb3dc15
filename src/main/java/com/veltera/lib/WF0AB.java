/*
 * Adds a text item to a list box or combo box widget through the GUI factory. call requires at
 * least three arguments, and callImpl checks the types and the widget kind. The status, 0 on
 * success and 1 on any rejection or IOException, is stored in arg[0] when it is a CobolVar and is
 * also returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0AB extends WowAbstractCall {

	/**
	 * Adds an item to a list control.
	 * <p>
	 * Returns 0 if no error.
	 */
	public Object call(Object[] arg) {
		int result = 1;
		
		if (arg.length >= 3) {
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
		// An optional fourth argument must be numeric; its int value is passed as the last factory
		// argument, and -1 is sent when it is absent.
		if (arg.length > 3 && !(arg[3] instanceof NumericVar))
			return 1;
		Object id = ((NumericVar) arg[1]).getId();
		if (!(id instanceof Widget))
			return 1;
		Widget w = (Widget) id;
		// Only LIST_BOX_TYPE and COMBO_BOX_TYPE widgets are accepted.
		if (w.getType() != Widget.LIST_BOX_TYPE &&
				w.getType() != Widget.COMBO_BOX_TYPE) {
			return 1;
		}
		
		// do the work
		try {
			// The item text is arg[2].toString(), so the third argument is not type-checked.
			getWowGuiFactory().addItem(w.getClientId(), arg[2].toString(),
							arg.length > 3 ? ((NumericVar) arg[3]).toint() : -1);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 1;
		}
		return 0;
	}
	
}
