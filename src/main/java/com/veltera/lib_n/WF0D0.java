/*
 * Sets several widget properties in one factory request. After the result slot arg[0], the
 * arguments come in triples of widget handle, property name and new value. The code is 1 when
 * setProp completes, and 0 for too few arguments, a bad handle or an IOException; it is copied
 * into arg[0] when that is a CobolVar.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0D0 extends WowAbstractCall {
	@Override
	public Object call(Object[] arg) {
		int Return;
		if (arg.length>=4)
			Return=callImpl(arg);
		else
			Return=0;
		if (arg.length>0 && arg[0] instanceof CobolVar)
		{
			((CobolVar)arg[0]).set(Return);
		}
		return NumericVar.literal(Return, false);
	}
	private int callImpl(Object[] arg)
	{
		int[] clientIds=new int[(arg.length-1)/3];
		String[] propNames=new String[(arg.length-1)/3];
		String[] propValues=new String[(arg.length-1)/3];
		// The header's i++ and the two ++i in the body advance i by 3, so the triples start at
		// arg[1], arg[4] and arg[7].
		for (int i=1,propIdx=0; i<arg.length && propIdx<propNames.length; i++,propIdx++)
		{
			// One bad handle abandons the whole request before anything is sent.
			if (!(arg[i] instanceof NumericVar))
				return 0;
			Object id=((NumericVar)arg[i]).getId();
			if (!(id instanceof Widget))
				return 0;
			clientIds[propIdx]=((Widget)id).getClientId();
			propNames[propIdx]=((CobolVar)arg[++i]).toString();
			propValues[propIdx]=((CobolVar)arg[++i]).toString();
		}
		try {
			getWowGuiFactory().setProp(clientIds, propNames, propValues);
			return 1;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
		return 0;
	}
}
