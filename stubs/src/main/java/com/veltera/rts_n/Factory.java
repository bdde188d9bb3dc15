/* Stand-in for the host COBOL runtime: builds the variables of the types_n flavour. */
package com.veltera.rts_n;

import com.veltera.rts.Memory;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.veltera.types_n.PicX;

/** Offsets count from the start of the root record; names and flags are not used. */
public final class Factory {

	/** n bytes of spaces for a root record. */
	public static Memory getMem(int n) {
		return new Memory(com.veltera.rts.Factory.getMem(n));
	}

	/** A root PIC X over mem, which may be null until the root is linked. */
	public static PicX getVarAlphanum(Memory mem, int off, int len, boolean f4, PicX value, Object p6, Object p7,
			String name, boolean f9, boolean f10) {
		return new PicX(mem, null, off, len, value);
	}

	/** A PIC X field of parent's record. */
	public static PicX getVarAlphanum(CobolVar parent, int off, int len, boolean f4, PicX value, Object p6, Object p7,
			String name, boolean f9, boolean f10) {
		return new PicX(null, parent, off, len, value);
	}

	/** A binary field of parent's record. */
	public static NumericVar getVarBinary(CobolVar parent, int off, int len, boolean f4, PicX p5, Object p6, Object p7,
			String name, boolean f9, int digits, int scale, boolean f12, boolean f13, boolean f14, boolean f15) {
		return new NumericVar(parent, off, len, true);
	}

	public static PicX getStrLiteral(String s) {
		return PicX.literal(s);
	}

	/** ACCEPT ... FROM ENVIRONMENT: "" when the variable is not set. */
	public static String acceptFromEnv(String name, boolean b) {
		return com.veltera.rts.Factory.acceptFromEnv(name, b);
	}
}
