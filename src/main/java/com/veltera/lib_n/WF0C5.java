/*
 * Writes the client id of the widget named by the second argument into the first argument, which
 * must be a CobolVar. The call itself returns 0 in every case.
 */
package com.veltera.lib_n;

import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

public class WF0C5 extends WowAbstractCall {
		public Object call(Object[] args) {
		// Any other argument count writes nothing.
		if(args.length == 2) {
			callImpl(args);
		}
		return NumericVar.literal(0.0,false);
	}
	private int callImpl(Object[] args) {
		if(!(args[0] instanceof CobolVar) || !(args[1] instanceof NumericVar)) { 
			return 0;
		}
	    Object id = ((NumericVar)args[1]).getId();
	    if(!(id instanceof Widget)) {
	    	return 0;
	    }
	    ((CobolVar)args[0]).set(((Widget)id).getClientId());
		return 1;
	}	
}
