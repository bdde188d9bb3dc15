package com.cymevel.wow.gui.client;

import java.awt.Toolkit;
import java.util.function.IntSupplier;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Single-line text field whose text can be limited to a number of characters.
 */
public class WowEditBox extends JTextField {

	private static final long serialVersionUID = 1L;

	/**
	 * 0 means no limit.
	 */
	private int maxtext;

	public WowEditBox() {
		limit(this, () -> maxtext);
	}

	/**
	 * Text inserted into t is cut to the room max leaves (0: no limit); a cut insert beeps. The
	 * combo box's editor uses it too.
	 */
	static void limit(JTextComponent t, IntSupplier max) {
		((AbstractDocument)t.getDocument()).setDocumentFilter(new DocumentFilter() {
			public void insertString(FilterBypass fb, int offs, String s, AttributeSet a) throws BadLocationException {
				replace(fb, offs, 0, s, a);
			}
			public void replace(FilterBypass fb, int offs, int len, String s, AttributeSet a) throws BadLocationException {
				int room = Math.max(0, max.getAsInt() - (fb.getDocument().getLength() - len));
				if (max.getAsInt() > 0 && s != null && s.length() > room) {
					s = s.substring(0, room);
					Toolkit.getDefaultToolkit().beep();
				}
				fb.replace(offs, len, s, a);
			}
		});
	}

	public int getMaxtext() {
		return maxtext;
	}

	public void setMaxtext(int maxtext) {
		this.maxtext = maxtext;
	}

}
