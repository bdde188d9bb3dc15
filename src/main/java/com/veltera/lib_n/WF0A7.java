/*
 * Writes the fixed version text "1.0.0" into the second argument and returns 1, which is also
 * stored in a CobolVar first argument. Any count other than two returns 0 and leaves the second
 * argument untouched.
 */
package com.veltera.lib_n;

import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

/**
 * WOWGETVERSION Returns "1.0.0".
 * string wowGetVersion()
 */
public class WF0A7 extends WowAbstractCall {
    public Object call(Object[] params) {
        int result = 0;
        if (params.length == 2) {
            result = callImpl(params);
        }
        if (params.length > 0 && (params[0] instanceof CobolVar)) {
            ((CobolVar) params[0]).set(result);
        }
        return NumericVar.literal(result, false);
    }

    private int callImpl(Object[] params) {
        ((CobolVar) params[1]).set("1.0.0");
        return 1;
    }
}
