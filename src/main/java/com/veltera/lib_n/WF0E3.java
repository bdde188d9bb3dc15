/*
 * Reads the environment value named by arg[1] into the buffer arg[2] and returns the value's
 * length. The same length is stored into arg[0] when that is a CobolVar; any count other than four
 * arguments gives 0.
 */
package com.veltera.lib_n;

import com.veltera.rts_n.Factory;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

public class WF0E3 extends WowAbstractCall {
	@Override
	public Object call(Object[] arg) {
		int Return;
		if (arg.length==4)
			Return=callImpl(arg);
		else
			Return=0;
		if (arg.length>0 && arg[0] instanceof CobolVar)
		{
			((CobolVar)arg[0]).set(Return);
		}
		return NumericVar.literal(Return, false);
	}
	private int callImpl(Object[] arg)
	{
		String value=Factory.acceptFromEnv(arg[1].toString(),false);
		CobolVar buf=(CobolVar)arg[2];
		int size=((CobolVar)arg[3]).toint();
		// A size in arg[3] greater than 0 and less than the buffer length narrows the write to
		// buf.sub(1, size). Zero, a negative size or a size that is too large uses the whole
		// field.
		if (size>0 && size<buf.getLength())
			buf=buf.sub(1, size);
		buf.set(value);
		// The result is the length of the value itself, whatever the buffer size.
		return value.length();
	}
}
