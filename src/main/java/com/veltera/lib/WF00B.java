/*
 * Deletes a menu entry from a widget window and frees the widgets the removal reports. `call`
 * needs four arguments with a `NumericVar` second, links `MENU_FLAGS` to the fourth and runs
 * `callImpl`. `callImpl` passes the client id, the item from the third argument and the
 * by-command/by-position flag to `deleteMenu`. It then frees every non-negative returned id. The
 * count, or 0 on failure, is stored into the first argument when it is a `CobolVar` and returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.Factory;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.veltera.types.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF00B extends WowAbstractCall {
	private PicX N = PicX.literal("N");
	// MENU-FLAGS
	private PicX MENU_FLAGS = Factory.getVarAlphanum(Factory.getMem(30), 0, 30, false, null, null, null, "MENU-FLAGS", false, false);
	// MF-BYCOMMAND-SW
	private PicX MF_BYCOMMAND_SW   = Factory.getVarAlphanum(MENU_FLAGS, 5, 1, false, N, null, null, "MF-BYCOMMAND-SW", false, false);
	// MF-BYPOSITION-SW
	private PicX MF_BYPOSITION_SW  = Factory.getVarAlphanum(MENU_FLAGS, 6, 1, false, N, null, null, "MF-BYPOSITION-SW", false, false);

	public Object call(Object[] arg) {
		int ret;
		if (arg.length == 4 && arg[1] instanceof NumericVar) {
			MENU_FLAGS.link((CobolVar)arg[3]);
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
			Object id = ((NumericVar)arg[1]).getId();
			if (!(id instanceof Widget))
				return 0;
			int wId = ((Widget)id).getClientId();
			int[] ids = getWowGuiFactory().deleteMenu(wId, 
					((CobolVar)arg[2]).toint(), 
					getFlag(MF_BYCOMMAND_SW, MF_BYPOSITION_SW) > 0);
			// Negative entries are skipped and never passed to `freeWidget`.
			for (int i=0; i < ids.length; ++i)
				if (ids[i] >= 0)
					WowSystem.freeWidget(ids[i]);
			// The count includes unfreed negative entries: a result of {4, -1, 7} frees 4 and 7
			// and returns 3.
			return ids.length;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}
}
