/*
 * Tests the property routines, once per flavour: WF09B sets and WF09A reads single properties,
 * WF0D0 and WF0CF set and read handle/name/value triples, WF0E7 and WF0E6 work on indexed
 * properties, and WF09D and WF09C set and read values. Each test gets a fresh form from open.
 * Results are checked on the Swing components through edt and gui, or in the PIC X and numeric
 * variables the routines write. close switches WF0D8 back to 0 before closing the form.
 */
package com.cymevel.wow;

import static com.cymevel.wow.Cobol.bin;
import static com.cymevel.wow.Cobol.edt;
import static com.cymevel.wow.Cobol.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cymevel.wow.gui.client.WowDateTimePicker;
import com.veltera.rts.VarBase;

import java.awt.Frame;
import java.util.Calendar;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 4: WOWGETPROP, WOWSETPROP and their kin, in both flavours. */
@RunWith(Parameterized.class)
public class PropertiesTest {
	/**
	 * open returns handles in the order these controls appear here.
	 */
	private static final String FORM = "<form><properties title=\"T\" width=\"400\" height=\"300\"/>"
			+ "<statictext><properties caption=\"Name\" left=\"10\" top=\"10\" width=\"80\" height=\"20\"/></statictext>"
			+ "<editbox><properties left=\"10\" top=\"40\" width=\"80\" height=\"22\"/></editbox>"
			+ "<checkbox><properties caption=\"C\" left=\"10\" top=\"70\" width=\"80\" height=\"20\"/></checkbox>"
			+ "<monthcalendar><properties left=\"100\" top=\"10\" width=\"200\" height=\"150\"/></monthcalendar>"
			+ "<datetimepicker><properties left=\"100\" top=\"170\" width=\"120\" height=\"22\"/></datetimepicker>"
			+ "<tabcontrol><properties tabs=\"2\" left=\"10\" top=\"200\" width=\"80\" height=\"60\"/><tabpage/><tabpage/></tabcontrol>"
			+ "<progressbar><properties left=\"10\" top=\"100\" width=\"80\" height=\"20\"/></progressbar></form>";

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	private final Cobol c;
	/**
	 * JUnit makes a new instance for each test, so every test starts with rc at 9.
	 */
	private final VarBase rc;
	private VarBase form, st, eb, cb, mc, dt, tc, pb;

	public PropertiesTest(String flavour) {
		c = new Cobol(flavour);
		rc = c.num(9);
	}

	@Before
	public void open() {
		// Eight handles come back: the form, then the seven controls.
		int[] h = c.open(FORM, 7, 0);
		VarBase[] v = new VarBase[8];
		for (int i = 0; i < v.length; i++)
			v[i] = c.num(h[i]);
		form = v[0]; st = v[1]; eb = v[2]; cb = v[3]; mc = v[4]; dt = v[5]; tc = v[6]; pb = v[7];
	}

	@After
	public void close() {
		// Undoes the stripping that valuesAndStripTrailing switches on with 1, before the form
		// closes.
		c.call("WF0D8", c.num(0));
		assertEquals(1, c.close(form.toint()));
	}

	private static JComponent gui(VarBase h) {
		return Cobol.gui(h.toint());
	}

	@Test
	public void setPropShowsAndGetPropReadsBack() throws Exception {
		// Property names are matched whatever their case, as the mixed spellings below show. The
		// call answers 1 and also writes 1 to rc.
		assertEquals(1, c.call("WF09B", rc, st, c.picX("CAPTION", 10), c.picX("Hello", 5)));
		assertEquals(1, rc.toint());
		// The trailing "unused" argument does not change the text; it still reads "12.7".
		c.call("WF09B", rc, eb, c.picX("Text", 4), c.picX("12.7", 4), c.picX("unused", 6));
		c.call("WF09B", rc, form, c.picX("title", 5), c.picX("Customer", 8));
		c.call("WF09B", rc, cb, c.picX("value", 5), c.picX("1", 1));
		assertTrue(edt(() -> ((JLabel) gui(st)).getText()).contains("Hello"));
		assertEquals("12.7", edt(() -> ((JTextComponent) gui(eb)).getText()));
		assertEquals("Customer", edt(() -> ((Frame) window(form.toint())).getTitle()));
		assertTrue(edt(() -> ((AbstractButton) gui(cb)).isSelected()));

		VarBase cap = c.picX("", 8), text = c.picX("", 4), num = c.num(0), title = c.picX("", 8), val = c.num(0);
		assertEquals(1, c.call("WF09A", rc, st, c.picX("caption", 7), cap, c.picX("text", 4)));
		// The same text is read twice: into the numeric num it gives 12 from "12.7", and into the
		// PIC X text it gives "12.7".
		c.call("WF09A", rc, eb, c.picX("text", 4), num, c.picX("TEXT", 4), text);
		c.call("WF09A", rc, form, c.picX("Title", 5), title);
		c.call("WF09A", rc, cb, c.picX("value", 5), val);
		// Numbers MOVE into numerics, text into PIC X.
		assertEquals("Hello   |12.7|12|Customer|1", cap + "|" + text + "|" + num.toint() + "|" + title + "|" + val.toint());
		// Both destinations are filled beforehand, so the check shows WF09A overwrote them.
		VarBase keep = c.picX("keep", 4), keepN = c.num(5);
		// An unknown name still answers 1; WF09A writes the empty reply: spaces, or 0 in a numeric.
		assertEquals(1, c.call("WF09A", rc, eb, c.picX("nosuch", 6), keep, c.picX("nosuch", 6), keepN));
		assertEquals("    |0", keep + "|" + keepN.toint());
		// Not a widget: 0.
		assertEquals(0, c.call("WF09A", rc, c.num(0), c.picX("text", 4), keep));
	}

