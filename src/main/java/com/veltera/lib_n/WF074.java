/*
 * Asks the GUI factory to move keyboard focus to the widget in the second argument, then looks up
 * the id the factory returns and reports that widget's handle. The handle, or 0 on any failure, is
 * stored into the first argument and also returned as a numeric literal.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * WOWGETFOCUSOWNER
 * wow-mode only
 * Get the current keyboard focus owner.
 * <p/>
 * int wowGetFocusOwner(int targetThread, int &errorCode)
 */
public class WF074 extends WowAbstractCall {
    public Object call(Object[] params) {
        int result = 0;
        if (params.length == 2) {
            result = callImpl(params);
        }
        // This runs even when the argument count is wrong, so a one-argument call still has its
        // first argument set to 0.
        if (params.length > 0 && (params[0] instanceof CobolVar)) {
            ((CobolVar) params[0]).set(result);
        }
        return NumericVar.literal(result, false);
    }

    /**
     * Returns the handle of the focus owner, or 0
     */
    private int callImpl(Object[] params) {
        if (!((params[0] instanceof NumericVar) && (params[1] instanceof NumericVar))) {
            return 0;
        }
        Object id = ((NumericVar) params[1]).getId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        Widget w = (Widget) id;
        int ret;
        try {
            ret = getWowGuiFactory().setFocusOwner(w.getClientId());
            // A negative reply is reported as 0, so callers never see a negative handle.
            if (ret < 0) {
                return 0;
            }
            int h[] = new int[1];
            // findWidget fills h[0] with the handle, and that handle, not the raw id, is the
            // result.
            w = WowSystem.findWidget(ret, h);
            if (w == null) {
                return 0;
            }
            return h[0];
        } catch (IOException e) {
            ScreenUtility.handleIOException(e);
            return 0;
        }
    }
}
