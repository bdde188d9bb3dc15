/* Stand-in for the host COBOL runtime: date patterns and image helpers of the GUI. */
package com.veltera.gui;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/** GUI helpers of the runtime. */
public final class IsguiUtility {

	public static String getDefaultCenturyDateFormat() {
		return "dd/MM/yyyy";
	}

	public static String getDefaultLongDateFormat() {
		return "EEEE, d MMMM yyyy";
	}

	public static String getDefaultTimeDateFormat() {
		return "HH:mm:ss";
	}

	/**
	 * A MaskFormatter mask for a SimpleDateFormat pattern: each pattern letter becomes placeholder,
	 * other text stays, quoted if the mask would read it as a mask character. "dd/MM/yyyy" gives "##/##/####".
	 */
	public static String createMaskFromDatePattern(String pattern, char placeholder, boolean b) {
		StringBuilder mask = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c == '\'' && !(i + 1 < pattern.length() && pattern.charAt(i + 1) == '\'')) {
				quoted = !quoted;
			} else if (!quoted && (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z')) {
				mask.append(placeholder);
			} else {
				if ("#'ULA?*H".indexOf(c) >= 0) {
					mask.append('\'');
				}
				mask.append(c);
				if (c == '\'') {
					i++;
				}
			}
		}
		return mask.toString();
	}

	/** src scaled to w x h. */
	public static Image getImage(int w, int h, Image src, int hints) {
		return src.getScaledInstance(Math.max(w, 1), Math.max(h, 1), hints);
	}

	/** The image in data (PNG, GIF, JPEG, BMP), or null. */
	public static Image createImage(byte[] data, int[] a, boolean b) {
		try {
			return ImageIO.read(new ByteArrayInputStream(data));
		} catch (IOException e) {
			return null;
		}
	}

	/** img stretched to w x h, at least 1 x 1. */
	public static BufferedImage scale(Image img, int w, int h, int x, int y) {
		BufferedImage out = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(new ImageIcon(img).getImage(), 0, 0, out.getWidth(), out.getHeight(), null);
		g.dispose();
		return out;
	}
}
