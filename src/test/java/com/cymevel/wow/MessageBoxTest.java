package com.cymevel.wow;

import static org.junit.Assert.assertEquals;

import com.veltera.rts.VarBase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 7: message boxes (WF063, WF0B5) and the alert (WF062). */
@RunWith(Parameterized.class)
public class MessageBoxTest {
	private final Cobol c;

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	public MessageBoxTest(String flavour) {
		c = new Cobol(flavour);
	}

	/**
	 * Once a message box shows (within 20 s), notes its buttons, its default button and its owner's
	 * title in seen ("Yes No /No/Owner"), then presses the button labelled label, or closes the box
	 * when label is null.
	 */
	private static void press(String label, StringBuilder seen) {
		Thread t = new Thread(() -> {
			try {
				for (int i = 0; i < 400 && seen.length() == 0; i++) {
					Thread.sleep(50);
					SwingUtilities.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (w instanceof JDialog && w.isShowing()) {
								JButton press = null;
								for (JButton b : buttons(((JDialog) w).getContentPane(), new ArrayList<JButton>())) {
									seen.append(b.getText()).append(' ');
									press = b.getText().equals(label) ? b : press;
								}
								Window o = w.getOwner();
								seen.append('/').append(((JDialog) w).getRootPane().getDefaultButton().getText()).append('/')
										.append(o instanceof Frame ? ((Frame) o).getTitle() : ((Dialog) o).getTitle());
								if (label == null) {
									w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
								} else {
									press.doClick();
								}
							}
						}
					});
				}
			} catch (Exception e) {
				seen.append(e);
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private static List<JButton> buttons(Container c, List<JButton> l) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton) {
				l.add((JButton) k);
			} else if (k instanceof Container) {
				buttons((Container) k, l);
			}
		}
		return l;
	}

	/** 18 switches "N", with "Y" at the given offsets. */
	private VarBase flags(int... on) {
		char[] s = "NNNNNNNNNNNNNNNNNN".toCharArray();
		for (int i : on) {
			s[i] = 'Y';
		}
		return c.picX(new String(s), 18);
	}

	@Test(timeout = 30000)
	public void showsBoxesAndAnswersTheButtonPressed() {
		VarBase form = c.num(c.open("<form><properties title=\"Msg Owner\" width=\"200\" height=\"100\"/></form>", 0, 0)[0]);
		try {
			// MB-YESNO-SW (16) and MB-DEFBUTTON2-SW (3)
			StringBuilder seen = new StringBuilder();
			press("No", seen);
			VarBase rc = c.num(0);
			assertEquals(7, c.call("WF063", rc, form, c.picX("Save?", 10), c.picX("Question", 10), flags(16, 3)));
			assertEquals(7, rc.toint());
			assertEquals("Yes No /No/Msg Owner", seen.toString());

			// no owner handle, no switches: OK alone, through WF0B5; closed, it answers IDOK
			// a new buffer: the first presser may still be checking the old one
			seen = new StringBuilder();
			press(null, seen);
			assertEquals(1, c.call("WF0B5", c.num(0), c.num(0), c.picX("Done", 10), c.picX("Note", 10), flags()));
			assertEquals("OK /OK/", seen.toString());

			assertEquals(1, c.call("WF062", c.num(4)));
		} finally {
			c.close(form.toint());
		}
	}
}
