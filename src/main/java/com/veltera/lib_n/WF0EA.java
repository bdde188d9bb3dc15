/*
 * Fetches the class id that the GUI factory reports for the client id in arg[1] and stores it into
 * arg[2]. With three arguments the result, also set into arg[0], is 0 when a non-empty id came
 * back and 1 otherwise.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0EA extends WowAbstractCall {
	@Override
	public Object call(Object[] arg) {
		int Return=0;
		if (arg.length==3)
			Return=callImpl(arg);
		if (arg.length>0 && arg[0] instanceof NumericVar)
		{
			((NumericVar)arg[0]).set(Return);
		}
		return NumericVar.literal(Return,false);
	}
	private int callImpl(Object[] arg)
	{
		if (!(arg[0] instanceof NumericVar && arg[1] instanceof CobolVar && arg[2] instanceof CobolVar))
			return 1;
		int clientId=((CobolVar)arg[1]).toint();
		String clsid="";
		int Return;
		try {
			clsid=getWowGuiFactory().getAxClassId(clientId);
			Return=(clsid.length()>0 ? 0 : 1);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			// After an IOException, clsid is still "", so arg[2] below receives an empty string.
			Return=1;
		}
		((CobolVar)arg[2]).set(clsid);
		return Return;
	}
}
