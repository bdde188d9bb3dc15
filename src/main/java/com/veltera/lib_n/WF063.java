/*
 * Shows a message box through the GUI factory and reports the button result. call requires five
 * arguments with a numeric handle in arg[1] and links the flag group to arg[4]. callImpl then
 * resolves the owner window and passes arg[2] and arg[3] as text, plus four getFlag values built
 * from the switch groups. The result goes into arg[0] when that is a CobolVar and into the
 * returned numeric literal. A rejected call or an IOException gives 0.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts_n.Factory;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.veltera.types_n.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/*
 * WF063: Show a Message Box
 */
public class WF063 extends WowAbstractCall {
    private PicX N = Factory.getStrLiteral("N");
    /**
     * An 18-byte group with one-byte switches at offsets 0 to 17; the offsets follow the switch
     * names alphabetically, not the order in which callImpl groups them.
     */
    private PicX MESSAGE_BOX_FLAGS = Factory.getVarAlphanum(Factory.getMem(18), 0, 18, false, null, null, null, "MESSAGE-BOX-FLAGS", false, false);
    private PicX       MB_ABORTRETRYIGNORE_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 0, 1, false, N, null, null, "MB-ABORTRETRYIGNORE-SW", false, false);
    private PicX       MB_APPLMODAL_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 1, 1, false, N, null, null, "MB-APPLMODAL-SW", false, false);
    private PicX       MB_DEFBUTTON1_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 2, 1, false, N, null, null, "MB-DEFBUTTON1-SW", false, false);
    private PicX       MB_DEFBUTTON2_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 3, 1, false, N, null, null, "MB-DEFBUTTON2-SW", false, false);
    private PicX       MB_DEFBUTTON3_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 4, 1, false, N, null, null, "MB-DEFBUTTON3-SW", false, false);
    private PicX       MB_ICONASTERISK_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 5, 1, false, N, null, null, "MB-ICONASTERISK-SW", false, false);
    private PicX       MB_ICONEXCLAMATION_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 6, 1, false, N, null, null, "MB-ICONEXCLAMATION-SW", false, false);
    private PicX       MB_ICONHAND_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 7, 1, false, N, null, null, "MB-ICONHAND-SW", false, false);
    private PicX       MB_ICONINFORMATION_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 8, 1, false, N, null, null, "MB-ICONINFORMATION-SW", false, false);
    private PicX       MB_ICONQUESTION_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 9, 1, false, N, null, null, "MB-ICONQUESTION-SW", false, false);
    private PicX       MB_ICONSTOP_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 10, 1, false, N, null, null, "MB-ICONSTOP-SW", false, false);
    private PicX       MB_OK_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 11, 1, false, N, null, null, "MB-OK-SW", false, false);
    private PicX       MB_OKCANCEL_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 12, 1, false, N, null, null, "MB-OKCANCEL-SW", false, false);
    private PicX       MB_RETRYCANCEL_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 13, 1, false, N, null, null, "MB-RETRYCANCEL-SW", false, false);
    private PicX       MB_SYSTEMMODAL_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 14, 1, false, N, null, null, "MB-SYSTEMMODAL-SW", false, false);
    private PicX       MB_TASKMODAL_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 15, 1, false, N, null, null, "MB-TASKMODAL-SW", false, false);
    private PicX       MB_YESNO_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 16, 1, false, N, null, null, "MB-YESNO-SW", false, false);
    private PicX       MB_YESNOCANCEL_SW = Factory.getVarAlphanum(MESSAGE_BOX_FLAGS, 17, 1, false, N, null, null, "MB-YESNOCANCEL-SW", false, false);

    public Object call(Object[] arg) {
    	int return_code = 0;
        if (arg.length == 5 && arg[1] instanceof NumericVar) {
        	// Linking redirects the group, and so every switch declared over it, to the caller's
        	// fifth argument. The link is held in instance fields and stays until the next call
        	// re-links it.
        	MESSAGE_BOX_FLAGS.link((CobolVar)arg[4]);
    		return_code = callImpl(arg);
        }
        // Runs whether or not the message box was shown, so a CobolVar in arg[0] is overwritten
        // with 0 after a rejected call.
        if (arg.length > 0 && arg[0] instanceof CobolVar) {
        	((CobolVar)arg[0]).set(return_code);
        }
        return NumericVar.literal(return_code, false);
    }
    
    private int callImpl(Object[] arg) {
    	// Stays -1 when the handle is not a FORM_TYPE widget; the box is still shown in that case.
    	int idWindow = -1;
        // This check repeats the one in call, which only reaches callImpl with a numeric arg[1].
        if (arg[1] instanceof NumericVar) {
            Object id = ((NumericVar)arg[1]).getId();
            if (id instanceof Widget) {
                Widget w = (Widget)id;
                if (w.getType() == Widget.FORM_TYPE) {
                	idWindow = w.getClientId();
                }
            }
        }
        try {
			// Each getFlag call gets one group of switches, in this argument order: modality,
			// icon, button set and default button. The factory's int result is returned as is.
			return getWowGuiFactory().showMessageBox(idWindow, arg[2].toString(), arg[3].toString(),
					getFlag(MB_APPLMODAL_SW, MB_SYSTEMMODAL_SW, MB_TASKMODAL_SW),
					getFlag(MB_ICONASTERISK_SW, MB_ICONEXCLAMATION_SW, MB_ICONHAND_SW, MB_ICONINFORMATION_SW, MB_ICONQUESTION_SW, MB_ICONSTOP_SW),
					getFlag(MB_OK_SW, MB_OKCANCEL_SW, MB_RETRYCANCEL_SW, MB_YESNO_SW, MB_YESNOCANCEL_SW, MB_ABORTRETRYIGNORE_SW),
					getFlag(MB_DEFBUTTON1_SW, MB_DEFBUTTON2_SW, MB_DEFBUTTON3_SW));
        }
        catch (IOException e) {
        	ScreenUtility.handleIOException(e);
        	return 0;
        }
    }
}
