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
		return new PicX(this, off + start - 1, n);
	}

	/** Entry i (from 0) of a table made with occurs. */
	public CobolVar intAt(int i) {
		return this instanceof NumericVar ? new NumericVar(this, off + i * len, len, false) : new PicX(this, off + i * len, len);
	}

	/** Stand-in only, to build tables in tests: this item becomes the first of n entries laid end to end, initialised like it. */
	public CobolVar occurs(int n) {
		setOccurs(n);
		for (int i = 1; i < n; i++) {
			intAt(i).init(null);
		}
		return this;
	}
}
