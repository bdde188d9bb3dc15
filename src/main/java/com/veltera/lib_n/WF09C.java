/*
 * Reads a widget's value from the GUI factory as text and moves it, parsed as a number, into the
 * numeric third argument; the widget comes from the second argument. The outcome is not reported:
 * a CobolVar first argument is set to 0, and 0.0 is returned in every case.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts_n.Functions;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * WOWGETVALUE
 * wow-mode only
 * Get the value of a widget.
 * <p/>
 * logic wowGetValue(Widget widget, num dest)
 */
public class WF09C extends WowAbstractCall {
    public Object call(Object[] params) {
        if (params.length == 3) {
            callImpl(params);
        }
        if (params.length > 0 && (params[0] instanceof CobolVar)) {
            ((CobolVar) params[0]).set(0);
        }
        return NumericVar.literal(0.0, false);
    }

    /**
     * Returns the errorCode
     */
    private int callImpl(Object[] params) {
        if (!((params[1] instanceof NumericVar) && (params[2] instanceof NumericVar))) {
            return 0;
        }
        Object id = ((NumericVar) params[1]).getId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        int clientId = ((Widget) id).getClientId();
        try {
            String ret = getWowGuiFactory().getValue(clientId);
            // A null reply leaves the destination unchanged.
            if (ret != null) {
                NumericVar nv = (NumericVar) params[2];
                // The destination's decimal-point-comma setting is passed to numVal, so the text
                // is parsed with the same separator convention the destination uses.
                Functions.numVal(ret, nv.isDecimalPointComma()).moveTo(nv);
            }
        } catch (IOException e) {
            ScreenUtility.handleIOException(e);
            return 0;
        }
        return 0;
    }
}
