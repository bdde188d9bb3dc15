/*
 * Checks or unchecks a menu item in a widget window for a calling program. `call` accepts exactly
 * four arguments whose second is a `NumericVar` handle, binds the flag area to the fourth, then
 * runs `callImpl`. `callImpl` resolves the handle to a `Widget` and passes its client id, the item
 * number from the third argument and two switch-derived booleans to `checkMenuItem`. A wrong
 * argument shape, a non-widget handle or an I/O failure yields -1, and the result is both stored
 * into the first argument when it is a `CobolVar` and returned as a numeric literal.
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

public class WF002 extends WowAbstractCall {
	/**
	 * Literal "N" passed as the fifth argument of every switch definition below, each a
	 * one-character slice of `MENU_FLAGS`.
	 */
	private PicX N = PicX.literal("N"); 
	
	// MENU-FLAGS
	private PicX MENU_FLAGS = Factory.getVarAlphanum(Factory.getMem(30), 0, 30, false, null, null, null, "MENU-FLAGS", false, false);
	// MF-BYCOMMAND-SW
	private PicX MF_BYCOMMAND_SW   = Factory.getVarAlphanum(MENU_FLAGS, 5, 1, false, N, null, null, "MF-BYCOMMAND-SW", false, false);
	// MF-BYPOSITION-SW
	private PicX MF_BYPOSITION_SW  = Factory.getVarAlphanum(MENU_FLAGS, 6, 1, false, N, null, null, "MF-BYPOSITION-SW", false, false);
	// MF-UNCHECKED-SW
	private PicX MF_UNCHECKED_SW   = Factory.getVarAlphanum(MENU_FLAGS, 11, 1, false, N, null, null, "MF-UNCHECKED-SW", false, false);
	// MF-CHECKED-SW
	private PicX MF_CHECKED_SW     = Factory.getVarAlphanum(MENU_FLAGS, 12, 1, false, N, null, null, "MF-CHECKED-SW", false, false);
	
	public Object call(Object[] arg) {
		int ret;
		if (arg.length == 4 && arg[1] instanceof NumericVar) {
			// Must run before `callImpl`, which reads the switches laid out at offsets 5, 6, 11
			// and 12 of `MENU_FLAGS`; the cast throws if the fourth argument is not a `CobolVar`.
			MENU_FLAGS.link((CobolVar)arg[3]);
			ret = callImpl(arg);
		} else {
			ret = -1;
		}
		// The status is written back on the -1 path too, whenever at least one argument exists.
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
			// Each boolean is true only when `getFlag` returns a positive value; the
			// unchecked/checked pair sets the check state and the by-command/by-position pair
			// picks how the item is addressed.
			return getWowGuiFactory().checkMenuItem(wId, 
					((CobolVar)arg[2]).toint(), 
					getFlag(MF_UNCHECKED_SW, MF_CHECKED_SW) > 0,
					getFlag(MF_BYCOMMAND_SW, MF_BYPOSITION_SW) > 0);
		} catch (IOException e) {
			// An I/O failure is handed to `ScreenUtility` and reported as -1.
			ScreenUtility.handleIOException(e);
			return -1;
		}
	}



}
