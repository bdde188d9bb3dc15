package com.cymevel.wow;

import com.veltera.rts.VarBase;
import com.veltera.rts.VelteraCall;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds COBOL arguments through one flavour's Factory (types/rts or types_n/rts_n) and calls that
 * flavour's routines (lib or lib_n) by class name, as the runtime does.
 */
public final class Cobol {
	private final boolean n;

	public Cobol(String flavour) {
		n = flavour.equals("lib_n");
	}

	/** The two flavours, as JUnit parameters. */
	public static Collection<Object[]> flavours() {
		return Arrays.asList(new Object[][] { { "lib" }, { "lib_n" } });
	}

	/** A PIC X variable of len bytes holding text. */
	public VarBase picX(String text, int len) {
		VarBase v = n ? com.veltera.rts_n.Factory.getVarAlphanum(com.veltera.rts_n.Factory.getMem(len), 0, len,
				false, null, null, null, "X", false, false)
				: com.veltera.rts.Factory.getVarAlphanum(com.veltera.rts.Factory.getMem(len), 0, len,
						false, null, null, null, "X", false, false);
		v.set(text);
		return v;
	}

	/** A binary numeric of len bytes (2, 4 or 8) holding value. */
	public VarBase num(int value, int len) {
		VarBase v = n ? com.veltera.rts_n.Factory.getVarBinary((com.veltera.types_n.CobolVar) picX("", len), 0, len,
				false, null, null, null, "N", false, len * 2 + 1, 0, false, false, false, true)
				: com.veltera.rts.Factory.getVarBinary((com.veltera.types.CobolVar) picX("", len), 0, len,
						false, null, null, null, "N", false, len * 2 + 1, 0, false, false, false, true);
		v.set(value);
		return v;
	}

	public VarBase num(int value) {
		return num(value, 8);
	}

	/** Calls routine (e.g. "WF090") of this flavour and returns its numeric result. */
	public int call(String routine, Object... args) {
		try {
			VelteraCall c = (VelteraCall) Class.forName("com.veltera." + (n ? "lib_n." : "lib.") + routine)
					.getDeclaredConstructor().newInstance();
			return ((VarBase) c.call(args)).toint();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
