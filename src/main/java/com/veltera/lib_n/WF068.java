/*
 * Restores a form window to its normal state. call requires exactly two arguments, callImpl checks
 * that arg[1] holds a form widget, and the factory's result is stored in arg[0] when it is a
 * CobolVar and is also returned.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.WowGuiFactory;

import java.io.IOException;

public class WF068 extends WowAbstractCall {
    public Object call(Object[] arg) {
        int res = 0;
        if (arg.length == 2) {
            res = callImpl(arg);
        }
        if (arg.length > 0 && arg[0] instanceof CobolVar)
            ((CobolVar)arg[0]).set(res);
        return NumericVar.literal(res, false);
    }
    
    /**
     * Only a widget of type FORM_TYPE is accepted; any other argument returns 0.
     */
    private int callImpl(Object[] arg) {
        if (!(arg[1] instanceof NumericVar))
            return 0;

        Object obj = ((NumericVar)arg[1]).getId();

        if (!(obj instanceof Widget))
            return 0;
        
        Widget w = (Widget)obj;
        if (w.getType() != Widget.FORM_TYPE)
            return 0;
        
        try {
			// The factory's int is returned unchanged, so its own result codes reach the caller as
			// they are.
			return getWowGuiFactory().setWindowState(w.getClientId(), WowGuiFactory.FORM_STATE_NORMAL);
        }
        catch (IOException e) {
        	ScreenUtility.handleIOException(e);
        	return 0;
        }
    }
}
