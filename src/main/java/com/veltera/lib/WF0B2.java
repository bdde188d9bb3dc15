package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.UserHandles;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WF0B2 extends WowAbstractCall {

	/**
	 * Returns the handle of the window if found, 0 if not found.
	 */
	public Object call(Object[] arg) {
		int result = 0;
		
		// Exactly three arguments: status, then two values passed to findWindow as strings.
		if (arg.length == 3) {
			result = callImpl(arg);
		}
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar) arg[0]).set(result);
		}
		return NumericVar.literal(result, false);
	}

	private int callImpl(Object[] arg) {
		List<Integer> windowIds = new ArrayList<Integer>(),
					  windowHandles = new ArrayList<Integer>();
		Object tmp;
		
		// build a list with handles for all open windows
		final int COUNT = UserHandles.getIdCount();
		// Scans handle ids from the first id up to, but not including, the id count, keeping only
		// FORM_TYPE widgets.
		for (int h = UserHandles.getFirstId(); h < COUNT; h++) {
			tmp = UserHandles.getId(h);
			if (tmp instanceof Widget &&
					((Widget) tmp).getType() == Widget.FORM_TYPE) {
				// Both lists stay index-aligned, so the position findWindow returns maps back to a
				// handle number.
				windowIds.add(((Widget) tmp).getClientId());
				windowHandles.add(h);
			}
		}
		
		// do the work
		try {
			int[] ids = new int[windowIds.size()];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = windowIds.get(i);
			}
			int ret = getWowGuiFactory().findWindow(ids, arg[1].toString(), arg[2].toString());
			// A negative position means no match and yields 0.
			if (ret < 0)
				return 0;
			// For example, if handles 5 and 9 qualify and findWindow returns 1, the result is 9.
			return windowHandles.get(ret);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}
	
}
