package com.cymevel.wow;

import static com.cymevel.wow.WowConstants.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cymevel.wow.gui.Event;
import com.veltera.gui.server.FontCmp;
import com.veltera.rts.UserHandles;
import com.veltera.rts.VarBase;

import java.awt.Font;
import java.awt.Insets;
import java.io.File;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 10: WF06D sends a message to a control and writes the reply back into the caller's variables. */
@RunWith(Parameterized.class)
public class SendMessageTest {
	private final Cobol c;
	private int form;
	private VarBase edit, list, rc;

	public SendMessageTest(String flavour) {
		c = new Cobol(flavour);
	}

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	@Before
	public void open() {
		String xml = "<form><properties title=\"Messages\" width=\"300\" height=\"200\"/>"
				+ "<editbox><properties left=\"10\" top=\"10\" width=\"120\" height=\"24\"/></editbox>"
				+ "<listbox><properties multiplesel=\"1\" left=\"10\" top=\"40\" width=\"120\" height=\"100\"/></listbox></form>";
		int[] h = c.open(xml, 2, 0);
		rc = c.num(0);
		form = h[0];
		edit = c.num(h[1]);
		list = c.num(h[2]);
		for (String s : new String[] { "a", "b", "c", "d" }) {
			c.call("WF06D", rc, list, c.num(LB_ADDSTRING), c.num(0), c.picX(s, 1));
		}
		// items 1 to 3 selected
		c.call("WF06D", rc, list, c.num(LB_SELITEMRANGE), c.num(1), c.num(1 | 3 << 16));
	}

	@After
	public void close() {
		c.close(form);
	}

	/** The 4-byte binary at off in v. */
	private static int bin(VarBase v, int off) {
		return Cobol.bin(v, off, 4);
	}

	@Test
	public void repliesFillTheCallersVariables() {
		// text in, then text out: the reply's length, the text in lParam
		VarBase text = c.picX("", 8);
		assertEquals(1, c.call("WF06D", rc, edit, c.num(WM_SETTEXT), c.num(0), c.picX("hello", 5)));
		assertEquals(5, c.call("WF06D", rc, edit, c.num(WM_GETTEXT), c.num(8), text));
		assertEquals("hello   ", text.toString());
		// line 0 of an edit box is its text
		VarBase line = c.picX("", 8);
		assertEquals(5, c.call("WF06D", rc, edit, c.num(EM_GETLINE), c.num(0), line));
		assertEquals("hello   ", line.toString());
		// the text rectangle into a RECT record
		VarBase r = c.picX("", 16);
		c.call("WF06D", rc, edit, c.num(EM_GETRECT), r);
		Insets i = Cobol.gui(edit.toint()).getInsets();
		assertEquals(i.left + "," + i.top + "," + (120 - i.right) + "," + (24 - i.bottom),
				bin(r, 0) + "," + bin(r, 4) + "," + bin(r, 8) + "," + bin(r, 12));
		// the selected items into a table
		VarBase sel = c.picX("", 12);
		assertEquals(3, c.call("WF06D", rc, list, c.num(LB_GETSELITEMS), c.num(0), c.table(sel, 3)));
		assertEquals("1,2,3", bin(sel, 0) + "," + bin(sel, 4) + "," + bin(sel, 8));
	}

	@Test
	public void conversionRules() {
		// wParam caps the entries filled, the reply still counts them all
		VarBase sel = c.picX("", 12);
		assertEquals(3, c.call("WF06D", rc, list, c.num(LB_GETSELITEMS), c.num(2), c.table(sel, 3)));
		assertEquals("1,2,0", bin(sel, 0) + "," + bin(sel, 4) + "," + bin(sel, 8));
		// no item there: -1 and "0"
		VarBase text = c.picX("", 2);
		assertEquals(-1, c.call("WF06D", rc, list, c.num(LB_GETTEXT), c.num(9), text));
		assertEquals("0 ", text.toString());
		// no text property: -1 as well
		assertEquals(-1, c.call("WF06D", rc, list, c.num(WM_GETTEXT), c.num(2), text));
		// a font goes by its id and comes back as its handle
		int h = UserHandles.addId(new FontCmp(4711, new Font(Font.DIALOG, Font.BOLD, 14)));
		assertEquals(0, c.call("WF06D", rc, edit, c.num(WM_GETFONT)));
		c.call("WF06D", rc, edit, c.num(WM_SETFONT), c.num(h));
		assertEquals(h, c.call("WF06D", rc, edit, c.num(WM_GETFONT)));
		UserHandles.removeId(h);
		// a message the control has no part for
		assertEquals(0, c.call("WF06D", rc, list, c.num(EM_GETLINECOUNT)));
		// EM_SETLIMITTEXT sets the edit box's limit
		c.call("WF06D", rc, edit, c.num(EM_SETLIMITTEXT), c.num(12));
		assertEquals(12, c.call("WF06D", rc, edit, c.num(EM_GETLIMITTEXT)));
		// each item's own rectangle: item 1 starts where item 0 ends
		VarBase r0 = c.picX("", 16), r1 = c.picX("", 16);
		c.call("WF06D", rc, list, c.num(LB_GETITEMRECT), c.num(0), r0);
		c.call("WF06D", rc, list, c.num(LB_GETITEMRECT), c.num(1), r1);
		assertTrue(bin(r0, 12) > 0);
		assertEquals(bin(r0, 12), bin(r1, 4));
		// a range, then an item, deselected; none selected counts 0
		c.call("WF06D", rc, list, c.num(LB_SELITEMRANGE), c.num(0), c.num(1 | 2 << 16));
		assertEquals(1, c.call("WF06D", rc, list, c.num(LB_GETSELCOUNT)));
		c.call("WF06D", rc, list, c.num(LB_SETSEL), c.num(0), c.num(3));
		assertEquals(0, c.call("WF06D", rc, list, c.num(LB_GETSELITEMS), c.num(0), c.table(sel, 3)));
	}

	/** The id of the next event of widget h; events of other windows are passed over. */
	private static int next(int h) throws Exception {
		for (;;) {
			Event e = WowSystem.getWowGuiFactory().getMessage();
			if (e.getWidgetId() == Cobol.id(h)) {
				return e.getEventId();
			}
		}
	}

	@Test
	public void animationStartsAndStops() throws Exception {
		File f = File.createTempFile("anim", ".avi");
		f.deleteOnExit();
		int[] h = c.open("<form><animation><properties autoplay=\"1\" animationfile=\""
				+ f.getPath() + "\" left=\"0\" top=\"0\" width=\"40\" height=\"40\"/></animation></form>", 1, 0);
		try {
			// with auto play, setting the file starts playing
			assertEquals(6, next(h[1]));
			assertEquals(1, c.call("WF06D", rc, c.num(h[1]), c.num(ACM_STOP)));
			assertEquals(7, next(h[1]));
			assertEquals(1, c.call("WF06D", rc, c.num(h[1]), c.num(ACM_PLAY), c.num(1), c.num(0)));
			assertEquals(6, next(h[1]));
		} finally {
			c.close(h[0]);
		}
	}
}
