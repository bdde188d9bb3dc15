/*
 * Sends a message to a widget and turns its reply back into caller variables. callImpl converts
 * wParam and lParam to strings according to the message id, calls sendMessage, then decodes the
 * reply string into the output parameters and a long return value. The RECT fields are shared:
 * getRect and setRect each relink RECT onto the caller's variable first, so the four fields always
 * address the variable linked most recently. The return value is also stored into args[0] when it
 * is a CobolVar.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.gui.server.FontCmp;
import com.veltera.rts.Factory;
import com.veltera.rts.FileImage;
import com.veltera.rts.UserHandles;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.veltera.types.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowConstants;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * Wrapper of miscellaneous API.
 * 
 * <ul>
 * <li>SEND MESSAGE</li>
 * </ul>
 * 
 */

public class WF06D extends WowAbstractCall { 
	
	/**
	 * A 16-byte view with four 4-byte binary fields at offsets 0, 4, 8 and 12, in the order left,
	 * top, right, bottom.
	 */
	private PicX RECT = Factory.getVarAlphanum(Factory.getMem(16), 0, 16, false, null, null, null,"RECT", false, false);
	private NumericVar RECT_LEFT = Factory.getVarBinary(RECT, 0, 4, false, null, null, null,"RECT-LEFT", false, 5, 0, false,false,false,true);
	private NumericVar RECT_TOP = Factory.getVarBinary(RECT, 4, 4, false, null, null, null,"RECT-TOP", false, 5, 0, false,false,false,true);
	private NumericVar RECT_RIGHT = Factory.getVarBinary(RECT, 8, 4, false, null, null, null,"RECT-RIGHT", false, 5, 0, false,false,false,true);
	private NumericVar RECT_BOTTOM = Factory.getVarBinary(RECT, 12, 4, false, null, null, null,"RECT-BOTTOM", false, 5, 0, false,false,false,true);
			
    public Object call(Object[] args) {
        // The status is kept as a long so message results wider than an int can pass through.
        long ret = 0;
        // The handle and message id are required; wParam, lParam and the extra argument at index 5
        // are optional.
        if (args.length >= 3) {
            if (args[1] instanceof NumericVar 
                    && args[2] instanceof NumericVar) {
                ret = callImpl(args);
            }
        }
        if (args.length > 0) {
            if (args[0] instanceof CobolVar)
                ((CobolVar)args[0]).set(ret);
        }
        return NumericVar.literal(ret,false);
    }

    private long callImpl(Object[] args) {
        Object id = ((NumericVar)args[1]).getId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        Widget w = (Widget)id;
        int msgId = ((NumericVar)args[2]).toint();
        // A missing parameter stays null, skips its input conversion and reaches sendMessage as
        // null.
        CobolVar wParamVar = args.length > 3 ? (CobolVar)args[3] : null;
        CobolVar lParamVar = args.length > 4 ? (CobolVar)args[4] : null;
        // lParam is passed in as well, because for WM_NEXTDLGCTL its value decides how wParam is
        // encoded.
        String wparam = wParamVar != null ? getInputWParam(wParamVar, lParamVar, msgId) : null;
        String lparam = lParamVar != null ? getInputLParam(lParamVar,msgId) : null;
        String aparam = args.length > 5 ? args[5].toString() : null;
        try {
            String ret = getWowGuiFactory().sendMessage(w.getClientId(), msgId, wparam, lparam, aparam);
            // Outputs are written only after the reply arrives. wParamVar is also handed to the
            // lParam writer, because LB_GETSELITEMS takes its item count from it.
            if (args.length > 3)
                setOutputWParam(wParamVar, msgId, ret);
            if (args.length > 4) 
                setOutputLParam(wParamVar, lParamVar, msgId, ret);
            return getReturnValue(ret, msgId);
        } catch (IOException e) {
            ScreenUtility.handleIOException(e);
        }
        return 0;
    }

