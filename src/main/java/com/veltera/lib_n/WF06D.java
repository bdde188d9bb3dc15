/*
 * Sends one message to a widget and converts its parameters according to the message id. call
 * needs a numeric handle in arg[1] and a numeric message id in arg[2]. callImpl turns the optional
 * wparam and lparam arguments into strings with the getInput helpers and passes them, with the
 * optional arg[5] text, to sendMessage. It then writes results back into those arguments through
 * the setOutput helpers and derives the long return value from the reply. RECT and its four fields
 * are shared by getRect and setRect, each of which relinks RECT to its argument first.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.gui.server.FontCmp;
import com.veltera.rts.FileImage;
import com.veltera.rts.UserHandles;
import com.veltera.rts_n.Factory;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.veltera.types_n.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowConstants;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/*
 * WF06D: return-code = DosCall( "WF06D" 
 *                              ,hControl 
 *                              ,message-number 
 *                              ,data1 
 *                              ,data2 
 *                              ,data3 )
 * Send a message to one Windows Object in a window, and get the result.         
 */
public class WF06D extends WowAbstractCall {
	/**
	 * Four 4-byte binary fields at offsets 0, 4, 8 and 12 overlay this 16-byte group and are read
	 * and written in left, top, right, bottom order.
	 */
	private PicX RECT = Factory.getVarAlphanum(Factory.getMem(16), 0, 16, false, null, null, null, "RECT", false, false);
    private NumericVar RECT_LEFT = Factory.getVarBinary(RECT, 0, 4, false, null, null, null, "RECT-LEFT", false, 5, 0, false, false, false, true);
    private NumericVar RECT_TOP = Factory.getVarBinary(RECT, 4, 4, false, null, null, null, "RECT-TOP", false, 5, 0, false, false, false, true);
    private NumericVar RECT_RIGHT = Factory.getVarBinary(RECT, 8, 4, false, null, null, null, "RECT-RIGHT", false, 5, 0, false, false, false, true);
    private NumericVar RECT_BOTTOM = Factory.getVarBinary(RECT, 12, 4, false, null, null, null, "RECT-BOTTOM", false, 5, 0, false, false, false, true);

    public Object call(Object[] arg) {
        long res = 0;
        if (arg.length >= 3 && arg[1] instanceof NumericVar && arg[2] instanceof NumericVar)
           	res = callImpl(arg);
        if (arg.length > 0 && arg[0] instanceof CobolVar)
            ((CobolVar)arg[0]).set(res);
        return NumericVar.literal(res, false);
    }
    
    private long callImpl(Object[] arg) {
		Object id = ((NumericVar)arg[1]).getId();
		if (!(id instanceof Widget)) 
		    return 0;
		
		Widget w = (Widget)id;
		int msgId = ((NumericVar)arg[2]).toint();
		
		// Missing optional arguments stay null and reach sendMessage as null; a present arg[3] or
		// arg[4] must be a CobolVar for the cast to succeed.
		CobolVar    wparamVar = arg.length > 3 ? (CobolVar)arg[3] : null;
		CobolVar    lparamVar = arg.length > 4 ? (CobolVar)arg[4] : null;
		// lparamVar is needed here too, because WM_NEXTDLGCTL uses it to decide whether wparam is
		// a handle.
		String		wparam = wparamVar != null ? getInputWParam(wparamVar, lparamVar, msgId) : null;
		String		lparam = lparamVar != null ? getInputLParam(lparamVar, msgId) : null;
		String 		aparam = arg.length > 5 ? arg[5].toString() : null;
		
		try {
			String ret = getWowGuiFactory().sendMessage(w.getClientId(), msgId, wparam, lparam, aparam);
			
			// Outputs are written only after the reply arrives, and only into arguments the caller
			// supplied.
			if (arg.length > 3)
				setOutputWParam(wparamVar, msgId, ret);
			if (arg.length > 4)
				setOutputLParam(wparamVar, lparamVar, msgId, ret);
			return getReturnValue(ret, msgId);
		}
		catch (IOException e) {
			ScreenUtility.handleIOException(e);
			return 0;
		}
    }

