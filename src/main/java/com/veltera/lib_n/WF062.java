/*
 * Shows an alert for the single numeric argument's integer value, returning literal 1 on success
 * and 0 for any other argument count or type or for an IOException.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF062 extends WowAbstractCall {
    public Object call(Object[] arg) {        
        int res = 0;
        if (arg.length == 1) {
            res = callImpl(arg);
        }
        // No argument receives the result here; it is only returned.
        return NumericVar.literal(res, false);
    }
    
    private int callImpl(Object[] arg) {    	
        if (!(arg[0] instanceof NumericVar))
            return 0;
        
        try {
			getWowGuiFactory().alert(((NumericVar)arg[0]).toint());
			return 1;
        }
        catch (IOException e) {
        	ScreenUtility.handleIOException(e);
        	return 0;
        }
    }
}
