/*
 * Stores the cursor position from the GUI factory into the numeric fields arg[1] and arg[2], taken
 * from the first and second array elements. The call needs exactly three arguments. Its code is 1
 * on success and 0 otherwise, and that code is also set into arg[0] when arg[0] is a CobolVar.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

import java.io.IOException;

public class WF0D2 extends WowAbstractCall {
	@Override
	public Object call(Object[] arg) {
		int Return;
		if (arg.length==3)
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
		if (!(arg[1] instanceof NumericVar && arg[2] instanceof NumericVar))
			return 0;
		try {
			int[] ret=getWowGuiFactory().getCursorPos();
			((NumericVar)arg[1]).set(ret[0]);
			((NumericVar)arg[2]).set(ret[1]);
			return 1;
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
		return 0;
	}
}
