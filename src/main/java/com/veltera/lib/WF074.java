/*
 * Gives focus to the widget held by the second argument and returns the handle of the widget the
 * GUI factory then reports as focus owner. It returns 0 when the argument is not a widget, the
 * factory call fails, or the lookup finds nothing. The result is also stored into the first
 * argument when that is a CobolVar.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF074 extends WowAbstractCall {
    
    @Override
    public Object call(Object[] arg) {
        int Return = 0;
        if (arg.length == 2) {
            Return = callImpl(arg);
        }
        if (arg.length > 0 && arg[0] instanceof CobolVar) {
            ((CobolVar)arg[0]).set(Return);
        }
        return NumericVar.literal(Return, false);
    }
    
    private int callImpl(Object[] arg) {
        if (arg[0] instanceof NumericVar && arg[1] instanceof NumericVar) {
            Object id = ((NumericVar) arg[1]).getId();
            if (!(id instanceof Widget)) {
                return 0;
            }
            Widget w = (Widget) id;
            try {
                int ret = getWowGuiFactory().setFocusOwner(w.getClientId());
                // A negative id from setFocusOwner counts as failure, so no widget lookup is
                // attempted.
                if (ret < 0) {
                    return 0;
                }

                int[] widgetHandle = new int[1];
                w = WowSystem.findWidget(ret, widgetHandle);
                if (w == null) {
                    return 0;
                }
                
                return widgetHandle[0];
            } catch (IOException ex) {
                ScreenUtility.handleIOException(ex);
                return 0;
            }
        }
        return 0;
    }
}
