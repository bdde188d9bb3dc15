package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF031 extends WowAbstractCall
{
  public Object call (Object[] arg)
  {
    int Return;
    if (arg.length == 2 && arg[0] instanceof NumericVar && arg[1] instanceof NumericVar) {
      Return = callImpl(arg);
    } else {
      Return = 0;
    }

    if (arg.length > 0 && arg[0] instanceof CobolVar) {
      ((CobolVar)arg[0]).set(Return);
    }
    return NumericVar.literal(Return, false);
  }

  /**
   * Returns the handle of the menu attached to a FORM_TYPE widget, or 0 on any failure.
   */
  private int callImpl(Object[] arg)
  {
    Object id = ((NumericVar)arg[1]).getId();
    if (!(id instanceof Widget)) {
      return 0;
    }
    Widget w = (Widget)id;
    if (w.getType() != Widget.FORM_TYPE) {
      return 0;
    }
    try {
      int menuId = getWowGuiFactory().getMenu(w.getClientId());
      if (menuId < 0) {
        return 0;
      }

      int[] h = new int[1];
      Widget menu = WowSystem.findWidget(menuId, h);
      // The attached object must map to a MENU_TYPE widget; otherwise 0 is returned rather than
      // a handle to some other widget.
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
