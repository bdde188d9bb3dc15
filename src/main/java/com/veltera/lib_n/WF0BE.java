/*
 * Reads an indexed property from an ActiveX widget. The second argument resolves to the widget,
 * the third names the property, the fourth receives the value, and arguments from the fifth on
 * give integer indexes. Returns 0 on success and 1 otherwise, also written to a CobolVar first
 * argument.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0BE extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = 1;
		if(args.length >= 5) {
			ret = callImpl(args);
		}
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		if(!(args[0] instanceof NumericVar) ||
		   !(args[1] instanceof NumericVar)) {
			return 1;
		}
	    for(int i = 4; i < args.length; i++)
			if(!(args[i] instanceof NumericVar)) {
				return 1;
			}
	    Object id = ((NumericVar)args[1]).getId();
	    if(!(id instanceof Widget)) {
	    	return 1;
	    }
	    Widget widget = (Widget)id;
	    if(widget.getType() != Widget.ACTIVEX) {
	    	return 1;
	    }
	    int wid = widget.getClientId();
	    // One index per trailing argument; for example, args (r, h, name, out, 2, 3) yields idxs
	    // {2, 3}.
	    int[] idxs = new int[args.length - 4];
	    for(int i = 4, j = 0; i < args.length; i++, j++) {
	    	idxs[j] = ((NumericVar)args[i]).toint();
	    }
	    try {
			// A null value from the factory is stored in the fourth argument as an empty string.
			String value = getWowGuiFactory().axGetIndexProp(wid,args[2].toString(),idxs);
			((CobolVar)args[3]).set((value != null) ? value : "");
			return 0;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 1;
		}
	}
}