    /**
     * Text messages return the reply length, so a reply of "Hello" gives 5, and a null reply gives
     * -1.
     */
    private long getReturnValue(String ret, int msgId) {
        switch (msgId) {
        case WowConstants.WM_GETTEXT:
        case WowConstants.EM_GETLINE:
        case WowConstants.CB_GETLBTEXT:
        case WowConstants.LB_GETTEXT:
            /* return string length */
            return ret != null ? ret.length() : -1;
        case WowConstants.WM_GETFONT:
            {
                // The reply is parsed as a font id, and user handles from the first id up to the
                // count are scanned for a FontCmp with that id. The matching handle number is
                // returned, or 0 when no handle matches or the id is not positive.
                int fontId = Integer.parseInt(ret);
                if (fontId > 0) {
                    int count = UserHandles.getIdCount();
                    for (int h = UserHandles.getFirstId();h < count;++h) {
                        Object tmp = UserHandles.getId(h);
                        if (tmp instanceof FontCmp 
                                && ((FontCmp)tmp).getFontId(false) == fontId) {
                            return h;
                        }
                    }
                }
            }
            return 0;
        case WowConstants.LB_GETSELITEMS:
            // Counts comma-separated entries, e.g. "3,7,9" gives 3; no text gives 0.
            return ret == null || ret.isEmpty() ? 0 : ret.split("\\,").length;
        }
        // Every other message returns the reply parsed as a long, so "12" gives 12; a null or
        // non-numeric reply makes parseLong throw NumberFormatException, which leads to 0.
        try {
            return Long.parseLong(ret);
        } catch (NumberFormatException e) {
        }        
        return 0;
    }

    private String getInputWParam(CobolVar cv,CobolVar cvl, int msgId) {
        switch (msgId) {
        case WowConstants.WM_NEXTDLGCTL:
            // With a nonzero lParam, a wParam that holds a widget handle is sent as that widget's
            // client id; otherwise wParam is sent as its own text.
            if (cvl != null && cvl.toint() != 0) {
                if (cv instanceof NumericVar) {
                    Object id = ((NumericVar)cv).getId();
                    if (id instanceof Widget)
                        return Integer.toString(((Widget)id).getClientId());
                }
            } 
            return cv.toString();
        case WowConstants.EM_SETRECT:
        case WowConstants.EM_SETRECTNP:
            // The rectangle is read from the caller's variable as "left,top,right,bottom".
            return getRect(cv);
        case WowConstants.WM_SETFONT:
            // A handle to a FontCmp is sent as its font id; anything else is sent as "-1".
            if (cv instanceof NumericVar) {
                Object id = ((NumericVar)cv).getId();
                if (id instanceof FontCmp)
                    return Integer.toString(((FontCmp)id).getFontId(false));
            } 
            return "-1";
        }
        return cv.toString();
    }
    
    private String getInputLParam(CobolVar cv,int msgId) {
        switch (msgId) {
        // A handle to a FileImage is sent as its image id; anything else is sent as "-1".
        case WowConstants.WM_SETICON:
            if (cv instanceof NumericVar) {
                Object id = ((NumericVar)cv).getId();
                if (id instanceof FileImage) {
                    return Integer.toString(((FileImage)id).getImageId());
                }
            }
            return "-1";
        case WowConstants.EM_SETTABSTOPS:
        case WowConstants.LB_SETTABSTOPS:
            // Tab stops are sent as a comma-separated list of integers.
            return getIntArray(cv);            
        }
        return cv.toString();
    }
    
    private void setOutputWParam(CobolVar cv,int msgId, String ret) {
        // Only the two rectangle queries write back into wParam; every other message leaves it
        // untouched.
        switch (msgId) {
        case WowConstants.EM_GETRECT:
        case WowConstants.CB_GETDROPPEDCONTROLRECT:
            /* RECT* */
            setRect(cv, ret);
            break;
        default:
            break;
        }
    }
    
