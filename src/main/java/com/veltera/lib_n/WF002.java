/*
 * Checks or unchecks a menu item of the window whose handle is the second argument, using the GUI
 * factory's checkMenuItem. call checks the arguments and links the flag record to the fourth
 * argument. callImpl then reads its switches and returns the factory's result, or -1 on failure.
 * That result is stored into the first argument when it is a CobolVar and is also returned.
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

public class WF002 extends WowAbstractCall
{
  private PicX N = PicX.literal("N");

  /**
   * A 30-character record; each switch below is a one-character field at a fixed offset inside it,
   * built with the literal N.
   */
  private PicX MENU_FLAGS = Factory.getVarAlphanum(Factory.getMem(30),0,30,false,null,null,null,"MENU-FLAGS",false,false);
  private PicX MF_BYCOMMAND_SW = Factory.getVarAlphanum(MENU_FLAGS,5,1,false,N,null,null,"MF-BYCOMMAND-SW",false,false);
  private PicX MF_BYPOSITION_SW = Factory.getVarAlphanum(MENU_FLAGS,6,1,false,N,null,null,"MF-BYPOSITION-SW",false,false);
  private PicX MF_UNCHECKED_SW = Factory.getVarAlphanum(MENU_FLAGS,11,1,false,N,null,null,"MF-UNCHECKED-SW",false,false);
  private PicX MF_CHECKED_SW = Factory.getVarAlphanum(MENU_FLAGS,12,1,false,N,null,null,"MF-CHECKED-SW",false,false);

  public Object call (Object[] arg)
  {
    int Return;
    if (arg.length == 4 && arg[1] instanceof NumericVar)
    {
      // This must run before callImpl, because the switches it reads are fields of MENU_FLAGS and
      // take their values from the linked argument.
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
      // getId maps the numeric handle back to its object; anything other than a Widget gives -1.
      Object id = ((NumericVar)arg[1]).getId();
      if (!(id instanceof Widget)) {
        return -1;
      }
      int clientId = ((Widget)id).getClientId();

      // The unchecked/checked pair and the bycommand/byposition pair each become a boolean that is
      // true only when getFlag returns a positive value.
      return getWowGuiFactory().checkMenuItem(
        clientId,
        ((CobolVar)arg[2]).toint(),
        getFlag(MF_UNCHECKED_SW, MF_CHECKED_SW) > 0,
        getFlag(MF_BYCOMMAND_SW, MF_BYPOSITION_SW) > 0);
    } catch (IOException e) {
      // An IOException from the GUI factory goes to ScreenUtility and is reported as -1, the same
      // as a bad handle.
      ScreenUtility.handleIOException(e);
      return -1;
    }
  }
}
