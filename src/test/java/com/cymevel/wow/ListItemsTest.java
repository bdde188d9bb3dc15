/*
 * Tests adding, inserting, removing and clearing items in a list box and a combo box, once per
 * Cobol flavour. Each test opens a form from XML, drives the controls through routine calls on the
 * Cobol helper, and closes the form in a finally block. The routines' answers are compared with
 * the Swing list model, which shown reads on the event thread.
 */
package com.cymevel.wow;

import static com.cymevel.wow.WowConstants.*;
import static org.junit.Assert.assertEquals;

import com.cymevel.wow.gui.client.WowComboBox;
import com.cymevel.wow.gui.client.WowListBox;
import com.veltera.rts.VarBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 5: items added, inserted, removed and cleared in a list box and a combo box (WF0AB, WF0AC, WF0AE). */
@RunWith(Parameterized.class)
public class ListItemsTest {
	private final Cobol c;

	public ListItemsTest(String flavour) {
		c = new Cobol(flavour);
	}

	@Parameters
	public static Collection<Object[]> data() {
		// Each element becomes one constructor argument, so every test runs once per flavour.
		return Cobol.flavours();
	}

	/** The items the Swing list or combo box of handle h shows. */
	static List<String> shown(VarBase h) throws Exception {
		List<String> items = new ArrayList<String>();
		// invokeAndWait blocks until the event thread has filled items, so the returned list is
		// complete.
		SwingUtilities.invokeAndWait(() -> {
			JComponent g = Cobol.gui(h.toint());
			// Any widget that is not a WowListBox is cast to WowComboBox, so h must be one of the
			// two.
			ListModel<?> m = g instanceof WowListBox ? ((WowListBox) g).getList().getModel() : ((WowComboBox) g).getComboBoxComponent().getModel();
			for (int i = 0; i < m.getSize(); i++) {
				items.add((String) m.getElementAt(i));
			}
		});
		return items;
	}

	@Test
	public void itemsShowAndReadBack() throws Exception {
		String xml = "<form><properties title=\"Items\" width=\"300\" height=\"200\"/>"
				+ "<listbox><properties left=\"10\" top=\"10\" width=\"100\" height=\"100\"/></listbox>"
				+ "<combobox><properties left=\"120\" top=\"10\" width=\"100\" height=\"100\"/></combobox></form>";
		// Index 0 is the form, then the controls in XML order: 1 is the list box and 2 the combo
		// box.
		int[] form = c.open(xml, 2, 0);
		// rc starts at 9, so the later check that it holds 1 passes only if WF0AC wrote it.
		VarBase rc = c.num(9);
		try {
			for (int k = 1; k < 3; k++) {
				VarBase h = c.num(form[k]);
				boolean lb = k == 1;
				assertEquals(0, c.call("WF0AB", rc, h, c.picX("b", 1)));
				assertEquals(0, c.call("WF0AB", rc, h, c.picX("c", 1)));
				// The extra argument 1 is an insert position, so "z" lands between "b" and "c".
				assertEquals(0, c.call("WF0AB", rc, h, c.picX("z", 1), c.num(1)));
				assertEquals(Arrays.asList("b", "z", "c"), shown(h));
				// Index 0 removes "b" and answers 0. Index 2 is then past the two items left, so
				// the call answers 1 and z, c stay.
				assertEquals(0, c.call("WF0AC", rc, h, c.num(0)));
				assertEquals(1, c.call("WF0AC", rc, h, c.num(2)));
				assertEquals(1, rc.toint());
				assertEquals(Arrays.asList("z", "c"), shown(h));
				VarBase text = c.picX("", 3);
				assertEquals(2, c.call("WF06D", rc, h, c.num(lb ? LB_GETCOUNT : CB_GETCOUNT)));
				// "c" is written space-padded into the three-character variable.
				assertEquals(1, c.call("WF06D", rc, h, c.num(lb ? LB_GETTEXT : CB_GETLBTEXT), c.num(1), text));
				assertEquals("c  ", text.toString());
				c.call("WF06D", rc, h, c.num(lb ? LB_SETCURSEL : CB_SETCURSEL), c.num(1));
				assertEquals(1, c.call("WF06D", rc, h, c.num(lb ? LB_GETCURSEL : CB_GETCURSEL)));
				c.call("WF09A", rc, h, c.picX("seltext", 7), text);
				assertEquals("c  ", text.toString());
				// WF0AE removes every item and answers 0.
				assertEquals(0, c.call("WF0AE", rc, h));
				assertEquals(Arrays.asList(), shown(h));
			}
		} finally {
			c.close(form[0]);
		}
	}

	/** With the combo box's popup open, updates wait for a batch and keep their order. */
	@Test
	public void comboUpdatesWhilePopupOpen() throws Exception {
		int[] form = c.open("<form><properties width=\"300\" height=\"200\"/><combobox><properties"
				+ " left=\"10\" top=\"10\" width=\"100\" height=\"100\"/></combobox></form>", 1, 0);
		VarBase rc = c.num(9), h = c.num(form[1]);
		List<Throwable> thrown = new ArrayList<Throwable>();
		// Exceptions on the event thread never reach the test thread, so the default handler
		// collects them for the final check.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		try {
			for (String s : new String[] { "a", "b", "c" }) {
				c.call("WF0AB", rc, h, c.picX(s, 1));
			}
			c.call("WF06D", rc, h, c.num(CB_SETCURSEL), c.num(2));
			c.call("WF06D", rc, h, c.num(CB_SHOWDROPDOWN), c.num(1));
			// the batch leaves fewer items than the selected index
			c.call("WF0AC", rc, h, c.num(0));
			Thread.sleep(300);
			c.call("WF0AB", rc, h, c.picX("d", 1));
			// closed before that batch runs: a later update waits behind it
			c.call("WF06D", rc, h, c.num(CB_SHOWDROPDOWN), c.num(0));
			// Traced: a, b, c; removing 0 gives b, c; adding d gives b, c, d; removing 2 gives b,
			// c. The expected list shows the updates kept their order.
			c.call("WF0AC", rc, h, c.num(2));
			Thread.sleep(300);
			assertEquals(Arrays.asList("b", "c"), shown(h));
			// nothing failed on the event thread
			assertEquals(Arrays.asList(), thrown);
		} finally {
			// Restores the default handler so later tests do not feed this list.
			Thread.setDefaultUncaughtExceptionHandler(null);
			c.close(form[0]);
		}
	}
}
