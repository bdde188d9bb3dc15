package com.cymevel.wow;

import static org.junit.Assert.assertEquals;

import com.veltera.rts.UserHandles;
import com.veltera.rts.VarBase;

import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 3: finding windows and relating handles (WF0B2, WF04B, WF058, WF038, WF05C, WF0C5, WF0D5, WF0E8). */
@RunWith(Parameterized.class)
public class FindWindowTest {
	private static final String BTN = "<commandbutton><properties caption=\"%s\" left=\"10\" top=\"%d\" width=\"60\" height=\"24\"/></commandbutton>";
	private final Cobol c;

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	public FindWindowTest(String flavour) {
		c = new Cobol(flavour);
	}

	/** Opens a form named main under parent (0: none); the form's handle, then the handles of its n controls. */
	private int[] open(String title, int parent, String controls, int n) {
		return c.open("<form><properties name=\"main\" title=\"" + title + "\" width=\"300\" height=\"200\"/>"
				+ controls + "</form>", n, parent);
	}

	private int get(String routine, int h, int code) {
		VarBase out = c.num(0);
		c.call(routine, out, c.num(h), c.num(code));
		return out.toint();
	}

	@Test
	public void findsAndRelatesWindows() {
		// form, A, B, group box, C in the group box; the text after C gets no handle, so client ids
		// and handles part from then on
		int[] f = open("Find Customer", 0, String.format(BTN, "A", 10) + String.format(BTN, "B", 40)
				+ "<groupbox><properties left=\"100\" top=\"10\" width=\"150\" height=\"80\"/>"
				+ String.format(BTN, "C", 20) + "<statictext/></groupbox>", 4);
		int[] p = open("Find Popup", f[0], "", 0);
		try {
			assertEquals(f[0], c.call("WF0B2", c.num(0), c.picX("", 8), c.picX("Find Customer", 20)));
			assertEquals(p[0], c.call("WF0B2", c.num(0), c.picX("MAIN", 8), c.picX("find popup", 20)));
			assertEquals(0, c.call("WF0B2", c.num(0), c.picX("", 8), c.picX("Find Nobody", 20)));

			assertEquals(f[1], get("WF04B", f[2], 0)); // GW_HWDFIRST
			assertEquals(f[3], get("WF04B", f[1], 1)); // GW_HWDLAST
			assertEquals(f[2], get("WF04B", f[1], 2)); // GW_HWDNEXT
			assertEquals(f[1], get("WF04B", f[2], 3)); // GW_HWDPREV
			assertEquals(0, get("WF04B", f[1], 3));
			assertEquals(f[0], get("WF04B", p[0], 4)); // GW_OWNER
			assertEquals(f[4], get("WF04B", f[3], 5)); // GW_CHILD
			assertEquals(p[0], get("WF04B", f[0], 6)); // GW_ENABLEDPOPUP

			assertEquals(1, c.call("WF058", c.num(0), c.num(f[0]), c.num(f[4])));
			assertEquals(0, c.call("WF058", c.num(0), c.num(f[3]), c.num(f[1])));

			VarBase out = c.num(0);
			c.call("WF038", out, c.num(f[0]), c.num(f[2]), c.num(0));
			assertEquals(f[4], out.toint());
			c.call("WF038", out, c.num(f[0]), c.num(0), c.num(0));
			assertEquals(f[1], out.toint());
			c.call("WF038", out, c.num(f[0]), c.num(f[1]), c.num(1));
			assertEquals(f[4], out.toint());
			// a start handle that holds no widget gives 0
			int other = UserHandles.addId("not a widget");
			c.call("WF038", out, c.num(f[0]), c.num(other), c.num(0));
			UserHandles.removeId(other);
			assertEquals(0, out.toint());

			assertEquals(1, c.call("WF05C", c.num(0), c.num(f[1])));
			assertEquals(0, c.call("WF05C", c.num(0), c.num(0)));

			VarBase id = c.num(0);
			c.call("WF0C5", id, c.num(p[0]));
			assertEquals(p[0], get0("WF0D5", id));
			assertEquals(0, get0("WF0D5", c.num(99999)));

			VarBase name = c.picX("", 20), len = c.num(0), type = c.num(0);
			assertEquals(14, c.call("WF0E8", c.num(0), c.num(f[1]), name, len, type));
			assertEquals("Command Button", name.toString().trim());
			assertEquals(14, len.toint());
			assertEquals(4, type.toint());
		} finally {
			c.close(p[0]);
			c.close(f[0]);
		}
	}

	private int get0(String routine, VarBase in) {
		VarBase out = c.num(0);
		c.call(routine, out, in);
		return out.toint();
	}
}
