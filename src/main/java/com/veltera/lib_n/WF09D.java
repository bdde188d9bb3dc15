/*
 * Sends the text of the third argument to the GUI factory as the value of the widget held by the
 * second, but only when there are exactly three arguments. Whatever happens, a CobolVar first
 * argument is set to 0 and 0.0 is returned.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * WOWSETVALUE
 * int wowSetValue(Widget widget, pic x value)
 */
public class WF09D extends WowAbstractCall {
    public Object call(Object[] params) {
        if (params.length == 3) {
            callImpl(params);
        }
        if (params.length > 0 && (params[0] instanceof CobolVar)) {
            ((CobolVar) params[0]).set(0);
        }
        return NumericVar.literal(0.0, false);
    }

    private int callImpl(Object[] params) {
        if (!((params[1] instanceof NumericVar) && (params[2] instanceof CobolVar))) {
            return 0;
        }
        Object id = ((NumericVar) params[1]).getId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        int clientId = ((Widget) id).getClientId();
        try {
            getWowGuiFactory().setValue(clientId, params[2].toString());
        } catch (IOException e) {
            // An IOException is passed to the screen handler, and the call still reports 0, the
            // same as success.
            ScreenUtility.handleIOException(e);
        }
        return 0;
    }
}
