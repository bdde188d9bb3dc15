/*
 * Enables, disables or grays a menu item of the window whose handle is the second argument, using
 * the GUI factory's enableMenuItem. call requires four arguments with a numeric second one, and it
 * links the flag record to the fourth argument before callImpl reads its switches. The factory's
 * result, or -1 on failure, is stored into the first argument when it is a CobolVar and is
 * returned as a numeric literal.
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

public class WF016 extends WowAbstractCall
{
  private PicX N = PicX.literal("N");

  /**
   * Offsets 5 and 6 hold the bycommand/byposition switches and 8 to 10 hold the enabled, grayed
   * and disabled switches; each is one character built with N.
   */
  private PicX MENU_FLAGS = Factory.getVarAlphanum(Factory.getMem(30),0,30,false,null,null,null,"MENU-FLAGS",false,false);
  private PicX MF_BYCOMMAND_SW = Factory.getVarAlphanum(MENU_FLAGS,5,1,false,N,null,null,"MF-BYCOMMAND-SW",false,false);
  private PicX MF_BYPOSITION_SW = Factory.getVarAlphanum(MENU_FLAGS,6,1,false,N,null,null,"MF-BYPOSITION-SW",false,false);
  private PicX MF_ENABLED_SW = Factory.getVarAlphanum(MENU_FLAGS,8,1,false,N,null,null,"MF-ENABLED-SW",false,false);
  private PicX MF_GRAYED_SW = Factory.getVarAlphanum(MENU_FLAGS,9,1,false,N,null,null,"MF-GRAYED-SW",false,false);
  private PicX MF_DISABLED_SW = Factory.getVarAlphanum(MENU_FLAGS,10,1,false,N,null,null,"MF-DISABLED-SW",false,false);



  public Object call (Object[] arg)
  {
    int Return;
    if (arg.length == 4 && arg[1] instanceof NumericVar)
    {
      MENU_FLAGS.link((CobolVar)arg[3]);
      Return = callImpl(arg);
    }
    else
    {
      // Error - wrong argument count or non-numeric second operand
      Return = -1;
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
        return -1;
      }

      int clientId = ((Widget)id).getClientId();
      return getWowGuiFactory().enableMenuItem(
        clientId,
        ((CobolVar)arg[2]).toint(),
        getFlag(MF_ENABLED_SW, MF_DISABLED_SW, MF_GRAYED_SW),
        getFlag(MF_BYCOMMAND_SW, MF_BYPOSITION_SW) > 0);
    } catch (IOException e) {
      // An IOException is handed to ScreenUtility and reported as -1, the same as a handle that is
      // not a widget.
      ScreenUtility.handleIOException(e);
      return -1;
    }
  }
}
