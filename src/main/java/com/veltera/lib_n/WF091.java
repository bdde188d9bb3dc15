/*
 * Discards pending GUI events and stores the status back into the same first argument, then
 * returns it. The status is 1 on success, or 0 when the first argument is not numeric, the count
 * is not one, or an IOException occurs.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

/**
 * WOWPENDINGEVENT
 * Discard the pending events.
 * <p/>
 * int wowPendingEvent(int errorCode)
 */
public class WF091 extends WowAbstractCall {
    public Object call(Object[] params) {
        int result = 0;
        if (params.length == 1) {
            result = callImpl(params);
        }
        // A call with several arguments skips the discard but still overwrites the first argument
        // with 0.
        if (params.length > 0 && (params[0] instanceof CobolVar)) {
            ((CobolVar) params[0]).set(result);
        }
        return NumericVar.literal(result, false);
    }

    /**
     * Returns the errorCode
     */
    private int callImpl(Object[] params) {
        if (!(params[0] instanceof NumericVar)) {
            return 0;
        }
        try {
            getWowGuiFactory().discardEvents();
            return 1;
        } catch (IOException e) {
            ScreenUtility.handleIOException(e);
            return 0;
        }
    }
}
