/*
 * Reads the environment entry named by arg[1] into the buffer arg[2], optionally limited to the
 * size in arg[3]. The full value length is the result and is also stored into arg[0].
 */
package com.veltera.lib;

import com.veltera.rts.Factory;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

public class WF0E3 extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		int result = arg.length == 4 ? callImpl(arg) : 0;
		
		if (arg.length > 0 && arg[0] instanceof CobolVar)
			((CobolVar)arg[0]).set(result);
		
		return NumericVar.literal(result, false);
	}
	
	private int callImpl(Object[] arg) {
		String value = Factory.acceptFromEnv(arg[1].toString(), false);
		
		CobolVar buf = (CobolVar)arg[2];
		int size = ((CobolVar)arg[3]).toint();
		
		// The buffer is narrowed only when 0 < size < its length. For example, size 10 on a
		// 20-long buffer narrows it, while size 0 or 25 uses the whole buffer.
		if (size > 0 && size < buf.getLength()) {
			buf = buf.sub(1, size);
		}
		
		buf.set(value);
		
		return value.length();
	}
}
