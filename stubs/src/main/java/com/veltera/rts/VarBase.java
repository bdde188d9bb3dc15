/* Stand-in for the host COBOL runtime: the variable model shared by the types and types_n flavours. */
package com.veltera.rts;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A COBOL data item: PIC X text (a byte a character, ISO-8859-1, space padded) or a big-endian two's
 * complement binary number, lying at an offset from the start of its level-01 record (the root).
 * The storage is found through the root at each access: the root's own byte[] or Memory or, once
 * linked, the bytes of the caller's variable. A numeric literal holds its value and has no storage.
 */
public abstract class VarBase implements ICobolVar {
	private final VarBase root;
	private final Object mem;
	private VarBase target;
	protected final int off;
	protected final int len;
	private final boolean num;
	private BigDecimal lit;
	private int occurs;

	/** A root over mem (byte[] or Memory, null until linked) if parent is null, else a field of parent's record. */
	protected VarBase(Object mem, VarBase parent, int off, int len, boolean num) {
		this.root = parent == null ? this : parent.root;
		this.mem = mem;
		this.off = off;
		this.len = len;
		this.num = num;
	}

	/** A numeric literal. */
	protected VarBase(BigDecimal value) {
		this(null, null, 0, 0, true);
		lit = value;
	}

	/** Writes value (VALUE clause), or zero into a number, when there is storage already. */
	protected void init(VarBase value) {
		if (bytes() != null) {
			if (value != null) {
				set(value.toString());
			} else if (num) {
				set(0);
			}
		}
	}

	private byte[] bytes() {
		if (root.target != null) {
			return root.target.bytes();
		}
		return root.mem instanceof Memory ? ((Memory) root.mem).bytes : (byte[]) root.mem;
	}

	/** Where this item starts in bytes(). */
	private int pos() {
		return (root.target != null ? root.target.pos() : 0) + off;
	}

	protected void linkTo(VarBase other) {
		target = other;
	}

	/** Stand-in only, to build tables in tests: this item becomes the first of n entries laid end to end, numbers zeroed. */
	public VarBase occurs(int n) {
		occurs = n;
		if (num && bytes() != null) {
			Arrays.fill(bytes(), pos() + len, pos() + n * len, (byte) 0);
		}
		return this;
	}

	protected BigDecimal value() {
		if (lit != null) {
			return lit;
		}
		if (!num) {
			return numval(toString(), false);
		}
		byte[] b = bytes();
		int p = pos();
		long v = b[p];
		for (int i = 1; i < len; i++) {
			v = v << 8 | b[p + i] & 0xff;
		}
		return BigDecimal.valueOf(v);
	}

	/** MOVE of a number: binary keeps the integer part, PIC X gets the digits as text. */
	protected void setValue(BigDecimal v) {
		if (!num) {
			setText(v.toPlainString());
		} else {
			byte[] b = bytes();
			int p = pos();
			long x = v.longValue();
			for (int i = len - 1; i >= 0; i--, x >>= 8) {
				b[p + i] = (byte) x;
			}
		}
	}

	/** Left-justified, space padded, cut to the length; null gives spaces. */
	private void setText(String s) {
		byte[] b = bytes();
		int p = pos();
		for (int i = 0; i < len; i++) {
			char c = s != null && i < s.length() ? s.charAt(i) : ' ';
			b[p + i] = (byte) (c < 256 ? c : '?');
		}
	}

	public void set(long v) {
		setValue(BigDecimal.valueOf(v));
	}

	/** Text into PIC X; into a number, the number the text holds (0 if none). */
	public void set(String s) {
		if (num) {
			setValue(numval(s, false));
		} else {
			setText(s);
		}
	}

	public int toint() {
		return value().intValue();
	}

	/** A number is true when not zero, text when the runtime reads it as true ("Y", "1", ...). */
	public boolean toboolean() {
		return num ? value().signum() != 0 : new VelteraRuntime().isTrue(toString());
	}

	/** The object whose handle this item holds, or null. */
	public Object getOId() {
		return UserHandles.getId(toint());
	}

	public int getLength() {
		return len;
	}

	public int length() {
		return len;
	}

	/** The number of table entries, or null when this is not a table. */
	public int[] getDimensions() {
		return occurs > 0 ? new int[] { occurs } : null;
	}

	/** PIC X: the bytes as they are; a number: its value in decimal. */
	@Override
	public String toString() {
		return num ? value().toPlainString() : new String(bytes(), pos(), len, StandardCharsets.ISO_8859_1);
	}

	/** NUMVAL: spaces and a leading or trailing sign allowed; anything else gives 0. */
	protected static BigDecimal numval(String s, boolean comma) {
		if (s == null) {
			return BigDecimal.ZERO;
		}
		String t = s.trim().replace(" ", "");
		if (comma) {
			t = t.replace(',', '.');
		}
		if (t.endsWith("-") || t.endsWith("+")) {
			t = t.charAt(t.length() - 1) + t.substring(0, t.length() - 1);
		}
		try {
			return new BigDecimal(t);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}
}
