/*
 * Deletes a menu item from the window whose handle is the second argument, then frees the widgets
 * that the GUI factory reports as deleted. call requires four arguments with a numeric second one,
 * and it links the flag record to the fourth argument so the bycommand/byposition switches can be
 * read. callImpl returns the number of entries in the deleted list, with 0 marking failure. That
 * count is stored into the first argument when it is a CobolVar and is also returned.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts_n.Factory;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.veltera.types_n.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF00B extends WowAbstractCall
{
  private PicX N = PicX.literal("N");

  private PicX MENU_FLAGS = Factory.getVarAlphanum(Factory.getMem(30),0,30,false,null,null,null,"MENU-FLAGS",false,false);
  private PicX MF_BYCOMMAND_SW = Factory.getVarAlphanum(MENU_FLAGS,5,1,false,N,null,null,"MF-BYCOMMAND-SW",false,false);
  private PicX MF_BYPOSITION_SW = Factory.getVarAlphanum(MENU_FLAGS,6,1,false,N,null,null,"MF-BYPOSITION-SW",false,false);

  public Object call (Object[] arg)
  {
    int Return;
    if (arg.length != 4 || !(arg[1] instanceof NumericVar)) {
      Return = 0;
    } else {

      MENU_FLAGS.link((CobolVar)arg[3]);

      Return = callImpl(arg);
    }

    if (arg.length > 0 && arg[0] instanceof CobolVar) {
      ((CobolVar)arg[0]).set(Return);
    }
    return NumericVar.literal(Return, false);
  }

  private int callImpl(Object[] arg)
  {
    try {
      Object id = ((NumericVar)arg[1]).getId();
      if (!(id instanceof Widget)) {
        return 0;
      }
      int clientId = ((Widget)id).getClientId();

      int[] deleted = getWowGuiFactory().deleteMenu(
        clientId,
        ((CobolVar)arg[2]).toint(),
        getFlag(MF_BYCOMMAND_SW, MF_BYPOSITION_SW) > 0);

      // release the widgets of the deleted menu items
      for(int i = 0; i < deleted.length; i++) {
        // Negative entries are skipped, not freed, but they still count toward the returned
        // length; e.g. {12, -1} frees widget 12 and returns 2.
        if (deleted[i] < 0) {
          continue;
        }
        WowSystem.freeWidget(deleted[i]);
      }
      return deleted.length;
    } catch (IOException e) {
      ScreenUtility.handleIOException(e);
      return 0;
    }
  }
}
