package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.KeyTable;

import java.io.IOException;

/**
 * GetKeyState
 *
 */
public class WF030 extends WowAbstractCall {
	public Object call(Object[] arg) {
		int ret;
		if (arg.length == 2) {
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
		if (!(arg[1] instanceof CobolVar))
			return 0;
		try {
			// The value is parsed as a number first, so "13" gives key code 13.
			String str = arg[1].toString();
			int keyCode;
			try {
				keyCode = Integer.parseInt(str);
			} catch (NumberFormatException e) {
				// not a number: use the first character as key code
				if (str.length() <= 0)
					return 0;
				keyCode = str.charAt(0);
			}
			int keyState = getWowGuiFactory().getKeyState(keyCode);
			// With state 6, STATE_TOGGLED and STATE_DOWN are both set, giving -7; with state 0 the
			// result is 8.
			int ret = ((keyState & KeyTable.STATE_TOGGLED) == KeyTable.STATE_TOGGLED) ? 7 : 8;
			if ((keyState & KeyTable.STATE_DOWN) == KeyTable.STATE_DOWN)
				ret = -ret;
			return ret;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}

}
