/* Stand-in for the host COBOL runtime: PIC X of the types_n flavour. */
package com.veltera.types_n;

import com.veltera.rts.Memory;

import java.nio.charset.StandardCharsets;

/** An alphanumeric item. */
public class PicX extends CobolVar {

	/** A root over mem if parent is null, else a field of parent's record (off from the root's start); value is its VALUE or null. */
	public PicX(Memory mem, CobolVar parent, int off, int len, PicX value) {
		super(mem, parent, off, len, false);
		init(value);
	}

	/** A constant holding s. */
	public static PicX literal(String s) {
		return new PicX(new Memory(s.getBytes(StandardCharsets.ISO_8859_1)), null, 0, s.length(), null);
	}
}
