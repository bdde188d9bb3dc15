/*
 * Writes widget properties in one batch from triples of widget, property name and new value after
 * arg[0]. The outcome (1 on success, else 0) is stored into arg[0] when it is a CobolVar and is
 * returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0D0 extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		int result = arg.length >= 4 ? callImpl(arg) : 0;
		
		if (arg.length > 0 && arg[0] instanceof CobolVar)
			((CobolVar)arg[0]).set(result);
		
		return NumericVar.literal(result, false);
	}
	
	private int callImpl(Object[] arg) {
		// Slot count is (arg.length-1)/3, so 4 arguments give one triple and 7 give two.
		int[] clientIds = new int[(arg.length-1) / 3];
		String[] propNames = new String[clientIds.length];
		String[] propValues = new String[clientIds.length];
		
		// Two more i++ in the body make each pass consume three arguments, for example 1, 2, 3 and
		// then 4, 5, 6.
		for (int i=1, j=0; i<arg.length && j<propNames.length; i++,j++) {
			if (!(arg[i] instanceof NumericVar)) return 0;
			Object id = ((NumericVar)arg[i]).getId();
			if (!(id instanceof Widget)) return 0;
			
			clientIds[j] = ((Widget)id).getClientId();
			i++;
			propNames[j] = ((CobolVar)arg[i]).toString();
			i++;
			propValues[j] = ((CobolVar)arg[i]).toString();
		}
		
		try {
			// A non-widget in any triple returns 0 before this, so nothing is sent.
			getWowGuiFactory().setProp(clientIds, propNames, propValues);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
		
		return 1;
	}
}
