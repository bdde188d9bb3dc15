/*
 * Changes one item of a menu widget through the GUI factory. call needs six arguments with a
 * numeric menu handle in arg[1], and it links the 30-byte flag group to arg[3] before callImpl
 * reads the switches. callImpl builds the item text from arg[5], passes arg[2] as the item key and
 * the switch groups to modifyMenu, then writes the factory result, or the handle of a created
 * popup, into arg[4]. Its 1 or 0 status goes into arg[0] when that is a CobolVar, and into the
 * returned literal.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.FileImage;
import com.veltera.rts_n.Factory;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.veltera.types_n.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/*
 * WF064: Modify an item in a menu
 */
public class WF064 extends WowAbstractCall {
    private PicX N = PicX.literal("N");
    /**
     * Switches occupy offsets 5 to 19 with 13 skipped; offsets 0 to 4, 13 and 20 to 29 of the
     * group are not read by this class.
     */
    private PicX MENU_FLAGS = Factory.getVarAlphanum(Factory.getMem(30), 0, 30, false, null, null, null, "MENU-FLAGS", false, false);
    private PicX       MF_BYCOMMAND_SW = Factory.getVarAlphanum(MENU_FLAGS, 5, 1, false, N, null, null, "MF-BYCOMMAND-SW", false, false);
    private PicX       MF_BYPOSITION_SW = Factory.getVarAlphanum(MENU_FLAGS, 6, 1, false, N, null, null, "MF-BYPOSITION-SW", false, false);
    private PicX       MF_SEPARATOR_SW = Factory.getVarAlphanum(MENU_FLAGS, 7, 1, false, N, null, null, "MF-SEPARATOR-SW", false, false);
    private PicX       MF_ENABLED_SW = Factory.getVarAlphanum(MENU_FLAGS, 8, 1, false, N, null, null, "MF-ENABLED-SW", false, false);
    private PicX       MF_GRAYED_SW = Factory.getVarAlphanum(MENU_FLAGS, 9, 1, false, N, null, null, "MF-GRAYED-SW", false, false);
    private PicX       MF_DISABLED_SW = Factory.getVarAlphanum(MENU_FLAGS, 10, 1, false, N, null, null, "MF-DISABLED-SW", false, false);
    private PicX       MF_UNCHECKED_SW = Factory.getVarAlphanum(MENU_FLAGS, 11, 1, false, N, null, null, "MF-UNCHECKED-SW", false, false);
    private PicX       MF_CHECKED_SW = Factory.getVarAlphanum(MENU_FLAGS, 12, 1, false, N, null, null, "MF-CHECKED-SW", false, false);
    private PicX       MF_STRING_SW = Factory.getVarAlphanum(MENU_FLAGS, 14, 1, false, N, null, null, "MF-STRING-SW", false, false);
    private PicX       MF_BITMAP_SW = Factory.getVarAlphanum(MENU_FLAGS, 15, 1, false, N, null, null, "MF-BITMAP-SW", false, false);
    private PicX       MF_OWNERDRAW_SW = Factory.getVarAlphanum(MENU_FLAGS, 16, 1, false, N, null, null, "MF-OWNERDRAW-SW", false, false);
    private PicX       MF_POPUP_SW = Factory.getVarAlphanum(MENU_FLAGS, 17, 1, false, N, null, null, "MF-POPUP-SW", false, false);
    private PicX       MF_MENUBARBREAK_SW = Factory.getVarAlphanum(MENU_FLAGS, 18, 1, false, N, null, null, "MF-MENUBARBREAK-SW", false, false);
    private PicX       MF_MENUBREAK_SW = Factory.getVarAlphanum(MENU_FLAGS, 19, 1, false, N, null, null, "MF-MENUBREAK-SW", false, false);

    public Object call(Object[] arg) {
        int return_code = 0;
        if (arg.length == 6 && arg[1] instanceof NumericVar) {
        	// Must come before callImpl, because every switch read there reflects whatever storage
        	// the group is linked to.
        	MENU_FLAGS.link((CobolVar)arg[3]);
            return_code = callImpl(arg);
        }
        if (arg.length > 0 && arg[0] instanceof CobolVar)
        	((CobolVar)arg[0]).set(return_code);
        
        return NumericVar.literal(return_code, false);
    }
    
    private int callImpl(Object[] arg) {
		try {
	        Object menuObj = ((NumericVar)arg[1]).getId();
	        if (!(menuObj instanceof Widget))
	            return 0;
	        
	        Widget menu = (Widget)menuObj;
	        // Only MENU_TYPE widgets are accepted; anything else returns 0 and leaves arg[4]
	        // untouched.
	        if (menu.getType() != Widget.MENU_TYPE)
	            return 0;
	        
	        // A menuApp value of 1 selects the image path below, and the same value is forwarded
	        // to modifyMenu.
	        int menuApp = getFlag(MF_STRING_SW, MF_BITMAP_SW, MF_OWNERDRAW_SW);
	
	        String item = null;		
	
	        // In that case a numeric arg[5] whose id is a FileImage is sent as its image id, so an
	        // image id of 12 becomes the item text "12".
	        if (menuApp == 1 && arg[5] instanceof NumericVar) {
	            Object obj = ((NumericVar)arg[5]).getId();
	            if (obj instanceof FileImage)
	                item = Integer.toString(((FileImage)obj).getImageId());
	        }
	
	        // Every other case, including a bitmap request whose arg[5] is not an image, sends the
	        // text of arg[5].
	        if (item == null)
	            item = arg[5].toString();
	
	        boolean popup = getFlag(MF_POPUP_SW);
	        // The third factory argument is true when getFlag over the by-command and by-position
	        // switches is positive, and the checked argument works the same way. The literal N
	        // fills the first slot of the break group.
	        int ret = getWowGuiFactory().modifyMenu(menu.getClientId(), ((CobolVar)arg[2]).toint(), getFlag(MF_BYCOMMAND_SW, MF_BYPOSITION_SW) > 0,
	        		item, menuApp, 
	        		getFlag(MF_UNCHECKED_SW, MF_CHECKED_SW) > 0, 
	        		getFlag(MF_ENABLED_SW, MF_DISABLED_SW, MF_GRAYED_SW),
	        		getFlag(N, MF_MENUBARBREAK_SW, MF_MENUBREAK_SW), 
	        		getFlag(MF_SEPARATOR_SW), 
	        		popup);
	        // For a popup, ret is a client id that is mapped back to the caller's handle through
	        // findWidget. A negative ret, or a widget that is not of MENU_TYPE, stores 0. Without a
	        // popup, ret is stored unchanged.
	        if (popup) {
	            // h is the out-parameter that findWidget fills; its zero start value is what gets
	            // stored when no lookup runs.
	            int[] h = new int[1];
	            if (ret >= 0) {
	                menu = WowSystem.findWidget(ret, h);
	                if (menu == null || menu.getType() != Widget.MENU_TYPE)
	                    h[0] = 0;
	            }
	            ((CobolVar)arg[4]).set(h[0]);
	        }
	        else
	            ((CobolVar)arg[4]).set(ret);
	        // A result of 1 means the request reached the factory; the item outcome itself is in
	        // arg[4].
	        return 1;
		}
        catch (IOException e) {
        	ScreenUtility.handleIOException(e);
        	return 0;
        }
    }
}
