/*
 * Returns the handle of the active window when it is a form widget, taking exactly one argument as
 * the result target. A negative id from `getActiveWindow` means no window. Otherwise `findWidget`
 * maps the id to a `Widget` and fills in its handle. Every failure, including I/O, gives 0, which
 * is stored and returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF019 extends WowAbstractCall {
	public Object call(Object[] arg) {
		int ret;
		if (arg.length == 1) {
			ret = callImpl(arg);
		} else {
			ret = 0;
		}
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar)arg[0]).set(ret);
		}
		return NumericVar.literal(ret, false);
	}

	private int callImpl(Object[] arg) {
		try {
			int ret = getWowGuiFactory().getActiveWindow();
			if (ret < 0)
				return 0;
			// A one-element array through which `findWidget` hands back the handle.
			int[] h = new int[1];
			Widget w = WowSystem.findWidget(ret, h);
			// Only a known widget of type FORM_TYPE counts; its handle from h[0] is returned, not the
			// client id.
			if (w == null || w.getType() != Widget.FORM_TYPE)
				return 0;
			return h[0];
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}

}
