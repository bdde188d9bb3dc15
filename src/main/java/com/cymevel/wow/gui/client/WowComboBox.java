package com.cymevel.wow.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

/**
 * Panel around a ComboBoxComponent, shown at its preferred height on top. Listener, font, colour
 * and enabled calls are forwarded to the combo box and its editor. Only user actions fire the
 * selection and text listeners; changes made through this class's methods do not.
 */
public class WowComboBox extends JComponent implements WowComposite {

	private static final long serialVersionUID = 1L;

	/**
	 * The combo box itself. adjusting is true while the program, not the user, changes it.
	 */
	public static class ComboBoxComponent extends JComboBox<String> {

		private static final long serialVersionUID = 1L;
		private boolean adjusting;

		/**
		 * The combo box writes its selected item into the editor through here.
		 */
		public void configureEditor(ComboBoxEditor editor, Object item) {
			boolean old = adjusting;
			adjusting = true;
			super.configureEditor(editor, item);
			adjusting = old;
		}
	}

	private final ComboBoxComponent combo = new ComboBoxComponent();
	private final Vector<WowComboBoxListener> comboBoxListeners = new Vector<WowComboBoxListener>();
	private final Vector<WowTextListener> textListeners = new Vector<WowTextListener>();
	private final Vector<WowPopupListener> popupListeners = new Vector<WowPopupListener>();
	/**
	 * 0 means no limit.
	 */
	private int maxtext;

