/*
 * Wraps a JList of strings in a scroll pane and gives it a list-box style API: items are added and
 * removed by index, selection is read and set by index or by text, and the top visible row and
 * item height can be set. Listeners, colors, font, enabled state and focus calls are passed on to
 * the inner list, so events come from the list rather than from the scroll pane. The renderer, the
 * scroll methods and setFont all take the row height from getRowHeight. There an explicit item
 * height wins, and otherwise the height of the current font metrics is used.
 */
package com.cymevel.wow.gui.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public class WowListBox extends JScrollPane implements WowComposite {

	protected static final int DIVIDER_INSET = 1;
	public static final int UNALIGNED = 0, CENTER = 1, RIGHT = 2, LEFT = 3;

	/**
	 * Selection flags combined by the two setters: extended selection maps to multiple intervals
	 * and multiple selection to a single interval.
	 */
	private boolean extendedsel, multiplesel;

	private JList listbox = new JList();
	private DefaultListModel listmodel = new DefaultListModel();
	/**
	 * Kept so that setFont and setItemheight repaint only once the constructor has installed the
	 * renderer.
	 */
	private FastCellRenderer renderer; 
	/**
	 * Row height in pixels set by setItemheight; 0 or less means rows follow the font height.
	 */
	private int itemheight;
	/**
	 * Metrics of the list font, used for the row height and the text baseline; set in the
	 * constructor and renewed by setFont.
	 */
	private FontMetrics fm;

	/**
	 * Renders each row as a plain string painted directly, with one instance reused for all rows:
	 * getListCellRendererComponent stores the colors and text, then paint draws them.
	 */
	private class FastCellRenderer extends JPanel implements ListCellRenderer {
		
		private static final long serialVersionUID = 1L;
		private String item;
		private boolean firstPaint = true;
		
		public FastCellRenderer() {
			super();
		}
		
		public Dimension getPreferredSize() {
			// getRowHeight needs fm when no item height is set; fm holds the list's font metrics
			// from construction on, and setFont renews it.
			if (fm != null) {
				return new Dimension(0, getRowHeight());
			}
			return super.getPreferredSize();
		}
		
		public void paint(Graphics g) {
			// The text of the first row painted becomes the list's prototype value, from which
			// JList takes a uniform cell size.
			if (firstPaint) {
				setPrototypeCellValue(item); //Call setPrototypeCellValue only once per row sizes
				firstPaint = false;
			}

			Toolkit tlk = Toolkit.getDefaultToolkit();
			// Applies the desktop's text antialiasing hints when the toolkit reports them; without
			// them the text uses the graphics defaults.
			Map map = (Map) tlk.getDesktopProperty("awt.font.desktophints");
			Graphics2D g2 = (Graphics2D) g;
			if (map != null) {
				g2.addRenderingHints(map);
			}
			Font fontSave = g.getFont();
			g.setFont(listbox.getFont()); //Set this component's font as the actual list font
			
			// The background spans the scroll pane width minus the divider inset and one pixel,
			// e.g. a 200 px wide pane gives a 198 px fill.
			int colWidth = WowListBox.this.getWidth() - DIVIDER_INSET - 1;

			g.setColor(this.getBackground());
			g.fillRect(0, 0, colWidth, getRowHeight());

			g.setColor(this.getForeground());
			// Baseline at the font ascent, 1 px from the left.
			g.drawString(item, 1, fm.getAscent());

			g.setFont(fontSave);

		}

		/**
		 * Selection decides between the list's selection colors and its normal colors, and a
		 * disabled list darkens whichever pair was chosen. Values are cast to String, so the model
		 * must hold only strings, as intAddItem adds them.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			Color bg, fg;
			if (isSelected) {
				bg = list.getSelectionBackground();
				fg = list.getSelectionForeground();
			} else {
				bg = list.getBackground();
				fg = list.getForeground();
			}
			if (!list.isEnabled()) {
				bg = bg.darker();
				fg = fg.darker();
			}
			this.setBackground(bg);
			this.setForeground(fg);
			this.item = (String) value;
			return this;
		}

	}
	
	private void setPrototypeCellValue(Object o) {
		listbox.setPrototypeCellValue(o);
	}

	/**
	 * Hands out the inner list as the focus owner, since it is the component that takes keyboard
	 * focus.
	 */
	public Component getFocusOwner() {
		return listbox;
	}

	public WowListBox() {
		listbox.setModel(listmodel);
		listbox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		this.setViewportView(listbox);
		this.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		listbox.setCellRenderer(renderer = new FastCellRenderer());
		// fm is read from the list's initial font here, so getRowHeight works before any setFont
		// call.
		fm = listbox.getFontMetrics(listbox.getFont());
	}
	
	/**
	 * Listeners go to the inner list, which receives the key, mouse and focus events; the null
	 * check covers any call arriving from the superclass constructor before the field initializer
	 * has run.
	 */
	public void addKeyListener(KeyListener kl) {
		if (listbox != null) {
			listbox.addKeyListener(kl);
		}
	}
	
	public void removeKeyListener(KeyListener kl) {
		if (listbox != null) {
			listbox.removeKeyListener(kl);
		}
	}

	public void addMouseListener(MouseListener ml) {
		if (listbox != null) {
			listbox.addMouseListener(ml);
		}
	}

	public void removeMouseListener(MouseListener ml) {
		if (listbox != null) {
			listbox.removeMouseListener(ml);
		}
	}

	public void addMouseMotionListener(MouseMotionListener ml) {
		if (listbox != null) {
			listbox.addMouseMotionListener(ml);
		}
	}

	public void removeMouseMotionListener(MouseMotionListener ml) {
		if (listbox != null) {
			listbox.removeMouseMotionListener(ml);
		}
	}

	public void addFocusListener(FocusListener fl) {
		if (listbox != null) {
			listbox.addFocusListener(fl);
		}
	}

	public void removeFocusListener(FocusListener fl) {
		if (listbox != null) {
			listbox.removeFocusListener(fl);
		}
	}

	/**
	 * Besides passing the font on, this renews fm and, when no item height is set, fixes the
	 * list's cell height to the new font height, e.g. a font 17 px high gives 17 px rows.
	 */
	public void setFont(Font f) {
		super.setFont(f);
		if (listbox != null) {
			fm = listbox.getFontMetrics(f);
			listbox.setFont(f);
			if (itemheight == 0) {
				listbox.setFixedCellHeight(fm.getHeight());
			}
		}
		if (renderer != null) {
			listbox.repaint();
		}
	}

	public void setBackground(Color bg) {
		super.setBackground(bg);
		if (listbox != null) {
			listbox.setBackground(bg);
		}
	}

	public void setForeground(Color fg) {
		super.setForeground(fg);
		if (listbox != null) {
			listbox.setForeground(fg);
		}
	}

	public void setEnabled(boolean e) {
		super.setEnabled(e);
		if (listbox != null) {
			listbox.setEnabled(e);
		}
	}

	public void setVisible(boolean v) {
		super.setVisible(v);
		if (listbox != null) {
			listbox.setVisible(v);
		}
	}

	/**
	 * Turning extended selection on allows multiple intervals; turning it off falls back to a
	 * single interval if multiple selection is set, else to single selection. With both flags on,
	 * the mode follows whichever setter ran last.
	 */
	public void setExtendedsel(boolean extendedsel) {
		this.extendedsel = extendedsel;
		if (this.extendedsel) {
			listbox.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		} else {
			if(multiplesel) {
				listbox.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			} else {
				listbox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			}
		}
	}

	/**
	 * Mirrors setExtendedsel: multiple selection on gives one interval even when extended
	 * selection is set, and off restores multiple intervals if extended selection is set.
	 */
	public void setMultiplesel(boolean multiplesel) {
		this.multiplesel = multiplesel;
		if (this.multiplesel) {
			listbox.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		} else {
			if(extendedsel) {
				listbox.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			} else {
				listbox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			}
		}
	}

	// Adds an item to the list box.
	protected void intAddItem(int idx, String item) {
		// An index outside 0..size-1 appends instead, so with three items both -1 and 3 add at the
		// end.
		if (idx >= 0 && idx < listmodel.getSize()) {
			listmodel.add(idx, item);
		} else {
			listmodel.addElement(item);
		}
	}

	// Removes item at idx from list box.
	protected void intRemoveItem(int idx) {
		// Out-of-range indexes are ignored instead of raising an exception.
		if (idx >= 0 && idx < listmodel.size()) {
			listmodel.remove(idx);
		}
	}

	// Removes all items from list box.
	protected void intRemoveAllItems() {
		listmodel.removeAllElements();
	}

	// Horizontal extent is not supported; the setter ignores the value.
	public void setHorizontalextent(int ext) {
	}

	public int getHorizontalextent() {
		return 0;
	}

	// Returns or sets the index of the first visible item in the list box
	// (or as close to it as possible).
	public int getTopindex() {
		int Return = 0;
		int y1 = listbox.getVisibleRect().y;
		int lineHeight = getRowHeight();
		// A partly scrolled row counts as hidden: with 16 px rows and the view at y = 40, 2.5
		// rounds up to row 3.
		Return = (int) Math.ceil(((double) y1 / (double) lineHeight));
		return Return;
	}

	public void setTopindex(int idx) {
		int lineHeight = getRowHeight();
		// The row's top edge is scrolled into view, e.g. row 5 of 16 px rows is y = 80;
		// scrollRectToVisible moves only as far as needed, so the row need not end up at the top.
		int offsH = idx * lineHeight;
		listbox.scrollRectToVisible(new Rectangle(0, offsH, 1, 1));
	}

	// Returns or sets the height of an item, in pixels.
	public int getItemheight() {
		return itemheight;
	}
	
	/**
	 * An explicit positive item height wins; otherwise the current font height is used.
	 */
	private int getRowHeight() {
		return itemheight > 0? itemheight : fm.getHeight();
	}

	/**
	 * A value of 0 or less is stored but leaves the list's fixed cell height as it was;
	 * getRowHeight then falls back to the font height.
	 */
	public void setItemheight(int itemheight) {
		this.itemheight = itemheight;
		if (this.itemheight > 0) {
			listbox.setFixedCellHeight(this.itemheight);
		}
		if(renderer != null) {
			listbox.repaint();
		}
	}

	/**
	 * Returns an empty rectangle at 0,0 for an index outside the model or when the list gives no
	 * bounds.
	 */
	public Rectangle getItemBounds(int idx) {
		if(idx >= 0 && idx < listmodel.size()) {
			Rectangle cell = listbox.getCellBounds(idx, idx);
			if(cell != null) {
				return cell;
			}
		}
		return new Rectangle();
	}

	// Indicates whether a list box item is selected.
	public boolean isItemSelected(int idx) {
		return listbox.isSelectedIndex(idx);
	}

	// Returns the number of selected elements in the list box.
	public int getSelectionCount() {
		int[] sels = listbox.getSelectedIndices();
		if (sels != null) {
			return sels.length;
		}
		return 0;
	}

	// Indicates which list box elements are selected.
	public int[] getSelectionIndices() {
		return (listbox.getSelectedIndices());
	}

	// Indicates which item is selected.
	public int getCursel() {
		return listbox.getSelectedIndex();
	}

	/**
	 * With selected true the interval replaces the current selection; false removes only that
	 * interval from it.
	 */
	public void setItemSelected(int startIdx, int endIdx, boolean selected) {
		if (selected)
			listbox.setSelectionInterval(startIdx, endIdx);
		else
			listbox.removeSelectionInterval(startIdx, endIdx);
	}

	/**
	 * Selecting one index replaces any existing selection; deselecting removes just that index.
	 */
	public void setItemSelected(int idx, boolean selected) {
		if (selected)
			listbox.setSelectedIndex(idx);
		else
			listbox.removeSelectionInterval(idx, idx);
	}

	public void setCursel(int cursel) {
		listbox.setSelectedIndex(cursel);
	}

	public void ensureVisible(int idx) {
		listbox.ensureIndexIsVisible(idx);
	}

	// Lookup helpers used by setSeltext.
	private int getIndexOfExactItem(Object[] items, String str) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].toString().equals(str)) {
				return i;
			}
		}
		return -1;
	}

	private int getIndexOfExactItemIgnoreCase(Object[] items, String str) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].toString().equalsIgnoreCase(str)) {
				return i;
			}
		}
		return -1;
	}

	private int getIndexOfItemStartingWith(Object[] items, String str) {
		// Both sides are lower-cased, so the prefix match ignores case.
		str = str.toLowerCase();
		for (int i = 0; i < items.length; i++) {
			if (items[i].toString().toLowerCase().startsWith(str)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Tries the three matches from strictest to loosest and returns the first hit, e.g. for items
	 * "Apple" and "apple pie", "APPLE" fails the exact pass and matches index 0 ignoring case,
	 * while "apple p" matches only index 1 as a prefix.
	 */
	private int getIndexOfItem(Object[] items, String str) {
		int i;
		if ((i = getIndexOfExactItem(items, str)) >= 0) {
			return i;
		}
		if ((i = getIndexOfExactItemIgnoreCase(items, str)) >= 0) {
			return i;
		}
		return getIndexOfItemStartingWith(items, str);
	}

	/**
	 * Copies the model into an array for the lookup; with an empty model or no match the index is
	 * -1. setSelectedIndex is skipped when the index already equals the current selection.
	 */
	public void setSeltext(String s) {
		String[] items = null;
		int lmsize = -1;
		if (listmodel != null && (lmsize = listmodel.getSize()) > 0) {
			items = new String[lmsize];
			for (int i = 0; i < lmsize; i++) {
				items[i] = (String) listmodel.getElementAt(i);
			}
		}
		int index = items != null ? getIndexOfItem(items, s) : -1;
		if (index != listbox.getSelectedIndex()) {
			listbox.setSelectedIndex(index);
		}
	}

	public String getSeltext() {
		// Returns a single space, not null, when nothing is selected.
		String Return = " ";
		if (listbox.getSelectedIndex() >= 0) {
			Return = (String) listbox.getSelectedValue();
		}
		return Return;
	}

	public JList getList() {
		return listbox;
	}

	/**
	 * Focus requests go to the inner list so keyboard input reaches it rather than the scroll
	 * pane.
	 */
	public void requestFocus() {
		listbox.requestFocus();
	}

	public boolean requestFocusInWindow() {
		return listbox.requestFocusInWindow();
	}
	
}
