/*
 * Loads resources into the GUI factory. Each id from arg[1] onward is paired with the byte stream
 * WowSystem.getStream returns for it. Every argument must be a CobolVar, and arg[0] and the return
 * value are always 0.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;

import java.io.IOException;
import java.util.ArrayList;

public class WFLRS extends WowAbstractCall {

	@Override
	public Object call(Object[] arg) {
		if (arg.length >= 2) {
			callImpl(arg);
		}
		
		if (arg.length > 0 && arg[0] instanceof CobolVar) {
			((CobolVar)arg[0]).set(0);
		}
		
		return NumericVar.literal(0.0, false);
	}
	
	private void callImpl(Object[] arg) {
		for (Object o : arg) {
			if (!(o instanceof CobolVar)) {
				return;
			}
		}
		
		ArrayList<String> idList = new ArrayList<>();
		ArrayList<byte[]> streamList = new ArrayList<>();
		
		for (int i=1; i<arg.length; i++) {
			byte[] b = WowSystem.getStream(arg[i].toString());
			// Ids with no stream are dropped, so idList and streamList stay the same length and
			// index-aligned.
			if (b != null) {
				idList.add(arg[i].toString());
				streamList.add(b);
			}
		}
		
		// If every stream was null, loadResources is still called with two empty arrays.
		String[] ids = idList.toArray(new String[idList.size()]);
		byte[][] streams = streamList.toArray(new byte[streamList.size()][]);
		
		try {
			getWowGuiFactory().loadResources(ids, streams);
		} catch (IOException e) {
			ScreenUtility.handleIOException(e);
		}
	}
}
