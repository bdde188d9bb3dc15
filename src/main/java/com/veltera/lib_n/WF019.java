package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF019 extends WowAbstractCall
{
  public Object call (Object[] arg)
  {
    int Return;
    if (arg.length != 1) {
      Return = 0;
    } else {
      Return = callImpl(arg);
    }

    if (arg.length > 0 && arg[0] instanceof CobolVar) {
      ((CobolVar)arg[0]).set(Return);
    }
    return NumericVar.literal(Return, false);
  }

  /**
   * Returns the active window's handle, or 0 when none is active, it maps to no widget, or it is
   * not FORM_TYPE.
   */
  private int callImpl(Object[] arg)
  {
    try {
      int ret =  getWowGuiFactory().getActiveWindow();
      if (ret < 0) {
        // return NULL pointer
        return 0;
      }
      // findWidget leaves the handle to return in h[0].
      int[] h = new int[1];
      Widget w = WowSystem.findWidget(ret, h);
      if (w != null && w.getType() == Widget.FORM_TYPE) {
        return h[0];
      }
      // return NULL pointer
      return 0;
    } catch (IOException e) {
      ScreenUtility.handleIOException(e);
      return 0;
    }
  }

}
