/*
 * Tests whether a numeric handle refers to a widget and returns 1 or 0 without contacting the GUI
 * factory. call needs exactly two arguments; the result is written to the first when it is a
 * CobolVar and is returned as a numeric literal.
 */
package com.veltera.lib_n;

import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

public class WF05C extends WowAbstractCall
{
  public Object call (Object[] arg)
  {
    int Return;
    if (arg.length != 2) {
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
    // A non-numeric second argument gives 0, the same as a handle that is not a widget.
    if (!(arg[1] instanceof NumericVar)) {
      return 0;
    }
    NumericVar nv = (NumericVar)arg[1];

    // 1 if the handle refers to a widget, 0 otherwise
    Object obj = nv.getId();
    if (!(obj instanceof Widget)) {
      return 0;
    }

    return 1;
  }
}
