package com.cymevel.wow.gui.client;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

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
		// Inserted text is cut to the room left; a cut insert beeps.
		((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter() {
			public void insertString(FilterBypass fb, int offs, String s, AttributeSet a) throws BadLocationException {
				replace(fb, offs, 0, s, a);
			}
			public void replace(FilterBypass fb, int offs, int len, String s, AttributeSet a) throws BadLocationException {
				if (maxtext > 0 && s != null) {
					int room = Math.max(0, maxtext - (fb.getDocument().getLength() - len));
					if (s.length() > room) {
						s = s.substring(0, room);
						getToolkit().beep();
					}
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
