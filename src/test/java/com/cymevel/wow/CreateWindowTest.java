/*
 * Each test runs once per runtime flavour, opens a form from an XML description through Cobol.open
 * and closes the form handle in a finally block. createReadAndDestroy checks the widget type and
 * visibility behind every handle, reads properties back through WF09A, and checks that failing
 * descriptions return 0. It then checks that closing the form frees every handle, including those
 * of a child form it owns. The other two tests drive Swing directly on the EDT: one clicks option
 * buttons to check their grouping, the other compares a clipped paint with a full one.
 */
package com.cymevel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.WowGuiFactory;
import com.veltera.rts.UserHandles;
import com.veltera.rts.VarBase;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 1: a form description opens as a window through WOWCREATEWINDOW (WF090) and WF0B4 ends it. */
@RunWith(Parameterized.class)
public class CreateWindowTest {
	/**
	 * Twelve controls, counting the option button inside the group box, so open(ALL, 12, 0)
	 * returns thirteen handles: the form's, then one per control.
	 */
	static final String ALL = "<form><properties title=\"All\" width=\"600\" height=\"400\"/>"
			+ "<statictext><properties caption=\"Name\" left=\"10\" top=\"10\" width=\"80\" height=\"20\"/></statictext>"
			+ "<editbox><properties left=\"100\" top=\"10\" width=\"120\" height=\"22\"/></editbox>"
			+ "<commandbutton><properties caption=\"&amp;OK\" left=\"230\" top=\"10\" width=\"80\" height=\"26\"/></commandbutton>"
			+ "<checkbox><properties caption=\"Check\" left=\"320\" top=\"10\" width=\"90\" height=\"22\"/></checkbox>"
			+ "<listbox><properties data=\"one\" left=\"10\" top=\"50\" width=\"120\" height=\"80\"/></listbox>"
			+ "<combobox><properties data=\"two\" left=\"140\" top=\"50\" width=\"120\" height=\"24\"/></combobox>"
			+ "<groupbox><properties caption=\"Group\" left=\"270\" top=\"50\" width=\"160\" height=\"90\"/>"
			+ "<optionbutton><properties caption=\"Opt\" left=\"10\" top=\"25\" width=\"80\" height=\"22\"/></optionbutton></groupbox>"
			+ "<monthcalendar><properties left=\"10\" top=\"150\" width=\"230\" height=\"180\"/></monthcalendar>"
			+ "<datetimepicker><properties left=\"250\" top=\"150\" width=\"150\" height=\"24\"/></datetimepicker>"
			+ "<rectangle><properties left=\"450\" top=\"10\" width=\"60\" height=\"40\"/></rectangle>"
			+ "<ellipse><properties left=\"520\" top=\"10\" width=\"60\" height=\"40\"/></ellipse></form>";

	private final Cobol c;

	public CreateWindowTest(String flavour) {
		c = new Cobol(flavour);
	}

	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	@Test
	public void createReadAndDestroy() throws Exception {
		// h[0] is the form and h[1..12] are the controls. child is assigned inside the try and
		// read after it, which is reached only when the try block ends without throwing.
		int[] h = c.open(ALL, 12, 0), child;
		try {
			// Expected widget type for each handle, with index 0 for the form; the order matches
			// the slots that open returns.
			int[] types = { 1, 2, 3, 4, 5, 8, 9, 7, 6, 19, 18, 23, 25 };
			boolean[] showing = new boolean[h.length];
			// Painting and isShowing run on the EDT and the results are stored in showing, so the
			// asserts run afterwards on the test thread.
			SwingUtilities.invokeAndWait(() -> {
				// every control paints (a list box without its font did not)
				Cobol.window(h[0]).paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
				for (int i = 1; i < h.length; i++) {
					showing[i] = Cobol.gui(h[i]).isShowing();
				}
			});
			for (int i = 0; i < h.length; i++) {
				assertEquals(types[i], ((Widget) UserHandles.getId(h[i])).getType());
				// The form itself is not checked for showing, but every control must be showing.
				assertTrue(i == 0 || showing[i]);
			}
			VarBase caption = c.picX("", 10), left = c.num(0);
			// WF09A reads two properties of the static text h[1] in one call, each given as a name
			// followed by its output variable: caption into a 10-byte PIC X and left into a
			// binary. The call returns 1.
			assertEquals(1, c.call("WF09A", c.num(0), c.num(h[1]), c.picX("caption", 7), caption, c.picX("left", 4), left));
			// The caption is trimmed because its field is 10 bytes long while the text is four
			// characters.
			assertEquals("Name|10", caption.toString().trim() + "|" + left.toint());

			// a description that fails leaves no form behind, nor a child form in its owner
			String bad = "<form><editbox/><gizmo/></form>";
			// The failing description is tried once with no owner and once with the edit box h[2]
			// as owner, and each call must return 0.
			for (int owner : new int[] { 0, h[2] }) {
				assertEquals(0, c.call("WF090", c.num(0), c.picX(bad, bad.length()), c.num(0), c.num(owner), c.picX("", 20)));
			}
			VarBase last = c.num(0);
			// The last window relative to the form must still be the form, so neither failed open
			// left a form behind.
			c.call("WF04B", last, c.num(h[0]), c.num(WowGuiFactory.GW_HWDLAST));
			assertEquals(h[0], last.toint());

			// a window owned by the form goes with it, and its menu too
			child = c.open("<form><menu><menu><properties title=\"F\"/></menu></menu></form>", 2, h[2]);
			// child[2] is the second slot, the menu nested in the outer menu, and it must report
			// MENU_TYPE.
			assertEquals(Widget.MENU_TYPE, ((Widget) UserHandles.getId(child[2])).getType());
			// a control is not a window: nothing is destroyed
			assertEquals(0, c.close(h[3]));
		} finally {
			// Only the form is closed here, and the close must return 1.
			assertEquals(1, c.close(h[0]));
		}
		// Every handle of both forms must now map to nothing, including those of the child form,
		// which was never closed directly.
		for (int x : IntStream.concat(Arrays.stream(h), Arrays.stream(child)).toArray()) {
			assertNull(UserHandles.getId(x));
		}
	}

