/*
 * Finds the next tab-order item inside a parent window. callImpl needs four arguments with numeric
 * second to fourth ones. It passes the parent's client id, the start item's client id (or -1) and
 * the fourth argument's integer value to getNextTabItem. The resulting handle, or 0, is stored
 * only when the first argument is numeric, and the returned literal is always 0.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF038 extends WowAbstractCall
{
  public Object call (Object[] arg)
  {
    if (arg.length > 0 && arg[0] instanceof NumericVar) {
      int Return = callImpl(arg);
      ((NumericVar)arg[0]).set(Return);
    }
    return NumericVar.literal(0d, false);
  }

  private int callImpl(Object[] arg)
  {
    if (arg.length != 4 || !(arg[1] instanceof NumericVar) || !(arg[2] instanceof NumericVar) || !(arg[3] instanceof NumericVar)) {
      return 0;
    }

    Object id = ((NumericVar)arg[1]).getId();
    if (!(id instanceof Widget)) {
      return 0;
    }
    Widget parentWidget = (Widget)id;

    id = ((NumericVar)arg[2]).getId();
    // A null id is accepted and is sent to the factory as start id -1.
    if (id != null && !(id instanceof Widget)) {
      return 0;
    }
    Widget startWidget = (Widget)id;

    int ret = -1;
    try {
      ret = getWowGuiFactory().getNextTabItem(
        parentWidget.getClientId(),
        startWidget != null ? startWidget.getClientId() : -1,
        ((NumericVar)arg[3]).toint());

    } catch (IOException e) {
      // After an IOException, ret keeps its -1, so the method falls through to return 0.
      ScreenUtility.handleIOException(e);
    }

    // A non-negative id is mapped back through findWidget, whose second parameter receives the
    // handle to return.
    if (ret >= 0) {
      int[] h = new int[1];
      Widget w = WowSystem.findWidget(ret, h);
      if (w != null) {
        return h[0];
      }
    }
    return 0;
  }
}
