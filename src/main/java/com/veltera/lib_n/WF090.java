/*
 * Creates a window from a definition and returns 1 on success, 0 otherwise. The second argument is
 * written out through XMLStream as text and sent to the GUI factory, together with the third
 * argument and the owner widget's client id. The first returned widget is stored in the first
 * argument, and the rest go in order into handle slots laid over the fifth argument.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.Memory;
import com.veltera.rts.XMLStream;
import com.veltera.rts_n.Factory;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * WOWCREATEWINDOW
 * <p/>
 * pointer wowCreateWindow(pointer retVals,
 * cobol-def, params,
 * cobol-int, bringOnTop,
 * pointer, owner,
 * pic=x[],ptr_array)
 */
public class WF090 extends WowAbstractCall {
    public Object call(Object[] params) {
        int result = callImpl(params);
        return NumericVar.literal(result, false);
    }

    private int callImpl(Object[] params) {
        if (!(params.length == 5
                && (params[0] instanceof NumericVar)
                && (params[3] instanceof NumericVar))) {
            return 0;
        }

        CobolVar formHandles = (CobolVar) params[4];
        CobolVar cv = Factory.getVarAlphanum((Memory) null, 0, formHandles.length(), false, null, null, null, null, false, false);

        // Each handle takes 10 bytes in the handle array
        NumericVar[] handles = new NumericVar[formHandles.getLength() / 10];
        // Each slot is an 8-byte binary view at offset offs, so a 35-byte array yields 3 slots at
        // offsets 0, 10 and 20, and its last 5 bytes are not covered.
        for (int i = 0, offs = 0; i < handles.length; i++, offs += 10) {
            handles[i] = Factory.getVarBinary(cv, offs, 8, false, null, null, null, null, false, 10, 0, false, false, false, true);
        }
        cv.link(formHandles);
        try {
            Object obj = (params[3] instanceof NumericVar) ? ((NumericVar) (params[3])).getId() : null;
            XMLStream xs = new XMLStream((CobolVar) params[1]);
            StringBuffer sb = new StringBuffer();
            xs.writeToStringBuffer(sb);
            // The owner id is -1 when the fourth argument does not hold a widget.
            Widget[] ret = getWowGuiFactory()
                    .createWindow(sb.toString(), ((CobolVar) params[2]).toint(), (obj instanceof Widget) ? ((Widget) obj).getClientId() : -1);
            if (ret == null || ret.length == 0) {
                return 0;
            }
            ((NumericVar) params[0]).setId(ret[0]);
            // This stops at whichever runs out first: extra widgets are dropped, and extra slots
            // keep their old contents.
            for (int i = 0, retIdx = 1; i < handles.length && retIdx < ret.length; i++, retIdx++)
                handles[i].setId(ret[retIdx]);
            return 1;
        } catch (IOException e) {
            ScreenUtility.handleIOException(e);
            return 0;
        }
    }
}
