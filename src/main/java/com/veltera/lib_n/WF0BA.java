/*
 * Invokes a method on an ActiveX widget. The second argument resolves to the widget, the third
 * names the method, and any later arguments are passed as strings. A completed call returns 0, an
 * I/O error returns 1, and failed argument checks also return 0.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0BA extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = 0;
		if(args.length >= 3) {
			ret = callImpl(args);
		}
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		if(!(args[1] instanceof NumericVar)) {
			return 0;
		}
	    Object id = ((NumericVar)args[1]).getId();
	    if(!(id instanceof Widget)) {
	    	return 0;
	    }
	    Widget widget = (Widget)id;
	    // Only ACTIVEX widgets accept method calls.
	    if(widget.getType() != Widget.ACTIVEX) {
	    	return 0;
	    }
	    // Arguments from index 3 onward become params, so with exactly three arguments the array
	    // is empty.
	    String params[] = new String[args.length - 3];
	    for(int i = 0; i < params.length; i++) {
	    	params[i] = args[i + 3].toString();
	    }
	    int wid = ((Widget)id).getClientId();
		try {
			getWowGuiFactory().axDoMethod(wid,args[2].toString(),params);
			return 0;
		} catch (IOException e) {
			// An error whose message begins with the client's method-not-found exception name
			// still returns 1 but is not reported. Other errors, including ones with no message,
			// go to ScreenUtility.
			if(e.getMessage() == null || !e.getMessage().startsWith("com.cymevel.wow.gui.client.WowActiveX$MethodNotFoundException")) {
				ScreenUtility.handleIOException(e);
			}
			return 1;
		}
	}
}
