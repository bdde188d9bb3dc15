/*
 * Checks state kept across calls. Up-down wrapping and tool bar button groups are driven on the
 * EDT. Then WF030 key state, WF0D2 pointer position and the WF0C6, WF0C7 and WF0C8 cursor routines
 * are checked on a live form that a Robot types and moves over.
 */
package com.cymevel.wow;

import static org.junit.Assert.assertEquals;

import com.cymevel.wow.gui.client.RemoteToolBar;
import com.cymevel.wow.gui.client.WowUpDown;
import com.veltera.rts.VarBase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.AbstractButton;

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

	/** Presses and releases the mouse on b. */
	static void press(Component b) {
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
			// The events are dispatched straight to the component at (2,2) rather than through a
			// Robot, so they do not depend on window focus or pointer position.
			b.dispatchEvent(new MouseEvent(b, id, 0, InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
		}
	}

	@Test
	public void upDownWrapsAndToolGroupsExclude() throws Exception {
		// The value starts at the maximum 10 with wrapping on, so a single up step must cross over
		// to 0.
		int[] h = c.open("<form><updown><properties width=\"40\" height=\"20\" maximum=\"10\" value=\"10\" wrapable=\"1\""
				+ " accelerators=\"1\" curaccel=\"0\" accelincrement=\"1\"/></updown>"
				+ "<ttoolbar><properties buttons=\"2\" curbutton=\"1\" btnstyle=\"2\"/></ttoolbar></form>", 2, 0);
		try {
			// up from the maximum gives the minimum, down from there the maximum
			WowUpDown u = (WowUpDown) Cobol.gui(h[1]);
			// The arrows are children of the up-down's first child. Pressing index 1 and then
			// index 0 must give "0 10".
			Container arrows = (Container) u.getComponent(0);
			assertEquals("0 10", Cobol.edt(() -> {
				press(arrows.getComponent(1));
				int up = u.getValue();
				press(arrows.getComponent(0));
				return up + " " + u.getValue();
			}));
			// button 0 joins the group, then takes the check-group style: it still excludes button 1
			for (String[] p : new String[][] { { "curbutton", "0" }, { "btnstyle", "2" }, { "btnstyle", "3" } }) {
				c.call("WF09B", c.num(0), c.num(h[2]), c.picX(p[0], p[0].length()), c.picX(p[1], 1));
			}
			Container bar = Cobol.<RemoteToolBar>remote(h[2]).getGUIComponent();
			// After clicking button 1 and then button 0, button 1 must no longer be selected.
			assertEquals(false, Cobol.edt(() -> {
				((AbstractButton) bar.getComponent(1)).doClick(0);
				((AbstractButton) bar.getComponent(0)).doClick(0);
				return ((AbstractButton) bar.getComponent(1)).isSelected();
			}));
		} finally {
			c.close(h[0]);
		}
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
			// WF030 must read -8 while the key is held and 8 after release, for Shift (code 16)
			// and below for K alike.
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

			// Screen coordinates; WF0D2 must return 1 and fill x and y with 37 and 41.
			r.mouseMove(37, 41);
			r.waitForIdle();
			VarBase x = c.num(0), y = c.num(0);
			assertEquals(1, c.call("WF0D2", c.num(0), x, y));
			assertEquals("37,41", x.toint() + "," + y.toint());

			Window w = Cobol.window(win);
			// WF0C6 returns 0 on two calls in a row. WF0C8 then sets the wait cursor on the form's
			// window and WF0C7 restores the default, each returning 1.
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
