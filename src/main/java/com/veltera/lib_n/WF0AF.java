/*
 * Moves and resizes the widget named by the second argument. After mapping the widget to its
 * client id, it passes the next four arguments, as ints, to setBounds. Returns 1 on success and 0
 * on any failure, including an argument count other than six, and stores the result in a CobolVar
 * first argument.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/* hid,wid,pos_x,pos_y,wid,hei */
public class WF0AF extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = 0;
		if(args.length == 6) {
			ret = callImpl(args);
		}
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		// All six arguments must be NumericVar, including the result slot; one text argument fails
		// with 0 before the factory is called.
		if(!(args[0] instanceof NumericVar) ||
		   !(args[1] instanceof NumericVar) ||
		   !(args[2] instanceof NumericVar) ||
		   !(args[3] instanceof NumericVar) ||
		   !(args[4] instanceof NumericVar) ||
		   !(args[5] instanceof NumericVar)) {
			return 0;
		}
	    Object id = ((NumericVar)args[1]).getId();
	    if(!(id instanceof Widget)) {
	    	return 0;
	    }
	    int wid = ((Widget)id).getClientId();
	    try {
	    	getWowGuiFactory().setBounds(wid,
							    	((NumericVar)args[2]).toint(),
							    	((NumericVar)args[3]).toint(),
							    	((NumericVar)args[4]).toint(),
							    	((NumericVar)args[5]).toint());
			return 1;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}
}
