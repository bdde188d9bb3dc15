/*
 * Changes one item of a menu widget. call needs exactly six arguments with a NumericVar at index
 * 1; it then links MENU_FLAGS onto args[3] so the switch fields read the caller's flag record.
 * callImpl checks that args[1] refers to a menu widget, builds the item value from args[5],
 * gathers the flag groups with getFlag and calls modifyMenu. The factory result, or a submenu
 * handle when the popup switch is set, goes into args[4]. The 1/0 outcome is stored into args[0]
 * when it is a CobolVar and is also returned.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.Factory;
import com.veltera.rts.FileImage;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.veltera.types.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * Wrapper of miscellaneous API.
 * 
 * <ul>
 * <li>Change a Menu Item</li>
 * </ul>
 * 
 */

public class WF064 extends WowAbstractCall { 
	
    /**
     * Besides being handed to each switch, N also fills the first slot of the break group passed
     * to modifyMenu.
     */
    private PicX N = PicX.literal("N");
	/**
	 * A 30-byte record; the switches only read offsets 5 to 12 and 14 to 19, so the other bytes of
	 * the caller's record are never looked at here.
	 */
	private PicX MENU_FLAGS = Factory.getVarAlphanum(Factory.getMem(30), 0, 30, false, null, null, null,"MENU-FLAGS", false, false);
	private PicX MF_BYCOMMAND_SW = Factory.getVarAlphanum(MENU_FLAGS, 5, 1, false, N, null, null,"MF-BYCOMMAND-SW", false, false);
	private PicX MF_BYPOSITION_SW = Factory.getVarAlphanum(MENU_FLAGS, 6, 1, false, N, null, null,"MF-BYPOSITION-SW", false, false);
	private PicX MF_SEPARATOR_SW = Factory.getVarAlphanum(MENU_FLAGS, 7, 1, false, N, null, null,"MF-SEPARATOR-SW", false, false);
	private PicX MF_ENABLED_SW = Factory.getVarAlphanum(MENU_FLAGS, 8, 1, false, N, null, null,"MF-ENABLED-SW", false, false);
	private PicX MF_GRAYED_SW = Factory.getVarAlphanum(MENU_FLAGS, 9, 1, false, N, null, null,"MF-GRAYED-SW", false, false);
	private PicX MF_DISABLED_SW = Factory.getVarAlphanum(MENU_FLAGS, 10, 1, false, N, null, null,"MF-DISABLED-SW", false, false);
	private PicX MF_UNCHECKED_SW = Factory.getVarAlphanum(MENU_FLAGS, 11, 1, false, N, null, null,"MF-UNCHECKED-SW", false, false);
	private PicX MF_CHECKED_SW = Factory.getVarAlphanum(MENU_FLAGS, 12, 1, false, N, null, null,"MF-CHECKED-SW", false, false);
	private PicX MF_STRING_SW = Factory.getVarAlphanum(MENU_FLAGS, 14, 1, false, N, null, null,"MF-STRING-SW", false, false);
	private PicX MF_BITMAP_SW = Factory.getVarAlphanum(MENU_FLAGS, 15, 1, false, N, null, null,"MF-BITMAP-SW", false, false);
	private PicX MF_OWNERDRAW_SW = Factory.getVarAlphanum(MENU_FLAGS, 16, 1, false, N, null, null,"MF-OWNERDRAW-SW", false, false);
	private PicX MF_POPUP_SW = Factory.getVarAlphanum(MENU_FLAGS, 17, 1, false, N, null, null,"MF-POPUP-SW", false, false);
	private PicX MF_MENUBARBREAK_SW = Factory.getVarAlphanum(MENU_FLAGS, 18, 1, false, N, null, null,"MF-MENUBARBREAK-SW", false, false);
	private PicX MF_MENUBREAK_SW = Factory.getVarAlphanum(MENU_FLAGS, 19, 1, false, N, null, null,"MF-MENUBREAK-SW", false, false);
	
    public Object call(Object[] args) {
        int ret = 0;
        if (args.length == 6) {
            if (args[1] instanceof NumericVar) {
                //link the structure
                MENU_FLAGS.link((CobolVar)args[3]);
                // callImpl runs only after the link above, since every getFlag call reads bytes of
                // the linked record.
                ret = callImpl(args);
            }
        }
        if (args.length > 0) {
            if (args[0] instanceof CobolVar)
                ((CobolVar)args[0]).set(ret);
        }
        return NumericVar.literal(ret,false);
    }

    private int callImpl(Object[] args) {
        try {
            Object id = ((NumericVar)args[1]).getId();
            if (!(id instanceof Widget)) {
                return 0;
            }
            Widget w = (Widget)id;
            /* MENU_TYPE = menu widget */
            if (w.getType() != Widget.MENU_TYPE) {
                return 0;
            }
            // When the string, bitmap and owner-draw switches give 1 and args[5] is a handle to a
            // FileImage, the item becomes that image's id in decimal, so image 42 is sent as "42".
            int menuApp = getFlag(MF_STRING_SW,MF_BITMAP_SW,MF_OWNERDRAW_SW);
            String item = null;
            if (menuApp == 1 && args[5] instanceof NumericVar) {
                Object obj = ((NumericVar)args[5]).getId();
                if (obj instanceof FileImage) {
                    item = Integer.toString(((FileImage)obj).getImageId());
                }
            }
            // In every other case, including a bitmap request without an image handle, the text of
            // args[5] is sent.
            if (item == null) {
                item = args[5].toString();
            }
            boolean popup = getFlag(MF_POPUP_SW);
            // args[2] gives the item's command id or position, and the by-command/by-position
            // group decides which of the two it is.
            int ret = getWowGuiFactory().modifyMenu(w.getClientId(),((CobolVar)args[2]).toint(),
                    getFlag(MF_BYCOMMAND_SW,MF_BYPOSITION_SW) > 0,
                    item,menuApp, getFlag(MF_UNCHECKED_SW,MF_CHECKED_SW) > 0, 
                    getFlag(MF_ENABLED_SW,MF_DISABLED_SW,MF_GRAYED_SW),
                    getFlag(N,MF_MENUBARBREAK_SW,MF_MENUBREAK_SW),
                    getFlag(MF_SEPARATOR_SW), popup);
            // With popup set, ret is taken as the client id of the submenu and mapped back to a
            // handle through findWidget. A negative ret leaves h[0] at its initial 0, and an
            // unmatched or non-menu widget also resets it to 0.
            if (popup) {
                int[] h = new int[1];
                if (ret >= 0) {
                    Widget menu = WowSystem.findWidget(ret, h);
                    if (menu == null || menu.getType() != Widget.MENU_TYPE) {
                        h[0] = 0;
                    }
                }
                ((CobolVar)args[4]).set(h[0]);
            } else {
                ((CobolVar)args[4]).set(ret);
            }
            // 1 is returned even when modifyMenu gave a negative result; that result still reaches
            // args[4].
            return 1;
        } catch (IOException e) {
            // An I/O failure is handled by ScreenUtility and the call then returns 0.
            ScreenUtility.handleIOException(e);
        }
        return 0;
    }
    
}
