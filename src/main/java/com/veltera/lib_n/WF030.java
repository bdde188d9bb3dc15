/*
 * Reports a key's state as 7 or 8, negated while the key is down. The second argument names the
 * key either as a decimal key code or by its first character, and the GUI factory supplies the
 * state bits. A bad argument or an IOException gives 0, which cannot be confused with a real
 * result. The result is written to the first argument when it is a CobolVar and is returned.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.KeyTable;

import java.io.IOException;

public class WF030 extends WowAbstractCall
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
    if (!(arg[1] instanceof CobolVar)) {
      return 0;
    }

    try {
      // The string form is parsed as an integer first, so "65" becomes key code 65 while "A" falls
      // back to its character code; an empty string returns 0.
      String str = arg[1].toString();
      int keyCode;
      try {
        keyCode = Integer.parseInt(str);
      } catch (NumberFormatException e) {
        // not a number: use the first character as key code
        if (str.length() <= 0) {
          return 0;
        }
        keyCode = str.charAt(0);
      }

      int keyState = getWowGuiFactory().getKeyState(keyCode);

      // STATE_TOGGLED picks 7 over 8 and STATE_DOWN negates it: state 6 gives -7, state 2 gives -8,
      // state 0 gives 8.
      int Return = (keyState & KeyTable.STATE_TOGGLED) == KeyTable.STATE_TOGGLED ? 7 : 8;
      if ((keyState & KeyTable.STATE_DOWN) == KeyTable.STATE_DOWN) {
         Return = -Return;
      }
      return Return;
    } catch (IOException e) {
      ScreenUtility.handleIOException(e);
      return 0;
    }

  }
}
