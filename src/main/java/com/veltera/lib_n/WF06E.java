package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/*
 * WF06E: activates the given window and returns the handle of the window reported back.
 */
public class WF06E extends WowAbstractCall {
    public Object call(Object[] arg) {
        int res = 0;
        if (arg.length == 2) {
            res = callImpl(arg);
        }
        if (arg.length > 0 && arg[0] instanceof CobolVar)
            ((CobolVar)arg[0]).set(res);
        return NumericVar.literal(res, false);
    }
    
    private int callImpl(Object[] arg) {
        // Both arguments must be NumericVar here, not only the handle.
        if (!(arg[0] instanceof NumericVar && arg[1] instanceof NumericVar))
            return 0;
        
        Object id = ((NumericVar)arg[1]).getId();
        
        if (!(id instanceof Widget))
            return 0;
        
        Widget w = (Widget)id;
        if (w.getType() != Widget.FORM_TYPE)
            return 0;
        
        try {
			// A negative result returns 0.
			int ret = getWowGuiFactory().setActiveWindow(w.getClientId());
	        if (ret < 0)
	            return 0;
	        
	        int h[] = new int[1];
	        // findWidget maps the client id back and fills h[0] with the caller's handle. That
	        // handle is returned only when the widget is of type FORM_TYPE.
	        w = WowSystem.findWidget(ret, h);
	        if (w == null || w.getType() != Widget.FORM_TYPE)
	            return 0;
	        
	        return h[0];
        }
        catch (IOException e) {
        	ScreenUtility.handleIOException(e);
        	return 0;
        }
    }
}
