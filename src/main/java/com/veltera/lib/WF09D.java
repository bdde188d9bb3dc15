/*
 * Sends the text of the third argument as the new value of the widget held in the second argument.
 * Exactly three arguments are needed, and the second must be a NumericVar holding a widget.
 * Whether or not the value is sent, call writes 0 into the first argument and returns a 0 literal.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF09D extends WowAbstractCall {
    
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
        if (arg[1] instanceof NumericVar && arg[2] instanceof CobolVar) {
            Object id = ((NumericVar) arg[1]).getId();
            if (!(id instanceof Widget)) {
                return 0;
            }
            int clientId = ((Widget) id).getClientId();
            try {
                getWowGuiFactory().setValue(clientId, arg[2].toString());
            }
            catch (IOException ex) {
                ScreenUtility.handleIOException(ex);
            }
            return 0;
        }
        return 0;
    }
}
