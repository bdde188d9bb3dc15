/*
 * Destroys a form. The second argument must resolve to a FORM_TYPE Widget, whose client id goes to
 * destroyWindow, and the ids it returns are then released with WowSystem.freeWidget. Returns 1 on
 * success and 0 otherwise, copied into a CobolVar first argument.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0B4 extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = 0;
		if(args.length == 2) {
			ret = callImpl(args);
		}
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		if(!(args[1] instanceof NumericVar)) { 
			return 0;
		}
	    Object id = ((NumericVar)args[1]).getId();
	    if(!(id instanceof Widget)) {
	    	return 0;
	    }
	    Widget w = (Widget)id;
	    // Only FORM_TYPE widgets are destroyed here.
	    if(w.getType() != Widget.FORM_TYPE) {
	    	return 0;
	    }
	    try {
			int whids[] = getWowGuiFactory().destroyWindow(w.getClientId());
			// Ids are freed only after destroyWindow returns; if it throws, none are freed.
			for(int i = 0; i < whids.length; i++) {
				WowSystem.freeWidget(whids[i]);
			}
			return 1;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}
}
