/*
 * Looks up a widget by the client id in arg[1] and stores into arg[0] the value that findWidget
 * writes to its one-element out array. The call always returns 0.
 */
package com.veltera.lib_n;

import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

public class WF0D5 extends WowAbstractCall {
	@Override
	public Object call(Object[] arg) {
		if (arg.length==2)
			callImpl(arg);
		return NumericVar.literal(0.0,false);
	}
	private int callImpl(Object[] arg)
	{
		if (!(arg[0] instanceof NumericVar && arg[1] instanceof CobolVar))
			return 0;
		int clientId=((CobolVar)arg[1]).toint();
		int[] h=new int[1];
		// arg[0] is set from h[0] even when no widget is returned; the found flag is computed but
		// dropped.
		Widget w=WowSystem.findWidget(clientId, h);
		((NumericVar)arg[0]).set(h[0]);
		return (w!=null ? 1 : 0);
	}
}
