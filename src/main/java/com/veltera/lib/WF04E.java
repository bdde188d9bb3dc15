/*
 * Copies the `windir` environment variable into the buffer given as the second of three arguments.
 * It returns the value's full length, stored into a `CobolVar` first argument.
 */
package com.veltera.lib;

import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

public class WF04E extends WowAbstractCall {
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
		String val = System.getenv("windir");
		// An unset variable is treated as empty, giving 0.
		if (val == null) val = "";
	    CobolVar buf = (CobolVar)arg[1];
	    int size = ((CobolVar)arg[2]).toint();
	    // A size of zero or below, or one at least the buffer length, keeps the whole buffer. With
	    // a 10-position buffer and size 4, only `sub(1, 4)` is set, yet a 10-character value still
	    // returns 10.
	    if (size > 0 && size < buf.getLength()) {
	    	buf = buf.sub(1, size);
	    }
		buf.set(val);
	    return val.length();
	}

}
