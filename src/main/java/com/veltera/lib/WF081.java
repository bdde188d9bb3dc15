/*
 * Shows the window whose widget is held by the first argument, passing along the second argument's
 * integer value, and maps the factory's boolean answer to 1 or 0. The first argument is only read,
 * never written back. A wrong argument count or type, a non-widget id or an IOException all give
 * 0.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF081 extends WowAbstractCall {

    @Override
    public Object call(Object[] arg) {
        int Return = 0;
        if (arg.length == 2) {
            Return = callImpl(arg);
        }
        return NumericVar.literal(Return, false);
    }

    private int callImpl(Object[] arg) {
        if (arg[0] instanceof NumericVar && arg[1] instanceof NumericVar) {
            Object id = ((NumericVar) arg[0]).getId();
            if (!(id instanceof Widget)) {
                return 0;
            }
            Widget w = (Widget) id;
            try {
                return getWowGuiFactory().showWindow(w.getClientId(), 
                        ((NumericVar) arg[1]).toint())? 1 : 0;
            } catch (IOException ex) {
                ScreenUtility.handleIOException(ex);
                return 0;
            }           
        }
        return 0;
    }
}
