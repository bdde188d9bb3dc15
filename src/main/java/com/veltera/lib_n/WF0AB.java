/*
 * Adds a text item to a list box or combo box widget named by the second argument. The item text
 * is the third argument's string form, and an optional fourth argument gives the position. Returns
 * 0 on success and 1 on any failure, and copies that code into a CobolVar first argument.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0AB extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = 1;
		if(args.length >= 3) {
			ret = callImpl(args);
		}
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		if(!(args[0] instanceof NumericVar) ||
			!(args[1] instanceof NumericVar) ||
			(args.length > 3 && !(args[3] instanceof NumericVar))) {
			return 1;
		}
	    Object id = ((NumericVar)args[1]).getId();
	    if(!(id instanceof Widget)) {
	    	return 1;
	    }
	    Widget widget = (Widget)id;
	    // Only LIST_BOX_TYPE or COMBO_BOX_TYPE widgets accept items.
	    if(widget.getType() != Widget.LIST_BOX_TYPE && widget.getType() != Widget.COMBO_BOX_TYPE) {
	    	return 1;
	    }
	    int wid = widget.getClientId();
	    try {
			// Without a fourth argument, -1 is passed as the position.
			getWowGuiFactory().addItem(wid,args[2].toString(),(args.length > 3) ? ((NumericVar)args[3]).toint() : -1);
			return 0;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 1;
		}
	}
}
