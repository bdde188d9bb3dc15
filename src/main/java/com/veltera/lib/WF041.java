package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF041 extends WowAbstractCall {
	public Object call(Object[] arg) {
		int ret;
		if (arg.length == 3 && (arg[0] instanceof NumericVar) && (arg[1] instanceof NumericVar) && (arg[2] instanceof NumericVar)) {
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
		Object id = ((NumericVar)arg[1]).getId();
		if (!(id instanceof Widget))
			return 0;
		Widget w = (Widget)id;
		// The handle must be a widget of type MENU_TYPE; the third argument is passed on as an int.
		if (w.getType() != Widget.MENU_TYPE)
			return 0;
		try {
			int ret = getWowGuiFactory().getSubMenu(w.getClientId(), ((NumericVar)arg[2]).toint());
			if (ret < 0)
				return 0;
			int[] h = new int[1];
			Widget menu = WowSystem.findWidget(ret, h);
			// Only a known widget of type MENU_TYPE is returned by its handle; a negative id or any
			// other widget gives 0.
			if (menu == null || menu.getType() != Widget.MENU_TYPE)
				return 0;
			return h[0];
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}


}
