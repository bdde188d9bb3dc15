/*
 * Sends several property name/value pairs for one widget to the GUI factory in a single request.
 * It stores 1 in the first argument on success, and 0 when the call has fewer than four arguments,
 * the second argument holds no widget, or an IOException occurs.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * WOWSETPROP
 * wow-mode only
 * Set the specified properties of a widget.
 * <p/>
 * logic wowSetProp(Widget widget, cobol-string property, dest, ...)
 */
public class WF09B extends WowAbstractCall {
    public Object call(Object[] params) {
        int result = 0;
        if (params.length >= 4) {
            result = callImpl(params);
        }
        if (params.length > 0 && (params[0] instanceof CobolVar)) {
            ((CobolVar) params[0]).set(result);
        }
        return NumericVar.literal(result, false);
    }

    private int callImpl(Object[] params) {
        Object id = ((CobolVar) params[1]).getOId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        int clientId = ((Widget) id).getClientId();
        String[] propNames = new String[(params.length - 2) / 2];
        String[] propValues = new String[(params.length - 2) / 2];
        // Extract the property names and values
        for (int i = 2, propIdx = 0; i < params.length && propIdx < propNames.length; i++, propIdx++) {
            propNames[propIdx] = ((CobolVar) params[i++]).toString();
            String value = ((CobolVar) params[i]).toString();
            // The text ends at the first NUL character, so a value of "ab" followed by NULs is
            // sent as "ab".
            int idx = value.indexOf(0);
            if (idx >= 0) value = value.substring(0, idx);
            propValues[propIdx] = value;
        }
        // Send the values
        try {
            getWowGuiFactory().setProp(clientId, propNames, propValues);
        } catch (IOException e) {
            ScreenUtility.handleIOException(e);
            return 0;
        }
        return 1;
    }
}
