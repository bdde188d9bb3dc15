package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.UserHandles;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WF0B2 extends WowAbstractCall {
	public Object call(Object[] args) {
		int ret = 0;
		if(args.length == 3) {
			ret = callImpl(args);
		}
		if(args.length > 0 && args[0] instanceof CobolVar)
			((CobolVar)args[0]).set(ret);
		return NumericVar.literal(ret,false);
	}
	private int callImpl(Object[] args) {
		List<Integer> wids = new ArrayList<Integer>();
		List<Integer> hids = new ArrayList<Integer>();
		// Scans handles from getFirstId up to but not including getIdCount, keeping only FORM_TYPE
		// widgets; wids and hids stay index-aligned.
		for(int h = UserHandles.getFirstId(), hc = UserHandles.getIdCount();
			h < hc; h++) {
			Object tmp = UserHandles.getId(h);
			if(!(tmp instanceof Widget) || ((Widget)tmp).getType() != Widget.FORM_TYPE) {
				continue;
			}
			wids.add(new Integer(((Widget)tmp).getClientId()));
			hids.add(new Integer(h));
		}
		try {
			int ids[] = new int[wids.size()];
			for(int i = 0; i < ids.length; i++)
				ids[i] = wids.get(i);
			// The returned position indexes ids, so it maps directly into hids; negative means
			// no match.
			int pos = getWowGuiFactory().findWindow(ids,args[1].toString(),args[2].toString());
			// A match returns the handle number h, not the client id; no match gives 0.
			return (pos < 0) ? 0 : hids.get(pos);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
	}
}
