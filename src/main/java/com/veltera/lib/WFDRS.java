/*
 * Asks the GUI factory to dispose of the resources whose ids are the texts of arg[1] onward.
 * Nothing is sent unless every argument, arg[0] included, is a CobolVar. arg[0] and the return
 * value are always 0.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WFDRS extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		if (arg.length >= 2) {
			callImpl(arg);
		}
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar)arg[0]).set(0);
		}
		
		return NumericVar.literal(0.0, false);
	}
	
	private void callImpl(Object[] arg) {
		for (Object o : arg) {
			if (!(o instanceof CobolVar)) {
				return;
			}
		}
		
		// arg[0] is skipped, so n arguments give n-1 ids, in argument order.
		String[] ids = new String[arg.length - 1];
		for (int i=1; i<arg.length; i++) {
			ids[i-1] = arg[i].toString();
		}
		
		try {
			getWowGuiFactory().disposeResources(ids);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
	}
}
