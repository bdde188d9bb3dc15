/* Stand-in for the host COBOL runtime: a variable of the types_n flavour (storage in Memory). */
package com.veltera.types_n;

import com.veltera.rts.VarBase;

import java.math.BigDecimal;

/** A COBOL data item; the model is in VarBase. */
public abstract class CobolVar extends VarBase {

	CobolVar(Object mem, CobolVar parent, int off, int len, boolean num) {
		super(mem, parent, off, len, num);
	}

	CobolVar(BigDecimal value) {
		super(value);
	}

	/** Points this root record, and every field defined over it, at other's bytes. */
	public void link(CobolVar other) {
		linkTo(other);
	}

	/** Reference modification var(start:n), start from 1: PIC X over the same bytes. */
	public CobolVar sub(int start, int n) {
		return new PicX(null, this, off + start - 1, n, null);
	}

	/** Entry i (from 0) of a table made with occurs. */
	public CobolVar intAt(int i) {
		return this instanceof NumericVar ? new NumericVar(this, off + i * len, len, false) : new PicX(null, this, off + i * len, len, null);
	}
}
