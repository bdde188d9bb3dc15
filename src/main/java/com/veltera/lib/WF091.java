/*
 * Discards pending GUI events through the factory when called with exactly one NumericVar
 * argument. It returns 1, or 0 on a wrong argument or an IOException, and also writes that result
 * into the argument.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF091 extends WowAbstractCall {

    @Override
    public Object call(Object[] arg) {
        int Return = 0;
        if (arg.length == 1) {
            Return = callImpl(arg);
        }
        if (arg.length > 0 && arg[0] instanceof CobolVar) {
            ((CobolVar)arg[0]).set(Return);
        }
        return NumericVar.literal(Return, false);
    }

    private int callImpl(Object[] arg) {
        if (!(arg[0] instanceof NumericVar)) {
            return 0;
        }

        try {
            getWowGuiFactory().discardEvents();
            return 1;
        }
        catch (IOException ex) {
            ScreenUtility.handleIOException(ex);
            return 0;
        }
    }
}
