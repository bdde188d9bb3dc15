package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0BA extends WowAbstractCall {

	/**
	 * Invokes a method of an ActiveX control.
	 * <p>
	 * Returns 0 if no error.
	 */
	public Object call(Object[] arg) {
		int result = 0;
		
		if (arg.length >= 3) {
			result = callImpl(arg);
		}
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar) arg[0]).set(result);
		}
		return NumericVar.literal(result, false);
	}

	private int callImpl(Object[] arg) {
		// check the parameters
		if (!(arg[1] instanceof NumericVar))
			return 0;
		Object id = ((NumericVar) arg[1]).getId();
		if (!(id instanceof Widget))
			return 0;
		Widget w = (Widget) id;
		// Only ACTIVEX widgets reach axDoMethod.
		if (w.getType() != Widget.ACTIVEX)
			return 0;
		
		// extract the parameters
		String[] params = new String[arg.length - 3];
		// Arguments from the fourth on are passed as strings; for example, five arguments give two
		// method parameters.
		for (int i = 0; i < params.length; i++) {
			params[i] = arg[i+3].toString();
		}
		
		// do the work
		int clientId = ((Widget) id).getClientId();
		try {
			// The third argument names the method, in its string form.
			getWowGuiFactory().axDoMethod(clientId, arg[2].toString(), params);
		} catch (IOException e) {
			// a missing method only yields error code 1, without reporting the exception
			if (e.getMessage() == null
					|| !e.getMessage().startsWith("com.cymevel.wow.gui.client.WowActiveX$MethodNotFoundException")) {
				ScreenUtility.handleIOException(e);
			}
			// Any I/O failure yields 1, whether or not it was reported.
			return 1;
		}
		return 0;
	}
	
}
