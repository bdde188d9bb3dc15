/*
 * Asks the GUI factory to redraw a form's menu bar. call accepts exactly one argument and returns
 * callImpl's 1 or 0 as a numeric literal, without writing back to any argument.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF015 extends WowAbstractCall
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
      // A wrong argument count gives 0 without contacting the GUI factory.
      Return = 0;
    }

    return NumericVar.literal(Return, false);
  }

  /**
   * Redraws the menu bar of a FORM_TYPE widget; returns 1 once the request completes without
   * IOException, 0 otherwise.
   */
  private int callImpl(Object[] arg)
  {
    if (!(arg[0] instanceof NumericVar)) {
      return 0;
    }

    // getId resolves the numeric handle to its object; only a FORM_TYPE widget goes on to
    // drawMenuBar.
    Object id = ((NumericVar)arg[0]).getId();
    if (!(id instanceof Widget)) {
      return 0;
    }
    Widget w = (Widget)id;
    if (w.getType() != Widget.FORM_TYPE) {
      return 0;
    }

    try {
      getWowGuiFactory().drawMenuBar(w.getClientId());
      return 1;

    } catch (IOException e) {
      ScreenUtility.handleIOException(e);
      return 0;
    }
  }
}
