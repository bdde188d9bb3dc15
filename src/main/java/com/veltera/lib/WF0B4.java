package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0B4 extends WowAbstractCall {

	/**
	 * Destroys a window.
	 * <p>
	 * Returns 1 if no error, 0 otherwise.
	 */
	public Object call(Object[] arg) {
		int result = 0;
		
		// Exactly two arguments are required; 0 reports failure.
		if (arg.length == 2) {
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
		// Only FORM_TYPE widgets are destroyed; other handles report 0.
		if (w.getType() != Widget.FORM_TYPE)
			return 0;
		
		// do the work
		try {
			int[] ids = getWowGuiFactory().destroyWindow(w.getClientId());
			// release the widgets destroyed along with the window
			for (int i = 0; i < ids.length; i++)
				WowSystem.freeWidget(ids[i]);
		} catch (IOException e) {
			// An I/O error skips the freeing loop entirely and reports 0.
			ScreenUtility.handleIOException(e);
			return 0;
		}
		return 1;
	}
	
}
