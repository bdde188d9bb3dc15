/* Stand-in for the host COBOL runtime: a numeric of the types flavour. */
package com.veltera.types;

import com.veltera.rts.UserHandles;

import java.math.BigDecimal;

/** A binary field, or a literal that holds its value without storage. */
public class NumericVar extends CobolVar {

	/** A binary field of len bytes at off from the start of parent's record; set to zero if init and there is storage. */
	public NumericVar(CobolVar parent, int off, int len, boolean init) {
		super(null, parent, off, len, true);
		if (init) {
			init(null);
		}
	}

	private NumericVar(BigDecimal value) {
		super(value);
	}

	public static NumericVar literal(long v, boolean comma) {
		return new NumericVar(BigDecimal.valueOf(v));
	}

	public static NumericVar literal(double v, boolean comma) {
		return new NumericVar(BigDecimal.valueOf(v));
	}

	/** The number in text (',' as the decimal point if comma), 0 when there is none. */
	public static NumericVar literal(String text, boolean comma) {
		return new NumericVar(numval(text, comma));
	}

	/** The object whose handle this holds, or null. */
	public Object getId() {
		return UserHandles.getId(toint());
	}

	/** Registers o in UserHandles and stores its handle here. */
	public void setId(Object o) {
		set(UserHandles.addId(o));
	}

	public boolean isDecimalPointComma() {
		return false;
	}

	/** MOVE to dst, fitted to dst's kind. */
	public void moveTo(NumericVar dst) {
		dst.setValue(value());
	}
}