	/**
	 * For WM_GETTEXT, EM_GETLINE, CB_GETLBTEXT and LB_GETTEXT the result is the text length, or -1
	 * when the text is null. For LB_GETSELITEMS it is the item count, so "3,7,9" gives 3. Otherwise
	 * ret is parsed as a number, and non-numeric text gives 0.
	 */
	private long getReturnValue(String ret, int msgId) {
		switch (msgId) {
		case WowConstants.WM_GETTEXT:
		case WowConstants.EM_GETLINE:
		case WowConstants.CB_GETLBTEXT:
		case WowConstants.LB_GETTEXT:
			// The text itself goes into lparam through setOutputLParam, so a reply of "Hello"
			// returns 5.
			return ret != null ? ret.length() : -1;

		case WowConstants.WM_GETFONT:
			// maps the returned font id back to its user handle
			int fontId = Integer.parseInt(ret);
			// Returns the first user handle, counting up from getFirstId, whose FontCmp reports
			// this font id; a non-positive id or no match returns 0.
			if (fontId > 0) {
				int count = UserHandles.getIdCount();
				for (int h = UserHandles.getFirstId(); h < count; h++) {
			    		Object tmp = UserHandles.getId(h);
					if (tmp instanceof FontCmp)
						if (((FontCmp)tmp).getFontId(false) == fontId) {
							return h;
						}
				}
		    }
			return 0;

		case WowConstants.LB_GETSELITEMS:
			return ret == null || ret.isEmpty() ? 0 : ret.split("\\,").length;
		default:
			try {
				return Long.parseLong(ret);
			}
			catch (NumberFormatException e) {
				return 0; 
			}
		}
	}

	private String getInputWParam(CobolVar value, CobolVar lparamValue, int msgId) {
		switch (msgId) {
		case WowConstants.WM_NEXTDLGCTL:
			// A nonzero lparam marks wparam as a handle, and a widget id is sent as its client id;
			// otherwise the text of wparam is sent unchanged.
			if (lparamValue != null && lparamValue.toint() != 0 && value instanceof NumericVar) {
				Object id = ((NumericVar)value).getId();
				if (id instanceof Widget)
				    return Integer.toString(((Widget)id).getClientId());
			}
			return value.toString();
		case WowConstants.WM_SETFONT:
			if (value instanceof NumericVar) {
				Object id = ((NumericVar)value).getId();
				if (id instanceof FontCmp) 
					return Integer.toString(((FontCmp)id).getFontId(false));
			}
			// Anything that is not a font handle is sent as -1.
			return "-1";
		case WowConstants.EM_SETRECT:
		case WowConstants.EM_SETRECTNP:
			// The rectangle travels as text, so left 1, top 2, right 30, bottom 40 becomes
			// "1,2,30,40".
			return getRect(value);
		default:
			return value.toString();
		}
	}
	
	private String getInputLParam(CobolVar value, int msgId) {
		switch (msgId) {
		case WowConstants.WM_SETICON:
			if (value instanceof NumericVar) {
				Object id = ((NumericVar)value).getId();
				if (id instanceof FileImage) 
					return Integer.toString(((FileImage)id).getImageId());
			}
			// Likewise, an lparam that is not an image handle is sent as -1.
			return "-1";
		case WowConstants.EM_SETTABSTOPS:
		case WowConstants.LB_SETTABSTOPS:
			return getIntArray(value);
		default:
			return value.toString();
		}
	}

	private void setOutputWParam(CobolVar value, int msgId, String ret) {
		switch (msgId) {
		case WowConstants.EM_GETRECT:
		case WowConstants.CB_GETDROPPEDCONTROLRECT:
			setRect(value, ret);
			break;
		}
	}
	
