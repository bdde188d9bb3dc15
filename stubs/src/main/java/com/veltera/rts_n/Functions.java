/* Stand-in for the host COBOL runtime: intrinsic functions for the types_n flavour. */
package com.veltera.rts_n;

import com.veltera.types_n.NumericVar;

/** COBOL intrinsic functions. */
public final class Functions {

	/** FUNCTION NUMVAL: the number in s (',' as the decimal point if comma), 0 for anything else. */
	public static NumericVar numVal(String s, boolean comma) {
		return NumericVar.literal(s, comma);
	}
}
