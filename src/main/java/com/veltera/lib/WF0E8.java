/*
 * Describes the widget in arg[1]. Its string form goes into arg[2], the length of that string into
 * arg[3] and its type into arg[4]. That length is the result, stored into arg[0] and returned.
 */
package com.veltera.lib;

import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

public class WF0E8 extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		// Types are checked here, so callImpl can cast without checks.
		int result = 
				arg.length == 5
				&& arg[1] instanceof NumericVar 
				&& arg[2] instanceof CobolVar
				&& arg[3] instanceof CobolVar
				&& arg[4] instanceof NumericVar
				? callImpl(arg) : 0;
		
		if (arg.length > 0 && arg[0] instanceof CobolVar)
			((CobolVar)arg[0]).set(result);
		
		return NumericVar.literal(result, false);
	}
	
	private int callImpl(Object[] arg) {
		int windowTypeLen = 0;
		
		Object id = ((NumericVar)arg[1]).getId();
		
		// If the id is not a widget, the outputs are left untouched and the result stays 0.
		if (id instanceof Widget) {
			Widget w = (Widget)id;
			
			String windowTypeStr = w.toString();
			windowTypeLen = windowTypeStr.length();
			
			((CobolVar)arg[2]).set(windowTypeStr);
			((CobolVar)arg[3]).set(windowTypeLen);
			((CobolVar)arg[4]).set(w.getType());
		}
		
		return windowTypeLen;
	}
}
