package com.cymevel.wow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.veltera.rts.VarBase;

import java.awt.Frame;
import java.awt.Rectangle;
import java.util.Collection;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 2: window state, visibility, enabling, bounds, refresh and initializing controls. */
@RunWith(Parameterized.class)
public class WindowStateTest {
	private final Cobol c;
	private int form;
	private int box;
	private JFrame frame;

	public WindowStateTest(String flavour) {
		c = new Cobol(flavour);
	}

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	@Before
	public void open() {
		int[] h = c.open("<form><properties title=\"S\" left=\"20\" top=\"20\" width=\"300\" height=\"200\"/>"
				+ "<groupbox><properties caption=\"G\" left=\"10\" top=\"10\" width=\"100\" height=\"60\"/></groupbox></form>", 1, 0);
		form = h[0];
		box = h[1];
		frame = (JFrame) Cobol.window(form);
	}

	@After
	public void close() {
		assertEquals(1, c.close(form));
	}

	/** A property of the widget behind handle h, read through WOWGETPROP. */
	private String prop(int h, String name) {
		VarBase v = c.picX("", 10);
		c.call("WF09A", c.num(0), c.num(h), c.picX(name, name.length()), v);
		return v.toString().trim();
	}

	private Object[] frame() throws Exception {
		return Cobol.edt(() -> new Object[] { frame.getExtendedState(), frame.isVisible(), frame.isEnabled() });
	}

	@Test
	public void stateShowAndEnable() throws Exception {
		assertEquals(1, c.call("WF004", c.num(form)));
		assertEquals(Frame.ICONIFIED, frame()[0]);
		assertEquals(1, c.call("WF068", c.num(0), c.num(form)));
		assertEquals(Frame.NORMAL, frame()[0]);
		assertEquals(1, c.call("WF081", c.num(form), c.num(3)));
		// a bare X server has no maximized frames: read the form's state back
		assertEquals("1", prop(form, "showstate"));
		assertEquals(1, c.call("WF081", c.num(form), c.num(0)));
		assertEquals(false, frame()[1]);
		// every command but SW_HIDE shows the window
		assertEquals(1, c.call("WF081", c.num(form), c.num(6)));
		assertArrayEquals(new Object[] { Frame.ICONIFIED, true, true }, frame());
		assertEquals(1, c.call("WF081", c.num(form), c.num(9)));
		assertEquals(1, c.call("WF081", c.num(box), c.num(0)));
		assertEquals("0", prop(box, "visible"));
		VarBase rc = c.num(0);
		c.call("WF017", rc, c.num(form), c.num(0));
		assertEquals(1, rc.toint());
		assertArrayEquals(new Object[] { Frame.NORMAL, true, false }, frame());
		// a control is not a window: no window state
		assertEquals(0, c.call("WF004", c.num(box)));
		assertEquals(0, c.call("WF068", c.num(0), c.num(box)));
		// a status bar and a toolbar hide, show and repaint as well
		int[] bars = c.open("<form><statusbar/><ttoolbar/></form>", 2, 0);
		try {
			for (int i = 1; i < bars.length; i++) {
				assertEquals(1, c.call("WF081", c.num(bars[i]), c.num(0)));
				assertEquals("0", prop(bars[i], "visible"));
				assertEquals(1, c.call("WF081", c.num(bars[i]), c.num(5)));
				assertEquals("1", prop(bars[i], "visible"));
				c.call("WF0AA", rc = c.num(0), c.num(bars[i]));
				assertEquals(1, rc.toint());
			}
		} finally {
			c.close(bars[0]);
		}
	}

	@Test
	public void boundsRefreshAndInitialize() throws Exception {
		VarBase rc = c.num(0);
		c.call("WF0AF", rc, c.num(box), c.num(5), c.num(6), c.num(70), c.num(30));
		assertEquals(1, rc.toint());
		assertEquals(new Rectangle(5, 6, 70, 30), Cobol.edt(() -> Cobol.gui(box).getBounds()));
		// The X server reports each step late, and without a window manager a late report of a
		// place resets the frame's place before its next resize: move first, then resize. A form
		// with a status bar grows and narrows as well.
		int bar = c.open("<form><properties left=\"30\" top=\"40\" width=\"400\" height=\"200\"/><statusbar/></form>", 1, 0)[0];
		try {
			for (int h : new int[] { form, bar }) {
				JFrame f = (JFrame) Cobol.window(h);
				for (Rectangle want : new Rectangle[] { new Rectangle(30, 40, 300, 200), new Rectangle(30, 40, 500, 250),
						new Rectangle(30, 40, 220, 150) }) {
					c.call("WF0AF", rc, c.num(h), c.num(want.x), c.num(want.y), c.num(want.width), c.num(want.height));
					Rectangle got = null;
					for (int i = 0; i < 60 && !want.equals(got); i++) {
						Thread.sleep(i == 0 ? 0 : 50);
						got = Cobol.edt(() -> new Rectangle(f.getLocation(), f.getContentPane().getComponent(0).getSize()));
					}
					assertEquals(want, got);
				}
			}
		} finally {
			c.close(bar);
		}
		c.call("WF0AA", rc = c.num(0), c.num(form));
		assertEquals(1, rc.toint());

		c.call("WF09B", c.num(0), c.num(box), c.picX("caption", 7), c.picX("X", 1));
		c.call("WF0CD", c.num(box));
		assertEquals("G", prop(box, "caption"));
		c.call("WF09B", c.num(0), c.num(box), c.picX("caption", 7), c.picX("X", 1));
		// a control is not a window: WF0CE does nothing
		c.call("WF0CE", c.num(box));
		assertEquals("X", prop(box, "caption"));
		c.call("WF0CE", c.num(form));
		assertEquals("G", prop(box, "caption"));
	}
}
