/*
 * Checks that GUI input becomes events on the factory queue. The helpers move a Robot or dispatch
 * AWT events, poll WF0AD for the queue length and drain it with getMessage. Each eventlist decides
 * which events get queued. ids keeps only the events of one form's client id, so events from other
 * windows do not change the expected strings. Events are compared by event id, widget id, window
 * id and key data.
 */
package com.cymevel.wow;

import static com.cymevel.wow.Cobol.edt;
import static com.cymevel.wow.Cobol.gui;
import static com.cymevel.wow.Cobol.id;
import static org.junit.Assert.assertEquals;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.client.RemoteForm;

import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 9: real clicks and keys reach getMessage, filtered by eventlist; WF0AD counts, WF091 empties. */
@RunWith(Parameterized.class)
public class EventQueueTest {
	private final Cobol c;

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	public EventQueueTest(String flavour) {
		c = new Cobol(flavour);
	}

	/** Clicks the middle of the control with that handle and waits for Swing. */
	static void click(Robot r, int handle) throws Exception {
		JComponent g = gui(handle);
		// The screen location is read on the EDT and then moved to the control's centre.
		Point p = edt(() -> {
			Point q = g.getLocationOnScreen();
			q.translate(g.getWidth() / 2, g.getHeight() / 2);
			return q;
		});
		r.mouseMove(p.x, p.y);
		r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// waitForIdle lets the click be handled before the caller starts polling the queue.
		r.waitForIdle();
	}

	static void type(Robot r, int key) {
		r.keyPress(key);
		r.keyRelease(key);
		r.waitForIdle();
	}

	/** Waits (5 s at most) until WF0AD counts n events. */
	static int waitFor(Cobol c, int n) throws Exception {
		// 250 polls of 20 ms give the 5 s bound. The final count is returned even when n was never
		// reached, so a failing assert shows the real count.
		for (int i = 0; i < 250 && c.call("WF0AD", c.num(0)) < n; i++) {
			Thread.sleep(20);
		}
		return c.call("WF0AD", c.num(0));
	}

	/** Takes the waiting events: the ids of those of the form with that client id, in order. */
	static String ids(Cobol c, int form) throws Exception {
		String s = "";
		// Drains the whole queue and drops events of other windows. Matching ids are space-joined,
		// for example "20 22".
		while (c.call("WF0AD", c.num(0)) > 0) {
			Event e = WowSystem.getWowGuiFactory().getMessage();
			s += e.getWindowId() == form ? " " + e.getEventId() : "";
		}
		return s.trim();
	}

	@Test
	public void scrollAndTrackMoves() throws Exception {
		String xml = "<form><properties width=\"300\" height=\"150\" eventlist=\"1\"/>"
				+ "<vscrollbar><properties width=\"20\" height=\"100\" linechange=\"1\" pagechange=\"10\" eventlist=\"20,21,22,23\"/></vscrollbar>"
				+ "<trackbar><properties left=\"40\" width=\"150\" height=\"40\" maximum=\"10\" eventlist=\"15,18\"/></trackbar></form>";
		int[] h = c.open(xml, 2, 0);
		try {
			JScrollBar s = (JScrollBar) gui(h[1]);
			JSlider t = (JSlider) gui(h[2]);
			// a line and a page down, as the arrow and the track give them
			edt(() -> {
				// Setting 1 and then 11 moves the bar by linechange and then by pagechange; the
				// test expects these as event ids 20 and 22.
				s.setValue(1);
				s.setValue(11);
				return null;
			});
			assertEquals("20 22", ids(c, id(h[0])));
			// Home at the minimum moves nothing; the thumb's next move is still reported
			edt(() -> {
				// Home is pressed and released with the slider already at 0. After setValue(3),
				// the queue must hold "18 15".
				for (int id : new int[] { KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED }) {
					t.dispatchEvent(new KeyEvent(t, id, 0, 0, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED));
				}
				t.setValue(3);
				return null;
			});
			assertEquals("18 15", ids(c, id(h[0])));
		} finally {
			c.close(h[0]);
		}
	}

	@Test
	public void timerWaitsItsIntervalAndStopsWithItsForm() throws Exception {
		// No slots are requested, so only the form handle is used.
		int w = c.open("<form><properties eventlist=\"1\"/><timer><properties interval=\"800\"/></timer></form>", 0, 0)[0];
		int f = id(w);
		// At 300 ms the 800 ms interval has not passed, so no event is expected. At about 1200 ms
		// an event whose id starts with 5 must be queued. After close, another second must bring
		// none.
		Thread.sleep(300);
		assertEquals("", ids(c, f));
		Thread.sleep(900);
		assertEquals(true, ids(c, f).startsWith("5"));
		c.close(w);
		Thread.sleep(1000);
		assertEquals("", ids(c, f));
	}

	@Test
	public void eventsReachGetMessage() throws Exception {
		String xml = "<form><properties title=\"Q\" width=\"300\" height=\"150\" eventlist=\"38\"/>"
				+ "<editbox><properties left=\"10\" top=\"10\" width=\"100\" height=\"22\" eventlist=\"38\"/></editbox>"
				+ "<commandbutton><properties caption=\"OK\" left=\"10\" top=\"50\" width=\"80\" height=\"26\" eventlist=\"1\"/></commandbutton>"
				+ "<commandbutton><properties caption=\"No\" left=\"100\" top=\"50\" width=\"80\" height=\"26\" eventlist=\"8\"/></commandbutton></form>";
		int[] h = c.open(xml, 3, 0);
		try {
			Robot r = new Robot();
			// After the form is activated, WF091 must return 1 and leave WF0AD at 0, so only the
			// clicks that follow are counted.
			c.call("WF06E", c.num(0), c.num(h[0]));
			r.waitForIdle();
			assertEquals(1, c.call("WF091", c.num(0)));
			assertEquals(0, c.call("WF0AD", c.num(0)));
			// "No" does not want clicks: only OK's click comes out
			click(r, h[3]);
			click(r, h[2]);
			assertEquals(1, waitFor(c, 1));
			Event e = WowSystem.getWowGuiFactory().getMessage();
			assertEquals("1 " + id(h[2]) + " " + id(h[0]),
					e.getEventId() + " " + e.getWidgetId() + " " + e.getWindowId());
			click(r, h[1]);
			type(r, KeyEvent.VK_A);
			assertEquals(1, waitFor(c, 1));
			e = WowSystem.getWowGuiFactory().getMessage();
			// Typing A in the edit box must give event 38 from that box, in the form, with key
			// data 65.
			assertEquals("38 " + id(h[1]) + " " + id(h[0]) + " 65",
					e.getEventId() + " " + e.getWidgetId() + " " + e.getWindowId() + " " + e.getEventData());
			type(r, KeyEvent.VK_B);
			assertEquals(1, waitFor(c, 1));
			// B's event is emptied by WF091, which returns 1, and the queue count drops to 0.
			assertEquals(1, c.call("WF091", c.num(0)));
			assertEquals(0, c.call("WF0AD", c.num(0)));
			// a key typed on the form itself carries the key too
			Container p = ((RemoteForm) Cobol.remote(h[0])).getGUIContainer();
			edt(() -> {
				p.dispatchEvent(new KeyEvent(p, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'c'));
				return null;
			});
			e = WowSystem.getWowGuiFactory().getMessage();
			assertEquals("38 " + id(h[0]) + " 67", e.getEventId() + " " + e.getWidgetId() + " " + e.getEventData());
		} finally {
			c.close(h[0]);
		}
	}
}
