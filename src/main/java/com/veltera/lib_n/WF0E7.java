/*
 * Sets one indexed property of a widget. arg[1] is the handle, arg[2] the property name, arg[3]
 * the new value and arg[4] the index. The code is 0 on success and 1 on any failure, including an
 * argument count other than five, and it is written into arg[0] when that is a CobolVar.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0E7 extends WowAbstractCall {
	@Override
	public Object call(Object[] arg) {
		int Return;
		if (arg.length==5)
			Return=callImpl(arg);
		else
			Return=1;
		if (arg.length>0 && arg[0] instanceof CobolVar)
		{
			((CobolVar)arg[0]).set(Return);
		}
		return NumericVar.literal(Return, false);
	}
	private int callImpl(Object[] arg)
	{
		// arg[0] must be a NumericVar here too, or nothing is sent.
		if (!(arg[0] instanceof NumericVar && arg[1] instanceof NumericVar && arg[4] instanceof NumericVar))
			return 1;
		Object id=((NumericVar)arg[1]).getId();
		if (!(id instanceof Widget))
			return 1;
		int clientId=((Widget)id).getClientId();
		try {
			getWowGuiFactory().setIndexProp(clientId, arg[2].toString(), arg[3].toString(), ((NumericVar)arg[4]).toint());
			return 0;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
		return 1;
	}
}
