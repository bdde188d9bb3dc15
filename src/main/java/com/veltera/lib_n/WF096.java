package com.veltera.lib_n;

import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;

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
        // Runs the given command line and waits for it to end; its output is discarded and its
        // input closed, so it never waits on a pipe
        try {
            Process p = new ProcessBuilder(params[1].toString().trim().split("\\s+"))
                    .redirectOutput(Redirect.DISCARD).redirectError(Redirect.DISCARD).start();
            p.getOutputStream().close();
            return p.waitFor();
        } catch (IOException e) {
            return 0;
        } catch (InterruptedException e) {
            return 0;
        }
    }
}
