/*
 * Shows or hides a widget window by passing the widget in the first argument and the integer
 * command in the second to the GUI factory. It returns 1 when the factory reports success and 0
 * otherwise.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * Implements WOWSHOWWINDOW
 * int wowShowWindow(Widget widget, int command)
 */
public class WF081 extends WowAbstractCall {
    public Object call(Object[] params) {
        int result = 0;
        // Exactly two arguments are required; any other count returns 0 without contacting the
        // factory, and no argument is written back.
        if (params.length == 2) {
            result = callImpl(params);
        }
        return NumericVar.literal(result, false);
    }

    private int callImpl(Object[] params) {
        if (!((params[0] instanceof NumericVar) && (params[1] instanceof NumericVar))) {
            return 0;
        }
        Object id = ((NumericVar) params[0]).getId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        Widget w = (Widget) id;
        try {
            boolean ret = getWowGuiFactory().showWindow(w.getClientId(),
                    ((NumericVar) params[1]).toint());
            return ret ? 1 : 0;
        } catch (IOException e) {
            ScreenUtility.handleIOException(e);
            return 0;
        }
    }
}
