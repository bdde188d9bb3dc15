/*
 * Resolves the second argument's handle to a Widget and requires a list or combo box type. It then
 * asks the GUI factory to clear that widget by client id, and mirrors the code into a CobolVar
 * first argument.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * Clears a LIST_BOX_TYPE or COMBO_BOX_TYPE widget; 0 means success, 1 any failure, including an argument
 * count other than two.
 */
public class WF0AE extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = 1;
		if(args.length == 2) {
			ret = callImpl(args);
		}
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		// Both arguments must be NumericVar, so a non-numeric first argument fails even though it
		// only receives the result.
		if(!(args[0] instanceof NumericVar) ||
			!(args[1] instanceof NumericVar))
			return 1;
	    Object id = ((NumericVar)args[1]).getId();
	    if(!(id instanceof Widget)) {
	    	return 1;
	    }
	    Widget widget = (Widget)id;
	    if(widget.getType() != Widget.LIST_BOX_TYPE && widget.getType() != Widget.COMBO_BOX_TYPE) {
	    	return 1;
	    }
	    int wid = widget.getClientId();
	    try {
			getWowGuiFactory().clear(wid);
			return 0;
		} catch (IOException e) {
			// The I/O error is reported through ScreenUtility first, so the caller sees only the
			// plain failure code.
			ScreenUtility.handleIOException(e);
			return 1;
		}
	}
}
