package com.cymevel.wow;

import static org.junit.Assert.*;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.WowGuiFactory;
import com.cymevel.wow.gui.client.WowMenuItem;
import com.veltera.rts.UserHandles;
import com.veltera.rts.VarBase;

import java.util.Arrays;
import java.util.Collection;

import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 6: the menu routines on a window's menu bar, in both flavours. */
@RunWith(Parameterized.class)
public class MenuTest {
	/** MENU-FLAGS switch offsets. */
	private static final int BYCOMMAND = 5, BYPOSITION = 6, SEPARATOR = 7, GRAYED = 9, CHECKED = 12, STRING = 14, POPUP = 17;
	private static final String XML = "<form><properties title='M' width='300' height='200'/><menu>"
			+ "<menu><properties title='&amp;File'/><menu><properties title='Open' menuid='101'/></menu>"
			+ "<menu><properties title='Exit' menuid='102'/></menu></menu>"
			+ "<menu><properties title='Edit'/><menu><properties title='Copy' menuid='201'/></menu></menu></menu></form>";

	private final Cobol c;

	public MenuTest(String flavour) {
		c = new Cobol(flavour);
	}

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	/** A MENU-FLAGS record with the switches at those offsets on. */
	private VarBase flags(int... on) {
		char[] f = new char[30];
		Arrays.fill(f, 'N');
		for (int i : on) {
			f[i] = 'Y';
		}
		return c.picX(new String(f), 30);
	}

	private static int type(VarBase h) {
		return ((Widget) h.getOId()).getType();
	}

	private JMenuBar bar(VarBase form) throws Exception {
		return Cobol.edt(() -> ((RootPaneContainer) Cobol.window(form.toint())).getRootPane().getJMenuBar());
	}

	@Test
	public void menuRoutinesChangeTheMenuBar() throws Exception {
		VarBase form = c.num(c.open(XML, 0, 0)[0]), rc = c.num(0), out = c.num(0);
		try {
			// get menu and submenu: menu handles; a position past the end gives 0
			VarBase menu = c.num(c.call("WF031", rc, form)), file = c.num(c.call("WF041", rc, menu, c.num(0)));
			assertEquals(101, type(menu));
			assertEquals(101, type(file));
			assertEquals(0, c.call("WF041", rc, menu, c.num(2)));

			// check by position and by command: the previous state; past the end -1
			assertEquals(0, c.call("WF002", rc, file, c.num(1), flags(CHECKED, BYPOSITION)));
			assertEquals(0, c.call("WF002", rc, menu, c.num(101), flags(CHECKED, BYCOMMAND)));
			assertEquals(-1, c.call("WF002", rc, file, c.num(2), flags(CHECKED, BYPOSITION)));
			assertEquals(-1, rc.toint());
			// gray by command; past the end -1
			assertEquals(0, c.call("WF016", rc, menu, c.num(201), flags(GRAYED, BYCOMMAND)));
			assertEquals(-1, c.call("WF016", rc, file, c.num(5), flags(GRAYED, BYPOSITION)));
			JMenuBar b = bar(form);
			assertTrue(((WowMenuItem) b.getMenu(0).getItem(0)).isChecked());
			assertTrue(((WowMenuItem) b.getMenu(0).getItem(1)).isChecked());
			assertFalse(b.getMenu(1).getItem(0).isEnabled());

			// rename by position; past the end: 1, and -1 in the out argument
			assertEquals(1, c.call("WF064", rc, file, c.num(0), flags(STRING, BYPOSITION), out, c.picX("Load", 4)));
			assertEquals(1, out.toint());
			assertEquals(1, c.call("WF064", rc, file, c.num(3), flags(STRING, BYPOSITION), out, c.picX("X", 1)));
			assertEquals(-1, out.toint());
			// Edit becomes an empty popup, Tools; a new command id adds an item to it
			assertEquals(1, c.call("WF064", rc, menu, c.num(1), flags(STRING, BYPOSITION, POPUP), out, c.picX("Tools", 5)));
			assertEquals(101, type(out));
			assertEquals(1, c.call("WF064", rc, out, c.num(301), flags(STRING, BYCOMMAND), rc, c.picX("Hammer", 6)));
			// delete by position: the ids freed; past the end 0
			assertEquals(1, c.call("WF00B", rc, file, c.num(1), flags(BYPOSITION)));
			assertEquals(0, c.call("WF00B", rc, file, c.num(1), flags(BYPOSITION)));
			b = bar(form);
			assertEquals("Load", b.getMenu(0).getItem(0).getText());
			assertEquals(1, b.getMenu(0).getItemCount());
			assertEquals("Tools", b.getMenu(1).getText());
			assertEquals("Hammer", b.getMenu(1).getItem(0).getText());

			// draw menu bar: rebuilds the bar, leaves the handle (a second one, not 1) alone
			VarBase again = c.num(UserHandles.addId(form.getOId()));
			int h = again.toint();
			assertEquals(1, c.call("WF015", again));
			assertEquals(h, again.toint());
			assertNotSame(b, bar(form));

			// choosing an item queues event 53 with its command id
			WowGuiFactory f = WowSystem.getWowGuiFactory();
			JMenuBar nb = bar(form);
			SwingUtilities.invokeAndWait(() -> nb.getMenu(1).getItem(0).doClick(0));
			boolean chosen = false;
			while (f.peekMessage() > 0) {
				Event e = f.getMessage();
				chosen |= e.getEventId() == Event.MENU_ITEM_EVENT_ID && e.getEventData() == 301;
			}
			assertTrue(chosen);

			// a separator on the menu bar itself: the bar still rebuilds
			assertEquals(1, c.call("WF064", rc, menu, c.num(1), flags(SEPARATOR, BYPOSITION), out, c.picX("", 1)));
			assertEquals(1, c.call("WF015", form));
			assertEquals(0, c.call("WF002", rc, file, c.num(0), flags(CHECKED, BYPOSITION)));
			assertTrue(bar(form).getComponent(1) instanceof JSeparator);
		} finally {
			c.close(form.toint());
		}
	}
}
