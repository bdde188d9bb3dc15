/*
 * With exactly two arguments, writes the fixed text "1.0.0" into the second argument and reports
 * 1, which also goes into the first argument. Any other argument count gives 0.
 */
package com.veltera.lib;

import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

public class WF0A7 extends WowAbstractCall {
    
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
        ((CobolVar) arg[1]).set("1.0.0");
        return 1;
    }
}
