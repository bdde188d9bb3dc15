/*
 * Reads several widget properties in one factory request. After the result slot arg[0], the
 * arguments come in triples of widget handle, property name and receiving field. The code is 1
 * when the values are fetched and stored, and 0 otherwise; it is also written into arg[0] when
 * that is a CobolVar.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF0CF extends WowAbstractCall {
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
		// Only whole triples count: 7 arguments give (7-1)/3 = 2 entries, and a trailing partial
		// triple is ignored.
		int[] clientIds=new int[(arg.length-1)/3];
		String[] propNames=new String[(arg.length-1)/3];
		// The header adds 2 and the ++i in the body adds 1, so i visits 1, 4, 7.
		for (int i=1,propIdx=0; i<arg.length && propIdx<propNames.length; i+=2,propIdx++)
		{
			if (!(arg[i] instanceof NumericVar))
				return 0;
			Object id=((NumericVar)arg[i]).getId();
			if (!(id instanceof Widget))
				return 0;
			clientIds[propIdx]=((Widget)id).getClientId();
			propNames[propIdx]=((CobolVar)arg[++i]).toString();
		}
		try {
			String[] propValues=getWowGuiFactory().getProp(clientIds, propNames);
			// Values go into the third slot of each triple (arg[3], arg[6] and so on) and stop
			// early if the factory returns fewer.
			for (int i=3,propIdx=0; i<arg.length && propIdx<propValues.length; i+=3,propIdx++)
				((CobolVar)arg[i]).set(propValues[propIdx]);
			return 1;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
		return 0;
	}
}
