/*
 * Minimizes a window by resolving the single argument's handle to a widget and, for a FORM_TYPE
 * widget, asking the GUI factory to set its state to FORM_STATE_ICONIC. The factory's result is
 * returned as a numeric literal and no argument is written back. A wrong argument count, a
 * non-numeric argument, an unknown handle, a non-form widget or an IOException each give 0.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.WowGuiFactory;

import java.io.IOException;

public class WF004 extends WowAbstractCall
{
  public Object call (Object[] arg)
  {
    int Return;
    if (arg.length == 1)
    {
      Return = callImpl(arg);
    }
    else
    {
      // wrong number of arguments
      Return = 0;
    }

    return NumericVar.literal(Return, false);
  }

  private int callImpl(Object[] arg)
  {
    if (!(arg[0] instanceof NumericVar)) {
      return 0;
    }

    return minimizeWindow(((NumericVar)arg[0]).getId());
  }

  private int minimizeWindow(Object dest)
  {
    if (!(dest instanceof Widget)) {
      return 0;
    }
    Widget w = (Widget)dest;

    // only window widgets can be minimized
    if (w.getType() != Widget.FORM_TYPE) {
      return 0;
    }

    try {
      return getWowGuiFactory().setWindowState(w.getClientId(), WowGuiFactory.FORM_STATE_ICONIC);
    } catch (IOException e) {
      ScreenUtility.handleIOException(e);
      return 0;
    }
  }
}
