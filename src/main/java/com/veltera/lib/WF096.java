package com.veltera.lib;

import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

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
            // exec(String) splits the command on whitespace and does not go through a shell.
            p = Runtime.getRuntime().exec(arg[1].toString());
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
