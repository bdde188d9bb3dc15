/*
 * Removes the item at the index given by the third argument from a list box or combo box widget
 * named by the second argument. The result is 0 only when removeItem returns true and 1 otherwise,
 * and it is copied into a CobolVar first argument.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0AC extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = 1;
		if(args.length == 3) {
			ret = callImpl(args);
		}
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		// The first argument's type is not checked here; it is only written to if it is a
		// CobolVar.
		if(!(args[1] instanceof NumericVar) ||
			!(args[2] instanceof NumericVar))
			return 1;
	    Object id = ((NumericVar)args[1]).getId();
	    if(!(id instanceof Widget)) {
	    	return 1;
	    }
	    Widget widget = (Widget)id;
	    // Same LIST_BOX_TYPE or COMBO_BOX_TYPE restriction as adding items.
	    if(widget.getType() != Widget.LIST_BOX_TYPE && widget.getType() != Widget.COMBO_BOX_TYPE) {
	    	return 1;
	    }
	    int wid = widget.getClientId();
	    try {
			boolean ok = getWowGuiFactory().removeItem(wid,((NumericVar)args[2]).toint());
			return (ok) ? 0 : 1;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 1;
		}
	}
}
