/*
 * Opens two copies of one form and activates each through WF06E. WF019 must report the active
 * window and WF02B the focused control while WF0B6, WF0B7 and WF0BD move the focus. A TAB
 * dispatched to button A, whose eventlist holds 38, must come out of the queue as event 38 of that
 * widget.
 */
package com.cymevel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cymevel.wow.gui.Event;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.Collection;

import javax.swing.JComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 8: set, read and move the focus; set and read the active window. */
@RunWith(Parameterized.class)
public class FocusTest {
	private final Cobol c;

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	public FocusTest(String flavour) {
		c = new Cobol(flavour);
	}

	@Test
	public void focusMovesAndActiveWindowFollows() throws Exception {
		String xml = "<form><properties title=\"F\" width=\"300\" height=\"150\"/>"
				+ "<editbox><properties left=\"10\" top=\"10\" width=\"100\" height=\"22\"/></editbox>"
				+ "<commandbutton><properties caption=\"A\" eventlist=\"38\" left=\"10\" top=\"50\" width=\"80\" height=\"26\"/></commandbutton>"
				+ "<commandbutton><properties caption=\"B\" left=\"100\" top=\"50\" width=\"80\" height=\"26\"/></commandbutton></form>";
		int[] h = c.open(xml, 3, 0);
		// The second copy opens with no slots, so only its form handle is kept.
		int win = h[0], a = h[2], b = h[3], win2 = c.open(xml, 0, 0)[0];
		try {
			Robot r = new Robot();
			r.waitForIdle();
			assertEquals(win, c.call("WF06E", c.num(0), c.num(win)));
			r.waitForIdle();
			// the form is really active and its control has the focus again
			assertEquals(win, c.call("WF019", c.num(0)));
			// Right after activation, focus is on the edit box h[1], the first control.
			assertEquals(h[1], c.call("WF02B", c.num(0)));
			assertEquals(a, c.call("WF0B6", c.num(0), c.num(a)));
			assertEquals(a, c.call("WF02B", c.num(0)));
			// WF0BC returns 0 here. WF0B7 returns B, and after WF0BD the focus is back on A.
			assertEquals(0, c.call("WF0BC", c.num(0)));
			assertEquals(b, c.call("WF0B7", c.num(0)));
			c.call("WF0BD", c.num(0));
			assertEquals(a, c.call("WF02B", c.num(0)));
			// a TAB typed in a control comes as its event 38
			c.call("WF091", c.num(0));
			JComponent ga = Cobol.gui(a);
			Cobol.edt(() -> {
				ga.dispatchEvent(new KeyEvent(ga, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_TAB, '\t'));
				ga.dispatchEvent(new KeyEvent(ga, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\t'));
				return null;
			});
			boolean typed = false;
			// Drains every waiting event. Any event 38 from A sets typed, and all other events are
			// dropped.
			while (c.call("WF0AD", c.num(0)) > 0) {
				Event e = WowSystem.getWowGuiFactory().getMessage();
				typed |= e.getEventId() == 38 && e.getWidgetId() == Cobol.id(a);
			}
			assertTrue(typed);
			assertEquals(win2, c.call("WF06E", c.num(0), c.num(win2)));
			r.waitForIdle();
			assertEquals(win2, c.call("WF019", c.num(0)));
		} finally {
			c.close(win2);
			c.close(win);
		}
	}
}
