/*
 * Returns the handle of a submenu. The second argument must resolve to a MENU_TYPE widget, and the
 * third argument's integer value is passed with it to the GUI factory's getSubMenu. The returned
 * id is mapped back through WowSystem.findWidget, whose second parameter receives the handle. Any
 * failure gives 0, which, like a found handle, is written to the first argument and returned.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF041 extends WowAbstractCall
{
  public Object call (Object[] arg)
  {
    int Return;
    // All three arguments must be numeric, so the first one is always a NumericVar whenever
    // callImpl runs.
    if (arg.length != 3 || !(arg[0] instanceof NumericVar && arg[1] instanceof NumericVar && arg[2] instanceof NumericVar)) {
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
    Object id = ((NumericVar)arg[1]).getId();
    if (!(id instanceof Widget)) {
      return 0;
    }
    Widget w = (Widget)id;
    // Both this handle and the returned submenu must be MENU_TYPE.
    if (w.getType() != Widget.MENU_TYPE) {
      return 0;
    }

    try {
      int menuId = getWowGuiFactory().getSubMenu(
        w.getClientId(),
        ((NumericVar)arg[2]).toint());

      // A negative id returns 0 without a widget lookup.
      if (menuId < 0) {
        return 0;
      }

      int[] h = new int[1];
      Widget menu = WowSystem.findWidget(menuId, h);
      if (menu == null || menu.getType() != Widget.MENU_TYPE) {
        return 0;
      }
      return h[0];
    } catch (IOException e) {
      ScreenUtility.handleIOException(e);
      return 0;
    }
  }
}
