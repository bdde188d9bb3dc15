/*
 * Describes the widget held by arg[1]. Its text form goes into arg[2], that text's length into
 * arg[3] and its type code into arg[4]. The result is the length, also copied into arg[0] when
 * that is a CobolVar.
 */
package com.veltera.lib_n;

import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

public class WF0E8 extends WowAbstractCall {
	@Override
	public Object call(Object[] arg) {
		int Return;
		if (arg.length==5 && arg[1] instanceof NumericVar && arg[2] instanceof CobolVar && 
				arg[3] instanceof CobolVar && arg[4] instanceof NumericVar)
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
	{	int windowTypeLen=0;
		Object id=((NumericVar)arg[1]).getId();
		// When the handle holds no widget, arg[2] to arg[4] stay unchanged and the result is 0,
		// the same as for a wrong argument count or wrong types.
		if (id instanceof Widget){
			Widget w=(Widget)id;
			String windowTypeStr=w.toString();
			windowTypeLen = windowTypeStr.length();
			((CobolVar)arg[2]).set(windowTypeStr);
			((CobolVar)arg[3]).set(windowTypeLen);
			((CobolVar)arg[4]).set(w.getType()); 
		}
		return windowTypeLen ;
	}
}
