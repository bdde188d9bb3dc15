/*
 * Activates a window and returns the handle of the window the factory reports back. Exactly two
 * arguments are needed, both NumericVar, and args[1] must refer to a form widget. The client id
 * returned by setActiveWindow is mapped to a handle through findWidget. That handle, or 0 when any
 * step fails, is stored into args[0] and also returned as a numeric literal.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * Wrapper of miscellaneous API.
 * 
 * <ul>
 * <li>SET ACTIVE WINDOW</li>
 * </ul>
 * 
 */

public class WF06E extends WowAbstractCall {
	 
    public Object call(Object[] args) {
        int ret = 0;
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
        // args[0] must also be a NumericVar, otherwise the call is rejected.
        if (!(args[0] instanceof NumericVar &&
              args[1] instanceof NumericVar) )
            return 0;
        Object id = ((NumericVar)args[1]).getId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        Widget w = (Widget)id;
        /* FORM_TYPE = window widget */
        if (w.getType() != Widget.FORM_TYPE) {
            return 0;
        }
        try {
            int ret = getWowGuiFactory().setActiveWindow(w.getClientId());
            // A negative client id from the factory is reported as 0.
            if (ret < 0) {
                return 0;
            }
            int [] h = new int[1];
            w = WowSystem.findWidget(ret, h);
            // A reply that does not map to a form widget also yields 0, so only window handles are
            // returned.
            if (w == null || w.getType() != Widget.FORM_TYPE) {
                return 0;
            }
            return h[0];
        } catch (IOException e) {
            ScreenUtility.handleIOException(e);
        }
        return 0;
    }
   
}
