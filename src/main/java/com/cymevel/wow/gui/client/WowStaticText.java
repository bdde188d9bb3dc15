package com.cymevel.wow.gui.client;

import com.cymevel.wow.WowSystem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Client-side implementation for text lines.
 * 
 * It provides several visualization options.
 */
public class WowStaticText extends JLabel {

	public static final int NO_EFFECT = 0;

	public static final int BLACK_RECTANGLE_EFFECT = 1;

	public static final int GRAY_RECTANGLE_EFFECT = 2;

	public static final int WHITE_RECTANGLE_EFFECT = 3;

	public static final int BLACK_FRAME_EFFECT = 4;

	public static final int GRAY_FRAME_EFFECT = 5;

	public static final int WHITE_FRAME_EFFECT = 6;

	/**
	 * Values 1 to 3 overlap the rectangle effects. is3D() decides which meaning applies.
	 */
	public static final int INSET_EFFECT = 1;

	public static final int BAS_RELIEF_EFFECT = 2;

	public static final int OUTSET_EFFECT = 3;

	public static final int NO_ALIGN = 0;

	public static final int LEFT_ALIGN = 1;

	public static final int CENTER_ALIGN = 2;

	public static final int RIGHT_ALIGN = 3;

	private String title;

	private int hAlign;

	private int effect;

	private boolean transparent;

	private boolean right;

	private boolean displayMnemonic = true;

	private boolean wrap = true;

	/**
	 * Colour set by the caller, kept apart because rectangle effects overwrite the real
	 * background. noEffect puts it back.
	 */
	private Color background;

	/**
	 * Border set by the caller. Effect borders are combined with it and never replace it.
	 */
	private Border border;

	// Indicates whether the "INSET", "BAS_RELIEF" and "OUTSET" special effects 
	// should be applied.
	private boolean _3d;

	public WowStaticText() {
		setOpaque(true);
		setVerticalAlignment(SwingConstants.TOP);
	}

	/**
	 * Sets horizontal alignment.
	 * 
	 * @param hAlign
	 *            horizontal alignment.
	 */
	public void setAlignment(int hAlign) {
		this.hAlign = hAlign;
		updateLabel();
	}

	/**
	 * Sets text in the label. Updates the text aiding <code>JLabel</code>.
	 */
	private void updateLabel() {
		// While any effect is set, including 3D ones, or no title exists, the label shows no text.
		if (effect != NO_EFFECT || title == null) {
			setText("");
			setDisplayedMnemonicIndex(-1);
		} else {
			// Only the first '&' marks a mnemonic.
			int idx = title.indexOf('&');
			// The right flag overrides hAlign.
			if (right) {
				setHorizontalAlignment(SwingConstants.RIGHT);
			} else {
				switch (hAlign) {
					case NO_ALIGN:
					case LEFT_ALIGN:
					default:
						setHorizontalAlignment(SwingConstants.LEFT);
						break;
					case CENTER_ALIGN:
						setHorizontalAlignment(SwingConstants.CENTER);
						break;
					case RIGHT_ALIGN:
						setHorizontalAlignment(SwingConstants.RIGHT);
						break;
				}
			}
			if (wrap) {
				// In HTML mode the mnemonic is shown by underlining instead: "&File" becomes
				// "<html><div><u>F</u>ile</div></html>".
				setDisplayedMnemonicIndex(-1);
				StringBuilder sb = new StringBuilder();
				sb.append("<html><div>");
				// A trailing '&' is not a mnemonic. "Save&" is shown as-is, with the '&' escaped.
				if (displayMnemonic && idx >= 0 && idx < title.length() - 1) {
					if (idx > 0) {
						sb.append(escapeHtml(title.substring(0, idx)));
					}
					sb.append("<u>").append(title.charAt(idx + 1))
							.append("</u>");
					if (idx < title.length() - 2) {
						sb.append(escapeHtml(title.substring(idx + 2)));
					}
				} else {
					sb.append(escapeHtml(title));
				}
				sb.append("</div></html>");
				setText(sb.toString());
			} else {
				if (displayMnemonic && idx >= 0 && idx < title.length() - 1) {
					// The '&' is removed, so the mnemonic character moves to idx: "&File" shows
					// "File" with index 0.
					StringBuilder sb = new StringBuilder(title).deleteCharAt(
							idx);
					setText(sb.toString());
					setDisplayedMnemonicIndex(idx);
				} else {
					setText(title);
					setDisplayedMnemonicIndex(-1);
				}
			}
		}
	}

