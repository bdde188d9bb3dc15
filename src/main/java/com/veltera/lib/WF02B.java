/*
 * Returns the handle of the widget owning keyboard focus, given exactly one argument used as the
 * result target. Unlike the active-window lookup, it accepts a widget of any type. A negative
 * owner id, an unknown widget or an I/O failure gives 0.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF02B extends WowAbstractCall {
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
			int ret = getWowGuiFactory().getFocusOwner();
			if (ret < 0)
				return 0;
			int[] h = new int[1];
			// `h[0]` receives the handle returned below.
			Widget w = WowSystem.findWidget(ret, h);
			if (w == null)
				return 0;
			return h[0];
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}

}
