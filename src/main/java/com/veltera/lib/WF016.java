/*
 * Enables, disables or grays a menu item in a widget window. `call` requires four arguments with a
 * `NumericVar` second, binds the flag area to the fourth and runs `callImpl`. `callImpl` resolves
 * the handle to a `Widget` and sends its client id, the item number from the third argument, a
 * state value from three switches and an addressing flag to `enableMenuItem`. A wrong argument
 * shape, a non-widget handle or an I/O failure gives -1, which is stored into a `CobolVar` first
 * argument and returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.Factory;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.veltera.types.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF016 extends WowAbstractCall {
	/**
	 * Literal "N" passed as the fifth argument of each one-character switch slice of `MENU_FLAGS`.
	 */
	private PicX N = PicX.literal("N"); 
	
	// MENU-FLAGS
	private PicX MENU_FLAGS = Factory.getVarAlphanum(Factory.getMem(30), 0, 30, false, null, null, null, "MENU-FLAGS", false, false);
	// MF-BYCOMMAND-SW
	private PicX MF_BYCOMMAND_SW   = Factory.getVarAlphanum(MENU_FLAGS, 5, 1, false, N, null, null, "MF-BYCOMMAND-SW", false, false);
	// MF-BYPOSITION-SW
	private PicX MF_BYPOSITION_SW  = Factory.getVarAlphanum(MENU_FLAGS, 6, 1, false, N, null, null, "MF-BYPOSITION-SW", false, false);
	// MF-ENABLED-SW
	private PicX MF_ENABLED_SW     = Factory.getVarAlphanum(MENU_FLAGS, 8, 1, false, N, null, null, "MF-ENABLED-SW", false, false);
	// MF-GRAYED-SW
	private PicX MF_GRAYED_SW      = Factory.getVarAlphanum(MENU_FLAGS, 9, 1, false, N, null, null, "MF-GRAYED-SW", false, false);
	// MF-DISABLED-SW
	private PicX MF_DISABLED_SW    = Factory.getVarAlphanum(MENU_FLAGS, 10, 1, false, N, null, null, "MF-DISABLED-SW", false, false);
	
	public Object call(Object[] arg) {
		int ret;
		if (arg.length == 4 && arg[1] instanceof NumericVar) {
			// Linked before `callImpl` reads the switches at offsets 5, 6, 8, 9 and 10.
			MENU_FLAGS.link((CobolVar)arg[3]);
			ret = callImpl(arg);
		} else {
			ret = -1;
		}
		// Written back even when the argument check failed and the result is -1.
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar)arg[0]).set(ret);
		}
		return NumericVar.literal(ret, false);
	}

	private int callImpl(Object[] arg) {
		try {
			Object id = ((NumericVar)arg[1]).getId();
			if (!(id instanceof Widget))
				return -1;
			int wId = ((Widget)id).getClientId();
			// The state goes through as `getFlag`'s int result, not a boolean. Its switches are
			// listed enabled, disabled, grayed, which is not their layout order of 8, 10, 9. Only
			// the addressing flag is reduced to a positive test.
			return getWowGuiFactory().enableMenuItem(wId, 
					((CobolVar)arg[2]).toint(), 
					getFlag(MF_ENABLED_SW, MF_DISABLED_SW, MF_GRAYED_SW),
					getFlag(MF_BYCOMMAND_SW, MF_BYPOSITION_SW) > 0);
		} catch (IOException e) {
			// I/O failures are reported through `ScreenUtility` and turned into -1.
			ScreenUtility.handleIOException(e);
			return -1;
		}
	}



}
