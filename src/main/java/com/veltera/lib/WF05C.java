/*
 * Reports whether a handle refers to a widget. With two arguments and a `NumericVar` second whose
 * id is a `Widget` it yields 1, otherwise 0. No GUI call is made, and the result is stored into a
 * `CobolVar` first argument and returned.
 */
package com.veltera.lib;

import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

public class WF05C extends WowAbstractCall {
	public Object call(Object[] arg) {
	    int ret;
	    if (arg.length == 2) {
	        ret = callImpl(arg);
	    } else {
	        ret = 0;
	    }
	    if (arg.length > 0 && arg[0] instanceof CobolVar) {
	        ((CobolVar)arg[0]).set(ret);
	    }
	    return NumericVar.literal(ret, false);
	}

	private int callImpl(Object[] arg) {
		if (!(arg[1] instanceof NumericVar))
			return 0;
		Object obj = ((NumericVar)arg[1]).getId();
		if (!(obj instanceof Widget))
			return 0;
		return 1;
	}

}
