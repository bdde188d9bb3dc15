package com.cymevel.wow;

import static org.junit.Assert.assertEquals;

import com.veltera.rts.VarBase;

import java.awt.Cursor;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 11: a held Shift key, the pointer position and the wait cursor. */
@RunWith(Parameterized.class)
public class KeyboardPointerTest {
	private final Cobol c;

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	public KeyboardPointerTest(String flavour) {
		c = new Cobol(flavour);
	}

	@Test
	public void keyStatePointerAndWaitCursor() throws Exception {
		String xml = "<form><properties title=\"K\" width=\"300\" height=\"150\"/>"
				+ "<editbox><properties left=\"10\" top=\"10\" width=\"100\" height=\"22\" eventlist=\"1\"/></editbox></form>";
		int win = c.open(xml, 0, 0)[0];
		try {
			Robot r = new Robot();
			c.call("WF06E", c.num(0), c.num(win));
			r.waitForIdle();
			// key-state events update the key table as they leave the queue, discarded ones too
			r.keyPress(KeyEvent.VK_SHIFT);
			r.waitForIdle();
			c.call("WF091", c.num(0));
			int held = c.call("WF030", c.num(0), c.picX("16", 2));
			r.keyRelease(KeyEvent.VK_SHIFT);
			r.waitForIdle();
			c.call("WF091", c.num(0));
			assertEquals("-8 8", held + " " + c.call("WF030", c.num(0), c.picX("16", 2)));
			// a letter's typed event knows no state and leaves the key down
			r.keyPress(KeyEvent.VK_K);
			r.waitForIdle();
			c.call("WF091", c.num(0));
			held = c.call("WF030", c.num(0), c.picX("K", 1));
			r.keyRelease(KeyEvent.VK_K);
			r.waitForIdle();
			c.call("WF091", c.num(0));
			assertEquals("-8 8", held + " " + c.call("WF030", c.num(0), c.picX("K", 1)));

			r.mouseMove(37, 41);
			r.waitForIdle();
			VarBase x = c.num(0), y = c.num(0);
			assertEquals(1, c.call("WF0D2", c.num(0), x, y));
			assertEquals("37,41", x.toint() + "," + y.toint());

			Window w = Cobol.window(win);
			assertEquals(0, c.call("WF0C6", c.num(0)));
			assertEquals(0, c.call("WF0C6", c.num(0)));
			assertEquals(1, c.call("WF0C8", c.num(0)));
			assertEquals(Cursor.WAIT_CURSOR, w.getCursor().getType());
			assertEquals(1, c.call("WF0C7", c.num(0)));
			assertEquals(Cursor.DEFAULT_CURSOR, w.getCursor().getType());
		} finally {
			c.close(win);
		}
	}
}
