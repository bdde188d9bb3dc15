/*
 * Asks the GUI factory, in one request, to dispose of the resources named by arg[1] onward. Every
 * argument, arg[0] included, must be a CobolVar, or nothing is sent. arg[0] is set to 0, and the
 * call returns 0 in every case.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WFDRS extends WowAbstractCall {
	@Override
	public Object call(Object[] arg) {
		if (arg.length>=2)
			callImpl(arg);
		if (arg.length>0 && arg[0] instanceof CobolVar)
			((CobolVar)arg[0]).set(0);
		return NumericVar.literal(0.0, false);
	}
	private void callImpl(Object[] arg) {
		for (Object o : arg)
			if (!(o instanceof CobolVar))
				return;
		// ids[i-1] holds arg[i], so three arguments give two ids.
		String ids[]=new String[arg.length-1];
		for (int i=1; i<arg.length; i++)
			ids[i-1]=arg[i].toString();
		try {
			getWowGuiFactory().disposeResources(ids);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
	}
}
