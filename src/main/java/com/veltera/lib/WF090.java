/*
 * Builds a window from the XML content of the second argument and hands the created widgets back
 * to the caller. The first widget becomes the first argument's id, and the rest go into handle
 * slots laid over the fifth argument. The third argument's integer is passed to createWindow,
 * along with the fourth argument's widget client id, or -1 when it holds none. Returns 1 for a
 * non-empty widget array, else 0.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.Factory;
import com.veltera.rts.XMLStream;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF090 extends WowAbstractCall {

    @Override
    public Object call(Object[] arg) {
        int Return = callImpl(arg);
        return NumericVar.literal(Return, false);
    }
    
    private int callImpl(Object[] arg) {
        if (arg.length != 5 || !(arg[0] instanceof NumericVar) || !(arg[3] instanceof NumericVar)) {
            return 0;
        }
        
        CobolVar formHandles = (CobolVar) arg[4];
        CobolVar cv = Factory.getVarAlphanum((byte[])null, 0, formHandles.length(), false, null, null, null, null, false, false);
        // There is one slot per 10 bytes, so a 30-byte fifth argument gives slots at offsets 0, 10
        // and 20.
        NumericVar[] handles = new NumericVar[formHandles.getLength() / 10];
        for (int i=0, offs=0; i<handles.length; i++, offs+=10) {
            handles[i] = Factory.getVarBinary(cv, offs, 8, false, null, null, null, null, 
                false, 10, 0, false, false, false, true);
        }
        cv.link(formHandles);
        
        try {
            Object obj = ((NumericVar) arg[3]).getId();
                   
            XMLStream xs = new XMLStream((CobolVar) arg[1]);
            StringBuffer sb = new StringBuffer();
            xs.writeToStringBuffer(sb);
                    
            Widget[] ret = getWowGuiFactory()
                    .createWindow(sb.toString(), ((CobolVar) arg[2]).toint(),
                    obj instanceof Widget? ((Widget) obj).getClientId() : -1);
            if (ret == null || ret.length == 0) {
                return 0;
            }
            else {
                ((NumericVar)arg[0]).setId(ret[0]);
                // Slot n takes ret[n+1], so with 4 widgets and 2 slots ret[3] is dropped.
                for (int handleIdx=0, retIdx=1; handleIdx < handles.length && retIdx < ret.length; handleIdx++, retIdx++) {
                    handles[handleIdx].setId(ret[retIdx]);
                }
                return 1;
            }
        } 
        catch (IOException ex) {
            ScreenUtility.handleIOException(ex);
            return 0;
        }        
    }
}
