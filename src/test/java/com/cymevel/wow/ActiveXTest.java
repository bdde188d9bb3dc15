package com.cymevel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cymevel.wow.gui.client.WowActiveX;
import com.veltera.rts.VarBase;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collection;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 12: an embedded control the caller hands in by class name. */
@RunWith(Parameterized.class)
public class ActiveXTest {
	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	private final Cobol c;

	public ActiveXTest(String flavour) {
		c = new Cobol(flavour);
	}

	/** The caller's control: a method, an indexed property, a property and an image. */
	public static class Grid extends WowActiveX {
		private final String[][] cells = { { "", "" }, { "", "" } };
		private String score = "";
		private Image picture;

		public void put(int row, int col, String v) {
			cells[row][col] = v;
		}

		public String get_cell(int row, int col) {
			return cells[row][col];
		}

		public void set_cell(int row, int col, String v) {
			cells[row][col] = v;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public void setPicture(Image picture) {
			this.picture = picture;
		}
	}

	private String cell(VarBase ax, int row, int col) {
		VarBase out = c.picX("", 4);
		assertEquals(0, c.call("WF0BE", c.num(9), ax, c.picX("cell", 10), out, c.num(row), c.num(col)));
		return out.toString().trim();
	}

	/** WF0BA runs a method, WF0BE / WF0BF read and write cells, WF0EA / WF0EB give the class id. */
	@Test
	public void control() throws Exception {
		int[] h = c.open("<form><properties width=\"200\" height=\"100\"/><activex><properties clsid=\""
				+ Grid.class.getName() + "\" width=\"50\" height=\"20\"/></activex></form>", 1, 0);
		VarBase ax = c.num(h[1]);
		try {
			assertEquals(0, c.call("WF0BA", c.num(9), ax, c.picX("Put", 3), c.picX("1", 1), c.picX("0", 1), c.picX("x", 1)));
			assertEquals("x", cell(ax, 1, 0));
			assertEquals(0, c.call("WF0BF", c.num(9), ax, c.picX("cell", 10), c.picX("y", 1), c.num(0), c.num(1)));
			assertEquals("y", cell(ax, 0, 1));
			// names in fields longer than they are, through WOWSETPROP and WOWGETPROP too
			VarBase score = c.picX("", 4);
			c.call("WF09B", c.num(0), ax, c.picX("score", 10), c.picX("12", 2));
			c.call("WF09A", c.num(0), ax, c.picX("score", 10), score);
			assertEquals("12", score.toString().trim());
			// with stripping on, a method's text argument comes without its trailing spaces
			Grid grid = (Grid) Cobol.gui(h[1]);
			c.call("WF0D8", c.num(1));
			try {
				c.call("WF0BA", c.num(9), ax, c.picX("Put", 3), c.picX("0", 1), c.picX("0", 1), c.picX("Gannet", 10));
			} finally {
				c.call("WF0D8", c.num(0));
			}
			assertEquals("Gannet", grid.cells[0][0]);
			// an image property takes a resource loaded with WFLRS
			File f = File.createTempFile("dot", ".png");
			ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", f);
			String name = f.getPath();
			c.call("WFLRS", c.num(9), c.picX(name, name.length()));
			f.delete();
			c.call("WF09B", c.num(0), ax, c.picX("picture", 7), c.picX(name, name.length()));
			c.call("WFDRS", c.num(9), c.picX(name, name.length()));
			assertNotNull(grid.picture);
			for (String r : new String[] { "WF0EA", "WF0EB" }) {
				VarBase clsid = c.picX("", 40);
				assertEquals(0, c.call(r, c.num(9), c.num(Cobol.id(h[1])), clsid));
				assertEquals(Grid.class.getName(), clsid.toString().trim());
			}
			// a missing method gives 1 and is not reported
			PrintStream err = System.err;
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			System.setErr(new PrintStream(b));
			try {
				assertEquals(1, c.call("WF0BA", c.num(9), ax, c.picX("Nope", 4)));
			} finally {
				System.setErr(err);
			}
			assertEquals("", b.toString());
		} finally {
			c.close(h[0]);
		}
		// a control without a class opens and closes
		assertEquals(1, c.close(c.open("<form><activex/></form>", 1, 0)[0]));
	}
}
