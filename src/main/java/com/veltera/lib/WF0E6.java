/*
 * Reads the indexed property arg[2] at the index in arg[4] from the widget in arg[1] and stores it
 * into arg[3]. Unlike the batch calls, the result here is 0 on success and 1 on any failure,
 * including a wrong argument count.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0E6 extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		int result = arg.length == 5 ? callImpl(arg) : 1;
		
		if (arg.length > 0 && arg[0] instanceof CobolVar)
			((CobolVar)arg[0]).set(result);
		
		return NumericVar.literal(result, false);
	}
	
	private int callImpl(Object[] arg) {
		// arg[0] must be a NumericVar here, but call writes the result back only when it is a
		// CobolVar.
		if (!(arg[0] instanceof NumericVar)
			|| !(arg[1] instanceof NumericVar)
			|| !(arg[4] instanceof NumericVar)) {
			return 1;
		}
		
		Object id = ((NumericVar)arg[1]).getId();
		if (!(id instanceof Widget)) return 1;
		
		int clientId = ((Widget)id).getClientId();
		
		try {
			String propValue = getWowGuiFactory().getIndexProp(clientId, arg[2].toString(), ((NumericVar)arg[4]).toint());
			((CobolVar)arg[3]).set(propValue != null ? propValue : "");
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 1;
		}
		
		return 0;
	}
}