	@Test
	public void dateAndTimeRecords() throws Exception {
		Calendar now = Calendar.getInstance();
		VarBase d = c.picX("", 18), t = c.picX("", 32);
		assertEquals(1, c.call("WF09A", rc, mc, c.picX("DATE", 4), d));
		// The DATE record holds four 2-byte binaries: year, month counted from 1 (Calendar month
		// plus 1), weekday counted from 0 (Calendar's Sunday, 1, becomes 0), and day of month.
		// Bytes 8 to 12 stay spaces.
		assertEquals(now.get(Calendar.YEAR) + "," + (now.get(Calendar.MONTH) + 1) + "," + (now.get(Calendar.DAY_OF_WEEK) - 1)
				+ "," + now.get(Calendar.DAY_OF_MONTH) + "|    ", bin(d, 0, 2) + "," + bin(d, 2, 2) + "," + bin(d, 4, 2) + ","
				+ bin(d, 6, 2) + "|" + d.toString().substring(8, 12));

		assertEquals(1, c.call("WF09A", rc, dt, c.picX("time", 4), t));
		Calendar p = Calendar.getInstance();
		// The expected fields come from the picker's own date, not from the clock.
		p.setTime(edt(() -> ((WowDateTimePicker) gui(dt)).getDate()));
		int[] f = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_WEEK, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
				Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND };
		// Eight 2-byte fields with the same month and weekday shifts as DATE. For example, i = 4
		// reads the hour at bytes 8 and 9.
		for (int i = 0; i < f.length; i++)
			assertEquals(p.get(f[i]) + (i == 1 ? 1 : i == 2 ? -1 : 0), bin(t, i * 2, 2));
	}

	@Test
	public void multiTriples() throws Exception {
		// Two triples set in one call: caption S2 on the label and text E2 on the edit box.
		assertEquals(1, c.call("WF0D0", rc, st, c.picX("caption", 7), c.picX("S2", 2), eb, c.picX("text", 4), c.picX("E2", 2)));
		assertEquals("E2", edt(() -> ((JTextComponent) gui(eb)).getText()));
		VarBase a = c.picX("", 3), b = c.picX("", 3);
		// Each value is padded to its three-character destination: "S2 " and "E2 ".
		assertEquals(1, c.call("WF0CF", rc, st, c.picX("caption", 7), a, eb, c.picX("TEXT", 4), b));
		assertEquals("S2 |E2 ", a + "|" + b);
		// A bad handle in any triple: 0, and nothing is set.
		assertEquals(0, c.call("WF0D0", rc, eb, c.picX("text", 4), c.picX("E3", 2), c.num(0), c.picX("text", 4), c.picX("x", 1)));
		assertEquals("E2", edt(() -> ((JTextComponent) gui(eb)).getText()));
	}

	@Test
	public void indexProps() throws Exception {
		// The last argument is the tab index. The & marks the mnemonic, giving the title "Second"
		// and the mnemonic 'S'.
		assertEquals(0, c.call("WF0E7", rc, tc, c.picX("TabText", 7), c.picX("&Second", 7), c.num(1)));
		JTabbedPane tabs = (JTabbedPane) gui(tc);
		assertEquals("Second|" + (int) 'S', edt(() -> tabs.getTitleAt(1) + "|" + tabs.getMnemonicAt(1)));
		// Alt+S selects that tab, not the current one
		assertEquals(1, (int) edt(() -> {
			// Fetches the action bound to Alt+S for the focused window and runs it directly. The
			// resulting index 1 shows the key is tied to that tab.
			Object name = tabs.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("alt S"));
			tabs.getActionMap().get(name).actionPerformed(null);
			return tabs.getSelectedIndex();
		}));
		VarBase x = c.picX("old", 8);
		// The eight-character x held "old" and now holds the padded tab title.
		assertEquals(0, c.call("WF0E6", rc, tc, c.picX("tabtext", 7), x, c.num(1)));
		assertEquals("Second  ", x.toString());
		// An index out of range gives null, written as spaces; a bad handle answers 1.
		assertEquals(0, c.call("WF0E6", rc, tc, c.picX("tabtext", 7), x, c.num(5)));
		assertEquals("        ", x.toString());
		// A bad handle answers 1 here, whereas WF09A answers 0 for one.
		assertEquals(1, c.call("WF0E6", rc, c.num(0), c.picX("tabtext", 7), x, c.num(1)));
	}

	@Test
	public void valuesAndStripTrailing() throws Exception {
		assertEquals(0, c.call("WF09D", rc, pb, c.num(40)));
		assertEquals(40, (int) edt(() -> ((JProgressBar) gui(pb)).getValue()));
		// Sentinel values show whether WF09C wrote to its destination.
		VarBase v = c.num(-1), none = c.num(-7);
		c.call("WF09C", rc, pb, v);
		assertEquals(40, v.toint());
		// The value may come as text too.
		c.call("WF09D", rc, pb, c.picX("30", 4));
		assertEquals(30, (int) edt(() -> ((JProgressBar) gui(pb)).getValue()));
		// A widget without a value leaves the destination unchanged.
		c.call("WF09C", rc, st, none);
		assertEquals(-7, none.toint());

		// PIC X(4) pads "ab", and the padding reaches the edit box as "ab  ".
		c.call("WF09B", rc, eb, c.picX("text", 4), c.picX("ab", 4));
		assertEquals("ab  ", edt(() -> ((JTextComponent) gui(eb)).getText()));
		// WF0D8 with 1 strips trailing spaces, so the same call now sets "ab".
		c.call("WF0D8", c.num(1));
		c.call("WF09B", rc, eb, c.picX("text", 4), c.picX("ab", 4));
		assertEquals("ab", edt(() -> ((JTextComponent) gui(eb)).getText()));
	}
}
