/*
 * Gets the class id string for the client id in arg[1] and stores it into arg[2]. The result is 0
 * when that string is non-empty and 1 otherwise. The result is stored into arg[0] only when arg[0]
 * is a NumericVar.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0EA extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		
		int result = 0;
		// A wrong argument count gives 0, not the failure code 1 used inside callImpl.
		if (arg.length == 3) {
			result = callImpl(arg);
		}
		
		if (arg.length > 0 && arg[0] instanceof NumericVar) {
			((NumericVar)arg[0]).set(result);
		}
		
		return NumericVar.literal(result, false);
	}
	
	private int callImpl(Object[] arg) {
		if (!(arg[0] instanceof NumericVar)
				|| !(arg[1] instanceof CobolVar)
				|| !(arg[2] instanceof CobolVar)) {
			return 1;
		}
		
		int clientId = ((CobolVar)arg[1]).toint();
		String clsid;
		int result;
		
		try {
			clsid = getWowGuiFactory().getAxClassId(clientId);
			result = clsid.length() > 0 ? 0 : 1;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			// On an IO error arg[2] is still cleared to an empty string.
			clsid = "";
			result = 1;
		}
		
		((CobolVar)arg[2]).set(clsid);
		
		return result;
	}
}
