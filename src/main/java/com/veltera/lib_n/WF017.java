/*
 * Enables or disables a window by resolving the second argument's handle to a widget. The third
 * argument's integer value is passed to the GUI factory's setWindowEnabled as true when nonzero
 * and false when zero. The factory's result is written to the first argument when it is a CobolVar
 * and is returned. A bad argument list, a non-widget handle or an IOException gives 0.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF017 extends WowAbstractCall
{
  public Object call (Object[] arg)
  {
    int Return;
    if (arg.length != 3 || !(arg[0] instanceof NumericVar)) {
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
    if (!(arg[1] instanceof NumericVar)) {
      return 0;
    }
    Object id = ((NumericVar)arg[1]).getId();
    if (!(id instanceof Widget)) {
      return 0;
    }
    // Any widget type is accepted here; there is no FORM_TYPE check.
    Widget w = (Widget)id;

    try {
      return getWowGuiFactory().setWindowEnabled(
        w.getClientId(),
        ((CobolVar)arg[2]).toint() != 0);
    } catch (IOException e) {
      ScreenUtility.handleIOException(e);
      return 0;
    }
  }
}
