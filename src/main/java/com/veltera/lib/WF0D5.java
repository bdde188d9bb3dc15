/*
 * Finds a widget by the client id held in arg[1]. The one-element array h is filled by
 * WowSystem.findWidget and copied into arg[0].
 */
package com.veltera.lib;

import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

public class WF0D5 extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		if (arg.length == 2) {
			callImpl(arg);
		}
		
		return NumericVar.literal(0.0, false);
	}
	
	private int callImpl(Object[] arg) {
		if (!(arg[0] instanceof NumericVar) || !(arg[1] instanceof CobolVar)) {
			return 0;
		}
		
		int clientId = ((CobolVar)arg[1]).toint();
		int[] h = new int[1];
		Widget w = WowSystem.findWidget(clientId, h);
		
		((NumericVar)arg[0]).set(h[0]);
		
		return w != null ? 1 : 0;
	}
}
