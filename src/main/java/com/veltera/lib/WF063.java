/*
 * Shows a message box for a window and reports which result the GUI factory gave back. call
 * accepts exactly five arguments with a NumericVar at index 1, links the MESSAGE_BOX_FLAGS record
 * onto the caller's fifth argument, and only then runs callImpl. callImpl reads the eighteen
 * one-byte switches through getFlag, so they must see the caller's record. The result, 0 on any
 * rejected input or I/O failure, is stored into args[0] when it is a CobolVar and is also returned
 * as a numeric literal.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.Factory;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.veltera.types.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * Wrapper of miscellaneous API.
 * 
 * <ul>
 * <li>Windows Message Box</li>
 * </ul>
 * 
 */

public class WF063 extends WowAbstractCall { 
	
    /**
     * The literal N is handed to every switch below as the same constructor argument.
     */
    private PicX N = Factory.getStrLiteral("N");
	/**
	 * An 18-byte record built over its own Factory.getMem block; call relinks it onto the caller's
	 * record before any switch is read.
	 */
	private PicX MESSAGE_BOX_FLAGS = Factory.getVarAlphanum(
		Factory.getMem(18), 0, 18, false, null, null, null,"MESSAGE-BOX-FLAGS", false, false
	);
	/**
	 * Each switch is one byte of MESSAGE_BOX_FLAGS, at offsets 0 through 17 in declaration order,
	 * so changing an offset changes which byte of the caller's record that flag is read from.
	 */
	private PicX MB_ABORTRETRYIGNORE_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 0, 1, false, N, null, null, "MB-ABORTRETRYIGNORE-SW", false, false
	);
	private PicX MB_APPLMODAL_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 1, 1, false, N, null, null, "MB-APPLMODAL-SW", false, false
	);
	private PicX MB_DEFBUTTON1_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 2, 1, false, N, null, null, "MB-DEFBUTTON1-SW", false, false
	);
	private PicX MB_DEFBUTTON2_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 3, 1, false, N, null, null, "MB-DEFBUTTON2-SW", false, false
	);
	private PicX MB_DEFBUTTON3_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 4, 1, false, N, null, null, "MB-DEFBUTTON3-SW", false, false
	);
	private PicX MB_ICONASTERISK_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 5, 1, false, N, null, null, "MB-ICONASTERISK-SW", false, false
	);
	private PicX MB_ICONEXCLAMATION_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 6, 1, false, N, null, null, "MB-ICONEXCLAMATION-SW", false, false
	);
	private PicX MB_ICONHAND_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 7, 1, false, N, null, null, "MB-ICONHAND-SW", false, false
	);
	private PicX MB_ICONINFORMATION_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 8, 1, false, N, null, null, "MB-ICONINFORMATION-SW", false, false
	);
	private PicX MB_ICONQUESTION_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 9, 1, false, N, null, null, "MB-ICONQUESTION-SW", false, false
	);
	private PicX MB_ICONSTOP_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 10, 1, false, N, null, null, "MB-ICONSTOP-SW", false, false
	);
	private PicX MB_OK_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 11, 1, false, N, null, null, "MB-OK-SW", false, false
	);
	private PicX MB_OKCANCEL_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 12, 1, false, N, null, null, "MB-OKCANCEL-SW", false, false
	);
	private PicX MB_RETRYCANCEL_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 13, 1, false, N, null, null, "MB-RETRYCANCEL-SW", false, false
	);
	private PicX MB_SYSTEMMODAL_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 14, 1, false, N, null, null, "MB-SYSTEMMODAL-SW", false, false
	);
	private PicX MB_TASKMODAL_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 15, 1, false, N, null, null, "MB-TASKMODAL-SW", false, false
	);
	private PicX MB_YESNO_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 16, 1, false, N, null, null, "MB-YESNO-SW", false, false
	);
	private PicX MB_YESNOCANCEL_SW = Factory.getVarAlphanum(
		MESSAGE_BOX_FLAGS, 17, 1, false, N, null, null, "MB-YESNOCANCEL-SW", false, false
	);
	
	
    public Object call(Object[] args) {
        int ret = 0;
        // Any count other than five, or a non-numeric handle at index 1, skips the box and leaves
        // ret at 0.
        if (args.length == 5) {
            if (args[1] instanceof NumericVar) {
                //link the structure
                MESSAGE_BOX_FLAGS.link((CobolVar)args[4]);
                ret = callImpl(args);
            }
        }
        // The status is written back even when the box was skipped, so a caller with one argument
        // still gets its 0.
        if (args.length > 0) {
            if (args[0] instanceof CobolVar)
                ((CobolVar)args[0]).set(ret);
        }
        return NumericVar.literal(ret,false);
    }

    private int callImpl(Object[] args) {
        // The window id stays -1 unless args[1] refers to a widget of form type; that -1 is still
        // passed on to showMessageBox.
        int windowId = -1;
        if (args[1] instanceof NumericVar) {
            Object id = ((NumericVar)args[1]).getId();
            if (id instanceof Widget) {
                Widget w = (Widget)id;
                /* FORM_TYPE = window widget */
                if (w.getType() == Widget.FORM_TYPE) {
                    windowId = w.getClientId();
                }
            }
        }
        try {
            // args[2] and args[3] go over as text; the switches are then grouped as modality
            // (three), icon (six), buttons (six) and default button (three), each group reduced by
            // a single getFlag call.
            return getWowGuiFactory().showMessageBox(windowId,args[2].toString(),
                    args[3].toString(), 
                    getFlag(MB_APPLMODAL_SW,MB_SYSTEMMODAL_SW,MB_TASKMODAL_SW), 
                    getFlag(MB_ICONASTERISK_SW,MB_ICONEXCLAMATION_SW,MB_ICONHAND_SW,MB_ICONINFORMATION_SW,
                    MB_ICONQUESTION_SW,MB_ICONSTOP_SW),
                    getFlag(MB_OK_SW,MB_OKCANCEL_SW,MB_RETRYCANCEL_SW,MB_YESNO_SW, MB_YESNOCANCEL_SW,MB_ABORTRETRYIGNORE_SW), 
                    getFlag(MB_DEFBUTTON1_SW,MB_DEFBUTTON2_SW,MB_DEFBUTTON3_SW)
                    );
        } catch (IOException e) {
            // On an I/O failure, ScreenUtility handles the exception and the method falls through
            // to return 0.
            ScreenUtility.handleIOException(e);
        }
        return 0;
    }
   
}
