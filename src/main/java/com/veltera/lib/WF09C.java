/*
 * Reads the value text of the widget in the second argument and converts it into the NumericVar
 * third argument, honouring that variable's decimal-comma setting. The status is always 0: call
 * writes 0 into the first argument and returns a 0 literal whatever callImpl does.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.Functions;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF09C extends WowAbstractCall {

    @Override
    public Object call(Object[] arg) {
        if (arg.length == 3) {
            callImpl(arg);
        }
        if (arg.length > 0 && arg[0] instanceof CobolVar) {
            ((CobolVar)arg[0]).set(0);
        }
        return NumericVar.literal(0.0, false);
    }
    
    private int callImpl(Object[] arg) {
        if (arg[1] instanceof NumericVar && arg[2] instanceof NumericVar) {
            Object id = ((NumericVar) arg[1]).getId();
            if (!(id instanceof Widget)) {
                return 0;
            }
            int clientId = ((Widget) id).getClientId();
            try {
                String ret = getWowGuiFactory().getValue(clientId);
                // A null value leaves the receiver untouched, and an IOException is passed to
                // ScreenUtility with the receiver likewise unchanged.
                if (ret != null) {
                    NumericVar nv = (NumericVar) arg[2];
                    Functions.numVal(ret, nv.isDecimalPointComma()).moveTo(nv);
                }
            }
            catch (IOException ex) {
                ScreenUtility.handleIOException(ex);
            }
            return 0;
        }
        return 0;
    }
}
