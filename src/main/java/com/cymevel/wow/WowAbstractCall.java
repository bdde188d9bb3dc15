/*
 * Base for VelteraCall implementations, supplying empty finalize and perform bodies, access to the
 * shared GUI factory, and helpers that read Y/N flag variables.
 */
package com.cymevel.wow;

import com.veltera.rts.ICobolVar;
import com.veltera.rts.VelteraCall;
import com.cymevel.wow.gui.WowGuiFactory;

public abstract class WowAbstractCall implements VelteraCall {

    @Override
    public void finalize() {
    }

    public void perform(int begin, int end) {
    }

    public WowGuiFactory getWowGuiFactory() {
        return WowSystem.getWowGuiFactory();
    }

    public static boolean getFlag(ICobolVar cv) {
        // True for "Y" or "y"; any other text, including blanks, is false.
        return "Y".equalsIgnoreCase(cv.toString());
    }

    // Index of the first flag set to "Y", or 0 if none is set
    public static int getFlag(ICobolVar... cv) {
        for (int i = 0; i < cv.length; i++) {
            // The whole text must equal Y, so a padded value such as "Y " does not count.
            if ("Y".equalsIgnoreCase(cv[i].toString())) {
                return i;
            }
        }
        return 0;
    }
}
