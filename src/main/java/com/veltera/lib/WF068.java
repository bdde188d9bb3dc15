/*
 * Puts a window into normal state: exactly two arguments are needed, and args[1] must refer to a
 * form widget. The factory's result, or 0 on rejected input or I/O failure, is stored into args[0]
 * when it is a CobolVar and is also returned as a numeric literal.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.WowGuiFactory;

import java.io.IOException;

/**
 * Wrapper of miscellaneous API.
 * 
 * <ul>
 * <li>SET WINDOW STATE</li>
 * </ul>
 * 
 */

public class WF068 extends WowAbstractCall {
	
    public Object call(Object[] args) {
        int ret = 0;
        // Any other argument count skips the call, but args[0] still receives 0.
        if (args.length == 2) {                     
            ret = callImpl(args);
        }
        if (args.length > 0) {
            if (args[0] instanceof CobolVar)
                ((CobolVar)args[0]).set(ret);
        }
        return NumericVar.literal(ret,false);
    }

    private int callImpl(Object[] args) {
        if (!(args[1] instanceof NumericVar))
            return 0;
        Object id = ((NumericVar)args[1]).getId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        Widget w = (Widget)id;
        /* FORM_TYPE = window widget */
        if (w.getType() != Widget.FORM_TYPE) {
            // Widgets that are not windows are rejected before the factory is asked.
            return 0;
        }
        try {
            // FORM_STATE_NORMAL is always requested; the factory result is returned as is.
            return getWowGuiFactory().setWindowState(w.getClientId(), WowGuiFactory.FORM_STATE_NORMAL);
        } catch (IOException e) {
            ScreenUtility.handleIOException(e);
        }
        return 0;
    }
   
}
