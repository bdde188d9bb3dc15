/*
 * Shows an alert through the GUI factory, passing the single NumericVar argument as an int, and
 * returns a numeric literal that is 1 when the alert call completed and 0 for a wrong argument
 * count, a non-numeric argument or an I/O failure.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

/**
 * Wrapper of miscellaneous API.
 * 
 * <ul>
 * <li>Alert</li>
 * </ul>
 * 
 */

public class WF062 extends WowAbstractCall {
	
	public Object call(Object[] arg) {
		int ret = 0;
        if (arg.length == 1) {
            ret = callImpl(arg);
        }
        return NumericVar.literal(ret,false);
	}
    
    private int callImpl(Object[] arg) {
        if ( !(arg[0] instanceof NumericVar) ) {
            return 0;
        }
        try {
            getWowGuiFactory().alert(((NumericVar)arg[0]).toint());
            return 1;
        } catch (IOException e) {
            // The I/O failure goes to ScreenUtility and the call then reports 0.
            ScreenUtility.handleIOException(e);
        }
        return 0;
    }
}