	public WowComboBox() {
		setLayout(new BorderLayout());
		add(combo, BorderLayout.NORTH);
		combo.setEditable(true);
		// Typed text that is no item also becomes the selected item when the editor commits it;
		// only choosing an item counts.
		combo.addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED && !combo.adjusting && combo.getSelectedIndex() >= 0) {
				WowComboBoxEvent ev = new WowComboBoxEvent(combo);
				for (WowComboBoxListener l : comboBoxListeners) {
					l.selectionChanged(ev);
				}
			}
		});
		getEditor().getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				fireTextChanged();
			}
			public void removeUpdate(DocumentEvent e) {
				fireTextChanged();
			}
			public void changedUpdate(DocumentEvent e) {
			}
		});
		WowEditBox.limit(getEditor(), () -> maxtext);
		combo.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				for (WowPopupListener l : popupListeners) {
					l.popupVisible();
				}
			}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}
			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	private void fireTextChanged() {
		if (!combo.adjusting) {
			for (WowTextListener l : textListeners) {
				l.textChanged();
			}
		}
	}

	public ComboBoxComponent getComboBoxComponent() {
		return combo;
	}

	private JTextComponent getEditor() {
		return (JTextComponent)combo.getEditor().getEditorComponent();
	}

	public Component getFocusOwner() {
		return combo.isEditable() ? getEditor() : combo;
	}

	public void requestFocus() {
		getFocusOwner().requestFocus();
	}

	public boolean requestFocusInWindow() {
		return getFocusOwner().requestFocusInWindow();
	}

	public void addWowComboBoxListener(WowComboBoxListener l) {
		comboBoxListeners.add(l);
	}

	public void removeWowComboBoxListener(WowComboBoxListener l) {
		comboBoxListeners.remove(l);
	}

	public void addWowTextListener(WowTextListener l) {
		textListeners.add(l);
	}

	public void removeWowTextListeners(WowTextListener l) {
		textListeners.remove(l);
	}

	public void addPopupMenuListener(WowPopupListener l) {
		popupListeners.add(l);
	}

	public void removePopupMenuListeners(WowPopupListener l) {
		popupListeners.remove(l);
	}

	// Key and mouse listeners go to both the combo box and its editor, since either can be the
	// event source.
	public void addKeyListener(KeyListener l) {
		combo.addKeyListener(l);
		getEditor().addKeyListener(l);
	}

	public void removeKeyListener(KeyListener l) {
		combo.removeKeyListener(l);
		getEditor().removeKeyListener(l);
	}

	public void addMouseListener(MouseListener l) {
		combo.addMouseListener(l);
		getEditor().addMouseListener(l);
	}

	public void removeMouseListener(MouseListener l) {
		combo.removeMouseListener(l);
		getEditor().removeMouseListener(l);
	}

	public void addMouseMotionListener(MouseMotionListener l) {
		combo.addMouseMotionListener(l);
		getEditor().addMouseMotionListener(l);
	}

	public void removeMouseMotionListener(MouseMotionListener l) {
		combo.removeMouseMotionListener(l);
		getEditor().removeMouseMotionListener(l);
	}

	public void setFont(Font f) {
		super.setFont(f);
		combo.setFont(f);
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		combo.setBackground(c);
		getEditor().setBackground(c);
	}

	public void setForeground(Color c) {
		super.setForeground(c);
		combo.setForeground(c);
		getEditor().setForeground(c);
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		combo.setEnabled(b);
	}

	public void setMaxtext(int maxtext) {
		this.maxtext = maxtext;
	}

	/**
	 * Style 3 (drop-down list) allows no typing; other styles give an editable box.
	 */
	public void setStyle(int style) {
		combo.adjusting = true;
		combo.setEditable(style != 3);
		combo.adjusting = false;
	}

	public boolean isPopupVisible() {
		return combo.isPopupVisible();
	}

	public void setPopupVisible(boolean v) {
		combo.setPopupVisible(v);
	}

	public int getEditSelectionStart() {
		return getEditor().getSelectionStart();
	}

	public int getEditSelectionEnd() {
		return getEditor().getSelectionEnd();
	}

	public void setEditSelection(int start, int end) {
		getEditor().select(start, end);
	}

	/**
	 * Inserting never selects: an index out of range appends.
	 */
	protected void intAddItem(int idx, String item) {
		combo.adjusting = true;
		combo.insertItemAt(item, idx >= 0 && idx < combo.getItemCount() ? idx : combo.getItemCount());
		combo.adjusting = false;
	}

	protected void intRemoveItem(int idx) {
		if (idx >= 0 && idx < combo.getItemCount()) {
			combo.adjusting = true;
			combo.removeItemAt(idx);
			combo.adjusting = false;
		}
	}

	protected void intRemoveAllItems() {
		combo.adjusting = true;
		combo.removeAllItems();
		combo.adjusting = false;
	}

	public void clearSelection() {
		setCursel(-1, false);
	}

	public void copy() {
		getEditor().copy();
	}

	public void cut() {
		getEditor().cut();
	}

	public void paste() {
		getEditor().paste();
	}

	/**
	 * The editor's text, or the selected item when the box is not editable ("" when none).
	 */
	public String getText() {
		if (combo.isEditable()) {
			return getEditor().getText();
		}
		return combo.getSelectedIndex() >= 0 ? combo.getItemAt(combo.getSelectedIndex()) : "";
	}

	/**
	 * A box that is not editable selects the first item equal to the text instead.
	 */
	public void setText(String text) {
		combo.adjusting = true;
		if (combo.isEditable()) {
			getEditor().setText(text);
		} else {
			int idx = -1;
			for (int i = 0; i < combo.getItemCount() && idx < 0; i++) {
				if (combo.getItemAt(i).equals(text)) {
					idx = i;
				}
			}
			combo.setSelectedIndex(idx);
		}
		combo.adjusting = false;
	}

	public int getCursel() {
		return combo.getSelectedIndex();
	}

	/**
	 * An index outside the items clears the selection. With showSelection the editor text is
	 * selected.
	 */
	public void setCursel(int idx, boolean showSelection) {
		combo.adjusting = true;
		combo.setSelectedIndex(idx >= 0 && idx < combo.getItemCount() ? idx : -1);
		combo.adjusting = false;
		if (showSelection && combo.isEditable()) {
			getEditor().selectAll();
		}
	}

	/**
	 * The selected item, or a single space when nothing is selected, like WowListBox.
	 */
	public String getSeltext() {
		return combo.getSelectedIndex() >= 0 ? combo.getItemAt(combo.getSelectedIndex()) : " ";
	}

	/**
	 * Entering selects the whole editor text; leaving drops the selection.
	 */
	public void handleFocusGained() {
		if (combo.isEditable()) {
			getEditor().selectAll();
		}
	}

	public void handleFocusLost() {
		if (combo.isEditable()) {
			getEditor().select(0, 0);
		}
	}

}
