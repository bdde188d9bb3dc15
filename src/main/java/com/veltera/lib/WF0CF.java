/*
 * Reads widget properties in one batch. Arguments after the first form triples of widget, property
 * name and result field, and each fetched value goes into its triple's result field. The outcome
 * (1 on success, else 0) is stored into arg[0] when it is a CobolVar and is also returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0CF extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		int result = arg.length >= 4 ? callImpl(arg) : 0;
		
		if (arg.length > 0 && arg[0] instanceof CobolVar)
			((CobolVar)arg[0]).set(result);
		
		return NumericVar.literal(result, false);
	}
	
	private int callImpl(Object[] arg) {
		// One slot per triple, so 7 arguments give (7-1)/3 = 2 slots.
		int[] clientIds = new int[(arg.length-1) / 3];
		String[] propNames = new String[clientIds.length];
		
		// i moves 1 inside the body and 2 at the loop end, so widgets come from 1, 4, 7 and names
		// from 2, 5, 8.
		for (int i=1, j=0; i<arg.length && j<propNames.length; i+=2,j++) {
			if (!(arg[i] instanceof NumericVar)) return 0;
			Object id = ((NumericVar)arg[i]).getId();
			if (!(id instanceof Widget)) return 0;
			
			clientIds[j] = ((Widget)id).getClientId();
			i++;
			propNames[j] = ((CobolVar)arg[i]).toString();
		}
		
		try {
			String[] propValues = getWowGuiFactory().getProp(clientIds, propNames);
			
			// Result fields are 3, 6, 9, and the bound on propValues.length stops at the shorter
			// of the two lists.
			for (int i=3,j=0; i<arg.length && j<propValues.length; i+=3,j++) {
				((CobolVar)arg[i]).set(propValues[j]);
			}
			
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
		
		return 1;
	}
}
