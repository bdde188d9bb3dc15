/*
 * Tests whether one widget is a child of another: with three arguments, the second and third
 * numeric handles resolving to `Widget`s, `isChild` gives 1 or 0. Anything else, including an I/O
 * failure, gives 0, which is stored into a `CobolVar` first argument and returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF058 extends WowAbstractCall {
	public Object call(Object[] arg) {
	    int ret;
	    if (arg.length == 3) {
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
		// Both handles must be numeric before their ids are resolved.
		if (!(arg[1] instanceof NumericVar) || !(arg[2] instanceof NumericVar))
			return 0;
		try {
			Object p = ((NumericVar)arg[1]).getId();
			if (!(p instanceof Widget))
				return 0;
			Object c = ((NumericVar)arg[2]).getId();
			if (!(c instanceof Widget))
				return 0;
			boolean ret = getWowGuiFactory().isChild(((Widget)p).getClientId(), ((Widget)c).getClientId());
			return ret ? 1 : 0;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}

}
