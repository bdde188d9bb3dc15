/*
 * Copies the windir environment variable, or an empty string when it is unset, into the second
 * argument and returns its length. call requires three arguments and writes the length to the
 * first one when it is a CobolVar.
 */
package com.veltera.lib_n;

import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.cymevel.wow.WowAbstractCall;

public class WF04E extends WowAbstractCall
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
    String value = System.getenv("windir");
    if (value == null) {
      value = "";
    }

    CobolVar buf = (CobolVar)arg[1];
    int size = ((CobolVar)arg[2]).toint();
    // A size from 1 to one less than the buffer length narrows the target with sub(1, size); e.g.
    // size 10 on a 40-character buffer. Zero, negative or oversized values use the whole buffer,
    // and the returned count is always the full value length.
    if (size > 0 && size < buf.getLength()) {
      buf = buf.sub(1, size);
    }

    buf.set(value);
    return value.length();
  }
}
