package com.cymevel.wow;

import static org.junit.Assert.assertEquals;

import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.client.RemoteComponent;
import com.cymevel.wow.gui.client.RemoteForm;
import com.cymevel.wow.gui.client.WowGuiFactoryImpl;
import com.veltera.rts.UserHandles;
import com.veltera.rts.VarBase;
import com.veltera.rts.VelteraCall;

import java.awt.Window;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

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

	/** A table of size 4-byte binary entries over the record root. */
	public VarBase table(VarBase root, int size) {
		return n ? com.veltera.rts_n.Factory.getVarBinary((com.veltera.types_n.CobolVar) root, 0, 4, false,
				null, null, null, "T", false, 9, 0, false, false, false, true).occurs(size)
				: com.veltera.rts.Factory.getVarBinary((com.veltera.types.CobolVar) root, 0, 4, false,
						null, null, null, "T", false, 9, 0, false, false, false, true).occurs(size);
	}

	/**
	 * Opens xml through WF090, owned by the window of handle parent (0: none): the window's handle,
	 * then those of the table's slots.
	 */
	public int[] open(String xml, int slots, int parent) {
		VarBase w = num(0), table = picX("", slots * 10);
		assertEquals(1, call("WF090", w, picX(xml, xml.length()), num(0), num(parent), table));
		int[] h = new int[slots + 1];
		h[0] = w.toint();
		for (int i = 0; i < slots; i++) {
			h[i + 1] = bin(table, i * 10, 8);
		}
		return h;
	}

	/** Destroys the window of handle h through WF0B4. */
	public int close(int h) {
		return call("WF0B4", num(0), num(h));
	}

	/** The signed big-endian binary of len bytes at off in x's bytes. */
	public static int bin(VarBase x, int off, int len) {
		String s = x.toString();
		int v = s.charAt(off) << 24 >> 24;
		for (int i = 1; i < len; i++) {
			v = v << 8 | s.charAt(off + i);
		}
		return v;
	}

	/** The client id of the widget in handle h. */
	public static int id(int h) {
		return ((Widget) UserHandles.getId(h)).getClientId();
	}

	/** The client widget of handle h. */
	@SuppressWarnings("unchecked")
	public static <T> T remote(int h) {
		return (T) ((WowGuiFactoryImpl) WowSystem.getWowGuiFactory()).getRemoteWidget(id(h));
	}

	/** The Swing component of control h. */
	public static JComponent gui(int h) {
		return Cobol.<RemoteComponent>remote(h).getGUIComponent();
	}

	/** The Swing window of form h. */
	public static Window window(int h) {
		return Cobol.<RemoteForm>remote(h).getMainWindow().getWindow();
	}

	/** Runs c on the EDT and waits for its result. */
	public static <T> T edt(Callable<T> c) throws Exception {
		FutureTask<T> f = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(f);
		return f.get();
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