	/**
	 * Escapes a string and makes it suitable for being displayed inside HTML 
	 * code.
	 * 
	 * @param t
	 *            input text.
	 * 
	 * @return modified text.
	 */
	private static String escapeHtml(String t) {
		// A space following a non-space stays plain. Leading and repeated spaces become &nbsp; so
		// HTML does not collapse them, for example "a  b" becomes "a &nbsp;b". Characters above
		// 255 become numeric references, for example code 256 becomes "&#256;".
		char[] tChars = t.toCharArray();
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < tChars.length; i++) {
			switch (tChars[i]) {
				case '<':
					result.append("&lt;");
					break;
				case '>':
					result.append("&gt;");
					break;
				case '&':
					result.append("&amp;");
					break;
				case '"':
					result.append("&quot;");
					break;
				case ' ':
					if (i != 0 && tChars[i - 1] != ' ') {
						result.append(' ');
					} else {
						result.append("&nbsp;");
					}
					break;
				case '\n':
					result.append("<br>");
					break;
				default:
					if (tChars[i] > 255) {
						result.append("&#" + ((int) tChars[i]) + ";");
					} else {
						result.append(tChars[i]);
					}
			}
		}
		return result.toString();
	}

	/**
	 * Sets the title text.
	 * 
	 * @param title
	 *            the new title text.
	 */
	public void setTitle(String title) {
		this.title = title;
		updateLabel();
	}

	/**
	 * Sets the current effect.
	 * 
	 * @param e
	 *            the new effect.
	 */
	public void setEffect(int e) {
		int old = effect;
		effect = e;
		updateArea();
		// updateArea() does not update the text, so updateLabel() is called 
		// only when switching between no effect and an effect.
		if (effect != NO_EFFECT && old == NO_EFFECT
				|| effect == NO_EFFECT && old != NO_EFFECT) {
			updateLabel();
		}
	}

	/**
	 * Updates current effect.
	 */
	private void updateArea() {
		if (is3D()) {
			// Paints light top and left edges with dark bottom and right edges, or the reverse
			// when lowered. Coordinates come from the component size and use 1-pixel insets.
			class MyBorder implements Border {

				private final Color color;
				
				private final boolean lowered;
				
				MyBorder(Color c, boolean l) {
					color = c;
					lowered = l;
				}
				
				public void paintBorder(Component c, Graphics g, int x, int y,
						int width, int height) {
					g.setColor(lowered ? color.darker() : color.brighter());
					g.drawLine(0, 0, c.getWidth() - 1, 0);
					g.drawLine(0, 1, 0, c.getHeight() - 1);
					g.setColor(lowered ? color.brighter() : color.darker());
					g.drawLine(1, c.getHeight() - 1, c.getWidth() - 2, 
							c.getHeight() - 1);
					g.drawLine(c.getWidth() - 1, 1, c.getWidth() - 1, 
							c.getHeight() - 2);
				}

				public Insets getBorderInsets(Component c) {
					return new Insets(1, 1, 1, 1);
				}

				public boolean isBorderOpaque() {
					return true;
				}
			}
			switch (effect) {
				case INSET_EFFECT:
					setOpaque(false);
					// Shades are derived from the current component background. Here the effect
					// border sits outside the caller's border.
					Border b = new MyBorder(getBackground(), true);
					if (border != null) {
						super.setBorder(BorderFactory.createCompoundBorder(b, 
								border));
					} else {
						super.setBorder(b);
					}
					break;
				case BAS_RELIEF_EFFECT:
					setOpaque(false);
					b = WowSystem.getLineBorder();
					if (border != null) {
						super.setBorder(BorderFactory.createCompoundBorder(b, 
								border));
					} else {
						super.setBorder(b);
					}
					break;
				case OUTSET_EFFECT:
					setOpaque(false);
					b = new MyBorder(getBackground(), false);
					if (border != null) {
						super.setBorder(BorderFactory.createCompoundBorder(b, 
								border));
					} else {
						super.setBorder(b);
					}
					break;
				// NO_EFFECT or any other value restores the plain look.
				default:
					noEffect();
			}
		} else {
			switch (effect) {
				case BLACK_RECTANGLE_EFFECT:
					setOpaque(true);
					// Only the component colour changes. The stored caller colour stays for
					// noEffect.
					super.setBackground(Color.black);
					updateBorder(null);
					break;
				case GRAY_RECTANGLE_EFFECT:
					setOpaque(true);
					super.setBackground(Color.gray);
					updateBorder(null);
					break;
				case WHITE_RECTANGLE_EFFECT:
					setOpaque(true);
					super.setBackground(Color.white);
					updateBorder(null);
					break;
				case BLACK_FRAME_EFFECT:
					setOpaque(false);
					updateBorder(Color.black);
					break;
				case GRAY_FRAME_EFFECT:
					setOpaque(false);
					updateBorder(Color.gray);
					break;
				case WHITE_FRAME_EFFECT:
					setOpaque(false);
					updateBorder(Color.white);
					break;
				default:
					noEffect();
			}
		}
	}

	/**
	 * Restores the color and border for the transparency attribute with no 
	 * special effects.
	 */
	private void noEffect() {
		setOpaque(!transparent);
		// When no caller colour was stored, the component keeps whatever background it currently
		// has.
		if (background != null) {
			super.setBackground(background);
		}
		if (border != null) {
			super.setBorder(border);
		} else {
			super.setBorder(null);
		}
	}

	/**
	 * Applies a specified border.
	 * 
	 * @param lineColor
	 *            color of the line border.
	 */
	private void updateBorder(Color lineColor) {
		if (lineColor != null) {
			if (border != null) {
				// For frames, the caller's border is outside and the line border inside, the
				// reverse of the 3D order.
				super.setBorder(BorderFactory.createCompoundBorder(
						border,
						BorderFactory.createLineBorder(lineColor)));
			} else {
				super.setBorder(BorderFactory.createLineBorder(lineColor));
			}
		} else if (border != null) {
			super.setBorder(border);
		} else {
			super.setBorder(null);
		}
	}

	/**
	 * Stored, then reapplied through updateArea, so rectangle effects keep their fixed colour.
	 */
	public void setBackground(Color c) {
		background = c;
		updateArea();
	}

	public void setBorder(Border brd) {
		border = brd;
		updateArea();
	}

	/**
	 * Enables/disables the background transparency.
	 * 
	 * @param tr
	 *            if <code>true</code>, the text is not painted opaque.
	 */
	public void setTransparent(boolean tr) {
		transparent = tr;
		updateArea();
	}

	/**
	 * Enables/disables right alignment of the text.
	 * 
	 * @param r
	 *            if <code>true</code>, the text it is right-aligned.
	 */
	public void setRight(boolean r) {
		right = r;
		updateLabel();
	}

	/**
	 * Enables/disables the display of Mnemonic.
	 * 
	 * @param dm
	 *            if <code>true</code> then mnemonic is displayed.
	 */
	public void setDisplayMnemonic(boolean dm) {
		displayMnemonic = dm;
		updateLabel();
	}

	/**
	 * If <code>true</code>, the text is rendered as HTML, keeping line 
	 * breaks and repeated spaces; otherwise it is shown as plain text.
	 * 
	 * @param w
	 *            <code>true</code> to render the text as HTML.
	 */
	public void setWrap(boolean w) {
		wrap = w;
		updateLabel();
	}

	/**
	 * Checks the given component for inset, bas-relief and outset effects.
	 * 
	 * @return true if the component is inset, bas-relief or outset.
	 */
	public boolean is3D() {
		return _3d;
	}

	public void set3D(boolean _3d) {
		// Does nothing when unchanged. The text is not refreshed here even though effect values
		// take a different meaning.
		if (this._3d != _3d) {
			this._3d = _3d;
			updateArea();
		}
	}
}