	private void setOutputLParam(CobolVar wparamValue, CobolVar lparamValue, int msgId, String ret) {
		switch (msgId) {
		case WowConstants.WM_GETTEXT:
		case WowConstants.EM_GETLINE:
		case WowConstants.CB_GETLBTEXT:
		case WowConstants.LB_GETTEXT:
			lparamValue.set(ret != null ? ret : "0");
			break;
		case WowConstants.WM_GETICON:
			// maps the returned image id back to its user handle
			int imageId = Integer.parseInt(ret);
			if (imageId > 0) {
				int count = UserHandles.getIdCount();
				for (int h = UserHandles.getFirstId(); h < count; h++) {
			    		Object tmp = UserHandles.getId(h);
					if (tmp instanceof FileImage)
						if (((FileImage)tmp).getImageId() == imageId) {
							lparamValue.set(h);
							return;
						}
				}
		    }
			// Unlike WM_GETFONT, an image id with no matching handle is stored as the raw id
			// rather than 0.
			lparamValue.set(imageId);
			break;
		case WowConstants.LB_GETSELITEMS:
			// wparam carries the caller's limit on how many selections to store.
			int count = wparamValue != null ? wparamValue.toint() : 0;
			setIntArray(lparamValue, count, ret);
			break;
		case WowConstants.LB_GETITEMRECT:
			setRect(lparamValue, ret);
			break;
		}
	}

	private void setRect(CobolVar value, String ret) {
		RECT.link(value);
		// A reply with fewer than four numbers stops at the first missing index, and fields
		// already set keep their new values: "5,6" sets only left and top.
		String[] bounds = ret.split("\\,");
		try {
			RECT_LEFT.set(Integer.parseInt(bounds[0]));
			RECT_TOP.set(Integer.parseInt(bounds[1]));
			RECT_RIGHT.set(Integer.parseInt(bounds[2]));
			RECT_BOTTOM.set(Integer.parseInt(bounds[3]));
		}
		catch (Exception e) {
			// Ignored
		}
	}

	private void setIntArray(CobolVar value, int count, String ret) {
		int dim[] = value.getDimensions();
		if (dim != null && dim.length > 0) {
		    // A positive count is capped at the table size, and zero or a negative count fills the
		    // whole first dimension. With count 2, a table of 5 and the reply "3,7,9", only 3 and
		    // 7 are stored.
		    int n = count > 0 ? Math.min(count, dim[0]) : dim[0];
		    String items[] = ret.split("\\,");
		    for (int i = 0; i < n && i < items.length; i++) {
		        try {
					// A non-numeric entry leaves that element unchanged, and the loop moves on.
					value.intAt(i).set(Integer.parseInt(items[i]));
		        }
		        catch (NumberFormatException e) {
		        	// Ignored
		        }
		    }
		}
	}
	
	private String getIntArray(CobolVar value) {
		StringBuilder sb = new StringBuilder();
		int dim[] = value.getDimensions();
		if (dim != null && dim.length > 0) {
		    // Only the first dimension is walked; a value whose getDimensions is null or empty is
		    // sent as its single integer.
		    int n = dim[0];
		    for (int i = 0; i < n; i++) {
		    	if (i > 0)
		    		sb.append(',');
		    	sb.append(value.intAt(i).toint());
		    }
		} else
	    	sb.append(value.toint());
		return sb.toString();
	}

	private String getRect(CobolVar value) {
		RECT.link(value);
		StringBuilder sb = new StringBuilder();
		try {
			// If reading a field throws, the text built so far is returned, so it can hold fewer
			// than four numbers.
			int i = RECT_LEFT.toint();
			sb.append(i);
			i = RECT_TOP.toint();
			sb.append(',');
			sb.append(i);
			i = RECT_RIGHT.toint();
			sb.append(',');
			sb.append(i);
			i = RECT_BOTTOM.toint();
			sb.append(',');
			sb.append(i);
		}
		catch (Exception e) {
			// Ignored
		}
		return sb.toString();
	}
}
