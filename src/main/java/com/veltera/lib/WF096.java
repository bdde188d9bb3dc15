package com.veltera.lib;

import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;

public class WF096 extends WowAbstractCall {

    @Override
    public Object call(Object[] arg) {
        int Return = 0;
        if (arg.length >= 2) {
            Return = callImpl(arg);
        }
        if (arg.length > 0 && arg[0] instanceof CobolVar) {
            ((CobolVar)arg[0]).set(Return);
        }
        return NumericVar.literal(Return, false);
    }

    /**
     * Runs the second argument as a command and blocks until it ends, returning its exit code. A
     * start failure or interruption also yields 0, the same as exit code 0.
     */
    private int callImpl(Object[] arg) {
        Process p;
        try {
            // The command is split on whitespace, as exec(String) does, and does not go through a
            // shell. Its output is discarded and its input closed, so it never waits on a pipe.
            p = new ProcessBuilder(arg[1].toString().trim().split("\\s+")).redirectOutput(Redirect.DISCARD)
                    .redirectError(Redirect.DISCARD).start();
            p.getOutputStream().close();
            return p.waitFor();
        }
        catch (IOException ex) {
            return 0;
        }
        catch (InterruptedException ex) {
            return 0;
        }
    }
}
