package com.cymevel.wow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collection;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 13: images come from loaded resources before the disk. */
@RunWith(Parameterized.class)
public class ResourcesTest {
	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	private final Cobol c;

	public ResourcesTest(String flavour) {
		c = new Cobol(flavour);
	}

	/** The top left pixel of a form's bitmap control showing file. */
	private int pixel(String file) throws Exception {
		int[] h = c.open("<form><properties width=\"100\" height=\"100\"/><bitmap><properties bitmap=\""
				+ file + "\" width=\"8\" height=\"8\"/></bitmap></form>", 1, 0);
		BufferedImage shot = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		try {
			SwingUtilities.invokeAndWait(() -> {
				Graphics g = shot.getGraphics();
				g.setClip(0, 0, 8, 8);
				Cobol.gui(h[1]).paint(g);
			});
		} finally {
			c.close(h[0]);
		}
		return shot.getRGB(0, 0) & 0xFFFFFF;
	}

	/** A bitmap loaded with WFLRS shows after its file is gone, and no longer after WFDRS. */
	@Test
	public void loadedBitmap() throws Exception {
		File f = File.createTempFile("red", ".png");
		BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		red.setRGB(0, 0, 0xFF0000);
		ImageIO.write(red, "png", f);
		String name = f.getPath();
		assertEquals(0, c.call("WFLRS", c.num(9), c.picX(name, name.length() + 5)));
		f.delete();
		assertEquals(0xFF0000, pixel(name));
		assertEquals(0, c.call("WFDRS", c.num(9), c.picX(name, name.length() + 5)));
		assertNotEquals(0xFF0000, pixel(name));
	}
}