    private void setOutputLParam(CobolVar cvw,CobolVar cvl, int msgId, String ret) {
        switch (msgId) {
        case WowConstants.WM_GETTEXT:
        case WowConstants.EM_GETLINE:
        case WowConstants.CB_GETLBTEXT:
        case WowConstants.LB_GETTEXT:
           // The reply text is copied into lParam, and a null reply is stored as "0".
           cvl.set(ret != null ? ret : "0");
           break;
        case WowConstants.WM_GETICON:
            {
                /* map the image id back to its handle */
                int imageId = Integer.parseInt(ret);
                // For example, a reply of "7" where handle 3 holds FileImage 7 stores 3. When no
                // handle matches, or the id is not positive, the raw image id is stored.
                if (imageId > 0) {
                    int count = UserHandles.getIdCount();
                    for (int h = UserHandles.getFirstId();h < count;++h) {
                        Object tmp = UserHandles.getId(h);
                        if (tmp instanceof FileImage && ((FileImage)tmp).getImageId() == imageId) {
                            cvl.set(h);
                            return;
                        }
                    }
                }
                cvl.set(imageId);
                break;
            }
        case WowConstants.LB_GETSELITEMS:
            {
                // The number of entries to fill comes from wParam, and 0 means no limit beyond the
                // table size.
                int count = cvw != null ? cvw.toint() : 0;
                setIntArray(cvl,count,ret);
                break;
            }
        case WowConstants.LB_GETITEMRECT:
            /* RECT* */
            setRect(cvl, ret);
            break;
        }
    }
    
	private void setRect(CobolVar cv, String ret) {
	    RECT.link(cv);
        // The reply must carry four comma-separated integers. On a short or bad reply the
        // exception is swallowed, and the fields set before the failure keep their new values, so
        // "10,20,30" updates left, top and right but leaves bottom unchanged.
        String[] bounds = ret.split("\\,");
        try {
            RECT_LEFT.set(Integer.parseInt(bounds[0]));
            RECT_TOP.set(Integer.parseInt(bounds[1]));
            RECT_RIGHT.set(Integer.parseInt(bounds[2]));
            RECT_BOTTOM.set(Integer.parseInt(bounds[3]));
        } catch (Exception e) {}
    }

    /**
     * Only table variables are filled, and a scalar target is left unchanged. For example, with a
     * table of 10, a count of 3 and a reply of "4,8,15,16", entries 0 to 2 become 4, 8 and 15.
     * Non-numeric items are skipped and keep their old value.
     */
    private void setIntArray(CobolVar cv,int count, String ret) {
        int [] dim = cv.getDimensions();
        if (dim != null && dim.length > 0) {
            /*table*/
            int n = dim[0];
            if (count > 0)
                n = Math.min(count, dim[0]);
            String [] items = ret.split("\\,");
            for (int i = 0; i < n && i < items.length; ++i) {
                try { 
                    cv.intAt(i).set(Integer.parseInt(items[i]));
                } catch (NumberFormatException e) {}
            }
        }        
    }
    
    /**
     * A table gives every entry of its first dimension joined by commas, for example "8,16,24",
     * while a scalar gives one integer.
     */
    private String getIntArray(CobolVar cv) {
        int [] dim = cv.getDimensions();
        StringBuilder sb = new StringBuilder();
        if (dim != null && dim.length > 0) {
            /*table*/
            int n = dim[0]; 
            for (int i = 0; i < n; ++i) {
                if (i > 0) sb.append(',');
                sb.append(cv.intAt(i).toint());
            }
        } else {
            sb.append(cv.toint());
        }
        return sb.toString();
    }
    
    /**
     * If reading a field throws, the string holds only the values read before it, for example
     * "10,20".
     */
    private String getRect(CobolVar cv) {
        RECT.link(cv);
        StringBuilder sb = new StringBuilder();
        try {
            int i = RECT_LEFT.toint();
            sb.append(i);
            i = RECT_TOP.toint();
            sb.append(',').append(i);
            i = RECT_RIGHT.toint();
            sb.append(',').append(i);
            i = RECT_BOTTOM.toint();
            sb.append(',').append(i);            
        } catch (Exception e) {}
        return sb.toString();
    }
}
