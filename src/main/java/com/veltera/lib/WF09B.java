/*
 * Sets one or more properties of the widget held in the second argument in a single setProp call,
 * taking the remaining arguments as name/value pairs. Each value is cut at its first NUL
 * character, so "abc\0xyz" is sent as "abc". The result is 1 after the factory call, or 0 on a
 * non-widget id or an IOException, and it also goes into the first argument.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF09B extends WowAbstractCall {

    @Override
    public Object call(Object[] arg) {
        int Return = 0;
        if (arg.length >= 4) {
            Return = callImpl(arg);
        }
        if (arg.length > 0 && arg[0] instanceof CobolVar) {
            ((CobolVar)arg[0]).set(Return);
        }
        return NumericVar.literal(Return, false);
    }
    
    private int callImpl(Object[] arg) {
        Object id = ((CobolVar) arg[1]).getOId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        int clientId = ((Widget) id).getClientId();
        
        String[] propNames = new String[(arg.length - 2) / 2];
        String[] propValues = new String[(arg.length - 2) / 2];
        int propIdx = 0;
        // i advances twice per pass, once in the cast below and once in the loop header. Names
        // therefore come from arg[2], arg[4] and so on, with each value in the argument that
        // follows; 5 arguments yield one pair.
        for (int i=2; i<arg.length && propIdx < propNames.length; i++, propIdx++) {
            propNames[propIdx] = ((CobolVar) arg[i++]).toString();
            String value = ((CobolVar) arg[i]).toString();
            int idx = value.indexOf(0);
            if (idx >= 0) {
                value = value.substring(0, idx);
            }
            propValues[propIdx] = value;
        }
        
        try {
            getWowGuiFactory().setProp(clientId, propNames, propValues);
            return 1;
        }
        catch (IOException ex) {
            ScreenUtility.handleIOException(ex);
            return 0;
        }
        
    }
}
