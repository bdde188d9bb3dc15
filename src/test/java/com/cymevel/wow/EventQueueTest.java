package com.cymevel.wow;

import static org.junit.Assert.assertEquals;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.client.RemoteComponent;
import com.cymevel.wow.gui.client.WowGuiFactoryImpl;
import com.veltera.rts.UserHandles;
import com.veltera.rts.VarBase;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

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

	/** The handle in slot i of a WF090 handle table. */
	static int handle(VarBase tbl, int i) {
		byte[] b = tbl.toString().getBytes(StandardCharsets.ISO_8859_1);
		return new BigInteger(Arrays.copyOfRange(b, i * 10, i * 10 + 8)).intValue();
	}

	static int clientId(int handle) {
		return ((Widget) UserHandles.getId(handle)).getClientId();
	}

	/** Clicks the middle of the control with that handle and waits for Swing. */
	static void click(Robot r, int handle) throws Exception {
		JComponent g = ((RemoteComponent) ((WowGuiFactoryImpl) WowSystem.getWowGuiFactory())
				.getRemoteWidget(clientId(handle))).getGUIComponent();
		Point[] p = new Point[1];
		SwingUtilities.invokeAndWait(() -> p[0] = g.getLocationOnScreen());
		r.mouseMove(p[0].x + g.getWidth() / 2, p[0].y + g.getHeight() / 2);
		r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		r.waitForIdle();
	}

	static void type(Robot r, int key) {
		r.keyPress(key);
		r.keyRelease(key);
		r.waitForIdle();
	}

	/** Waits (bounded) until WF0AD counts n events. */
	static int waitFor(Cobol c, int n) throws Exception {
		for (int i = 0; i < 100 && c.call("WF0AD", c.num(0)) < n; i++) {
			Thread.sleep(20);
		}
		return c.call("WF0AD", c.num(0));
	}

	@Test
	public void eventsReachGetMessage() throws Exception {
		String xml = "<form><properties title=\"Q\" width=\"300\" height=\"150\" eventlist=\"\"/>"
				+ "<editbox><properties left=\"10\" top=\"10\" width=\"100\" height=\"22\" eventlist=\"38\"/></editbox>"
				+ "<commandbutton><properties caption=\"OK\" left=\"10\" top=\"50\" width=\"80\" height=\"26\" eventlist=\"1\"/></commandbutton>"
				+ "<commandbutton><properties caption=\"No\" left=\"100\" top=\"50\" width=\"80\" height=\"26\" eventlist=\"8\"/></commandbutton></form>";
		VarBase win = c.num(0), tbl = c.picX("", 40);
		assertEquals(1, c.call("WF090", win, c.picX(xml, xml.length()), c.num(1), c.num(0), tbl));
		try {
			Robot r = new Robot();
			c.call("WF06E", c.num(0), win);
			r.waitForIdle();
			assertEquals(1, c.call("WF091", c.num(0)));
			assertEquals(0, c.call("WF0AD", c.num(0)));
			// "No" does not want clicks: only OK's click comes out
			click(r, handle(tbl, 2));
			click(r, handle(tbl, 1));
			assertEquals(1, waitFor(c, 1));
			Event e = WowSystem.getWowGuiFactory().getMessage();
			assertEquals("1 " + clientId(handle(tbl, 1)) + " " + clientId(win.toint()),
					e.getEventId() + " " + e.getWidgetId() + " " + e.getWindowId());
			click(r, handle(tbl, 0));
			type(r, KeyEvent.VK_A);
			assertEquals(1, waitFor(c, 1));
			e = WowSystem.getWowGuiFactory().getMessage();
			assertEquals("38 " + clientId(handle(tbl, 0)) + " " + clientId(win.toint()) + " 65",
					e.getEventId() + " " + e.getWidgetId() + " " + e.getWindowId() + " " + e.getEventData());
			type(r, KeyEvent.VK_B);
			assertEquals(1, waitFor(c, 1));
			assertEquals(1, c.call("WF091", c.num(0)));
			assertEquals(0, c.call("WF0AD", c.num(0)));
		} finally {
			c.call("WF0B4", c.num(0), win);
		}
	}
}