	/** Option buttons fall into one group a container, and a control with the group flag starts a new one. */
	@Test
	public void optionButtonsGroup() throws Exception {
		String opt = "<optionbutton><properties caption=\"O\" width=\"40\" height=\"20\"/></optionbutton>";
		// Slots 1 and 2 hold plain option buttons, slot 3 has the group flag, slot 4 is the group
		// box, and slots 5 and 6 sit inside it.
		int[] h = c.open("<form><properties width=\"300\" height=\"200\"/>" + opt + opt
				+ "<optionbutton><properties group=\"1\" width=\"40\" height=\"20\"/></optionbutton>"
				+ "<groupbox><properties top=\"50\" width=\"200\" height=\"90\"/>" + opt + opt + "</groupbox></form>", 6, 0);
		try {
			String on = Cobol.edt(() -> {
				String s = "";
				// Slot 4, the group box, is skipped. Buttons are clicked in order, then all
				// selections are read back.
				for (int i : new int[] { 1, 2, 3, 5, 6 }) {
					((AbstractButton) Cobol.gui(h[i])).doClick(0);
				}
				for (int i : new int[] { 1, 2, 3, 5, 6 }) {
					s += ((AbstractButton) Cobol.gui(h[i])).isSelected() ? 1 : 0;
				}
				return s;
			});
			// One digit per button 1, 2, 3, 5, 6: button 1 loses to 2, button 3 starts its own
			// group, and button 5 loses to 6, which gives 01101.
			assertEquals("01101", on);
		} finally {
			c.close(h[0]);
		}
	}

	/** A repaint of part of a shape, a line or a bitmap paints that part of the whole. */
	@Test
	public void partialRepaint() throws Exception {
		// The red rises with x and the green with y, so every pixel differs and any shift in the
		// painted bitmap shows up as a mismatch.
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 30; y++)
				img.setRGB(x, y, x * 6 << 16 | y * 8 << 8);
		File f = File.createTempFile("ramp", ".png");
		ImageIO.write(img, "png", f);
		String at = " width=\"40\" height=\"30\" backcolor=\"#FFFFFF\" forecolor=\"#FF0000\"/>";
		int[] h = c.open("<form><properties width=\"300\" height=\"200\"/><rectangle><properties" + at
				+ "</rectangle><line><properties" + at + "</line><bitmap><properties bitmap=\"" + f.getPath()
				+ "\"" + at + "</bitmap></form>", 3, 0);
		f.delete();
		try {
			for (int i = 1; i <= 3; i++) {
				JComponent g = Cobol.gui(h[i]);
				BufferedImage whole = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
				BufferedImage part = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
				SwingUtilities.invokeAndWait(() -> {
					for (BufferedImage b : new BufferedImage[] { whole, part }) {
						Graphics gr = b.getGraphics();
						// whole is painted with a clip over the full 40x30, part with a clip
						// starting at x=20. Only columns 20 to 39 are compared, where both clips
						// allow painting.
						gr.setClip(b == whole ? 0 : 20, 0, 40, 30);
						g.paint(gr);
					}
				});
				for (int x = 20; x < 40; x++)
					for (int y = 0; y < 30; y++)
						assertEquals(i + " at " + x + "," + y, whole.getRGB(x, y), part.getRGB(x, y));
			}
		} finally {
			c.close(h[0]);
		}
	}
}
