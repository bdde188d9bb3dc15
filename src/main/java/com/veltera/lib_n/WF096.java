package com.veltera.lib_n;

import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

/**
 * WSUPPORTFUNCTION
 * int wowSupportFunction(int what, pic x ...)
 */
public class WF096 extends WowAbstractCall {
    public Object call(Object[] params) {
        int result = 0;
        if (params.length >= 2) {
            result = callImpl(params);
        }
        if (params.length > 0 && (params[0] instanceof CobolVar)) {
            ((CobolVar) params[0]).set(result);
        }
        return NumericVar.literal(result, false);
    }

    private int callImpl(Object[] params) {
        // Runs the given command line and waits for it to end
        try {
            Process p = Runtime.getRuntime().exec(params[1].toString());
            return p.waitFor();
        } catch (IOException e) {
            return 0;
        } catch (InterruptedException e) {
            return 0;
        }
    }
}
