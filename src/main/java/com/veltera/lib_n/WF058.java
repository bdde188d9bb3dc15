/*
 * Tests whether one window is a child of another by resolving the second and third arguments'
 * handles to widgets and passing their client ids to the GUI factory's isChild. The boolean answer
 * becomes 1 or 0. A wrong argument count, non-numeric or non-widget arguments and an IOException
 * also give 0. The result is written to the first argument when it is a CobolVar and is returned.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF058 extends WowAbstractCall
{
  public Object call (Object[] arg)
  {
    int Return;
    if (arg.length != 3) {
      Return = 0;
    } else {
      Return = callImpl(arg);
    }

    if (arg.length > 0 && arg[0] instanceof CobolVar) {
      ((CobolVar)arg[0]).set(Return);
    }
    return NumericVar.literal(Return, false);
  }

  private int callImpl(Object[] arg)
  {
    if (!(arg[1] instanceof NumericVar) || !(arg[2] instanceof NumericVar)) {
      return 0;
    }

    try {
      Object p = ((NumericVar)arg[1]).getId();
      if (!(p instanceof Widget)) {
        return 0;
      }

      Object c = ((NumericVar)arg[2]).getId();
      if (!(c instanceof Widget)) {
        return 0;
      }

      boolean ret = getWowGuiFactory().isChild(
        ((Widget)p).getClientId(),
        ((Widget)c).getClientId());

      return ret ? 1 : 0;
    } catch (IOException e) {
      ScreenUtility.handleIOException(e);
      return 0;
    }
  }
}
