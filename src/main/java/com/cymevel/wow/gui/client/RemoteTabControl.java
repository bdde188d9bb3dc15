/*
 * Holds the properties of a remote tab control, adapts them onto a WowTabControl, and keeps one
 * TabPage container per tab for the child components. Most per-tab setters act on the tab at
 * curtab, and only after check() confirms that curtab lies within tabs. setTabs and getCurrPage
 * grow the page list to match. Tab selections made by the user arrive through the
 * WowTabControlListener callbacks, which update curtab and push selection events. Calls that
 * change curtab from code detach that listener while the selection is set.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class RemoteTabControl extends RemoteFocusableComponent implements Bordered, WowTabControl.WowTabControlListener {
	/**
	 * Holds the components placed on one tab. Its GUI container is found by position, so the page
	 * at index i of pages corresponds to tab i of the control.
	 */
	static class TabPage implements RemoteContainer {
		private Vector<RemoteComponent> components = new Vector<>();
		private final RemoteTabControl parent;
		private ButtonGroup buttonGroup = new ButtonGroup();

		public TabPage(RemoteTabControl tabControl) {
			parent = tabControl;
		}

		/**
		 * Always returns the current group. With createNew it also puts a fresh group in place, so
		 * components added after that are grouped separately from the ones before.
		 */
		public ButtonGroup getButtonGroup(boolean createNew) {
			ButtonGroup result = buttonGroup;
			if (createNew) {
				buttonGroup = new ButtonGroup();
			}
			return result;
		}

		public RemoteComponent getComponentAt(int i) {
			return components.elementAt(i);
		}

		public int getComponentCount() {
			return components.size();
		}

		public void addComponent(RemoteComponent c) {
			// Detaches the component from any earlier container first, then records the tab
			// control as its parent and this page as its container.
			RemoteForm.removeFromParent(c);
			components.addElement(c);
			c.setParent(parent);
			c.setParentContainer(this);
		}

		public void addComponent(int idx, RemoteComponent c) {
			RemoteForm.removeFromParent(c);
			// An index outside 0..size-1, including a negative one, appends the component at the
			// end instead.
			if (idx >= 0 && idx < components.size()) {
				components.add(idx, c);
			} else {
				components.add(c);
			}
			c.setParent(parent);
			c.setParentContainer(this);
		}

		public void removeComponent(RemoteComponent c) {
			components.removeElement(c);
			c.setParent(null);
		}

		public void removeAllComponents() {
			// Always removes the first element until the list is empty, so removing items cannot
			// shift the index being looped over.
			while (!components.isEmpty()) {
				removeComponent(components.elementAt(0));
			}
		}

		public int indexOfComponent(RemoteComponent c) {
			return components.indexOf(c);
		}

		public Container getGUIContainer() {
			// Looks up this page's position in the parent's list and returns the tab component at
			// the same index.
			int idx = parent.pages.indexOf(this);
			return (Container) parent.getTabControl().getComponentAt(idx);
		}
	}

	private Vector<TabPage> pages = new Vector<>();

	private String accelerator;
	/**
	 * Records, by tab index, the Alt accelerator that setTabtext registered, so each tab gets its
	 * automatic accelerator only once.
	 */
	private Map<Integer, String> acceleratorMap = new HashMap<>();
	private boolean buttons;
	private boolean border;
	private boolean clientedge;
	private boolean modalframe;
	private boolean staticedge;
	private int curtab;
	private boolean fixedwidth;
	private boolean forcelabelleft;
	private int getfocus;
	private boolean multiline;
	private boolean raggedright;
	private boolean right;
	private boolean tabenabled;
	private int tabs;
	private String tabtext;
	private boolean vertical;

	private boolean initialized;

	/**
	 * Resets curtab to 0. From then on, setCurtab also moves the visible selection instead of only
	 * storing the index.
	 */
	void setInitialized() {
		initialized = true;
		curtab = 0;
	}

	public String getAccelerator() {
		return accelerator;
	}

	public boolean isButtons() {
		return buttons;
	}

	public boolean isBorder() {
		return border;
	}

	public boolean isClientedge() {
		return clientedge;
	}

	public boolean isModalframe() {
		return modalframe;
	}

	public boolean isStaticedge() {
		return staticedge;
	}

	public int getCurtab() {
		return curtab;
	}

	public boolean isFixedwidth() {
		return fixedwidth;
	}

	public boolean isForcelabelleft() {
		return forcelabelleft;
	}

	public int getGetfocus() {
		return getfocus;
	}

	public boolean isMultiline() {
		return multiline;
	}

	public boolean isRaggedright() {
		return raggedright;
	}

	public boolean isRight() {
		return right;
	}

	public boolean isTabenabled() {
		return tabenabled;
	}

	public int getTabs() {
		return tabs;
	}

	public String getTabtext() {
		return tabtext;
	}

	public boolean isVertical() {
		return vertical;
	}

	public void setAccelerator(String accelerator) {
		this.accelerator = accelerator;
		if (check()) {
			// Copies the index into a final local so the action always selects the tab that was
			// current when it was bound. The action name includes the index so that each tab keeps
			// its own binding.
			final int idx = curtab;
			WowSystem.addAccelerator(getGUIComponent(), new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					getTabControl().requestFocus();
					getTabControl().setSelectedIndex(idx);
				}
			}, "wowTabAction" + idx, (char) getTabControl().getMnemonicAt(curtab), accelerator);
		}
	}

	public void setButtons(boolean buttons) {
		this.buttons = buttons;
	}

	public void setBorder(boolean border) {
		this.border = border;
		updateBorder();
	}

	public void setClientedge(boolean clientedge) {
		this.clientedge = clientedge;
		updateBorder();
	}

	public void setModalframe(boolean modalframe) {
		this.modalframe = modalframe;
		updateBorder();
	}

	public void setStaticedge(boolean staticedge) {
		this.staticedge = staticedge;
		updateBorder();
	}

	public void setCurtab(int curtab) {
		// Setting the same index again does nothing. Before initialization, or when check() fails,
		// the value is only stored. Otherwise the property change fires and the listener is
		// detached around setSelectedIndex, so this object receives no tab callbacks for a change
		// it made itself.
		if (this.curtab != curtab) {
			if (initialized && check()) {
				intSetCurtab(curtab);
				WowTabControl tc = getTabControl();
				tc.setListener(null);
				tc.setSelectedIndex(this.curtab);
				tc.setListener(this);
			} else {
				this.curtab = curtab;
			}
		}
	}

	/**
	 * Updates curtab and fires the "curtab" property change with the old and new values.
	 */
	private void intSetCurtab(int curtab) {
		int oldVal = this.curtab;
		this.curtab = curtab;
		firePropertyChange("curtab", oldVal, curtab);
	}

	public void setFixedwidth(boolean fixedwidth) {
		this.fixedwidth = fixedwidth;
	}

	public void setForcelabelleft(boolean forcelabelleft) {
		this.forcelabelleft = forcelabelleft;
	}

	public void setGetfocus(int getfocus) {
		this.getfocus = getfocus;
	}

	public void setMultiline(boolean multiline) {
		boolean oldVal = this.multiline;
		this.multiline = multiline;
		// Multiline wraps the tabs onto several rows; otherwise the tabs stay on one scrolling
		// row.
		getTabControl().setTabLayoutPolicy(multiline ? JTabbedPane.WRAP_TAB_LAYOUT : JTabbedPane.SCROLL_TAB_LAYOUT);
		firePropertyChange("multiline", oldVal, multiline);
	}

	public void setRaggedright(boolean raggedright) {
		this.raggedright = raggedright;
	}

	public void setRight(boolean right) {
		boolean oldVal = this.right;
		this.right = right;
		setTabPlacement();
		firePropertyChange("right", oldVal, right);
	}

	/**
	 * Combines the two flags: vertical with right gives RIGHT and vertical alone gives LEFT;
	 * horizontal with right gives BOTTOM and horizontal alone gives TOP.
	 */
	private void setTabPlacement() {
		int tp;
		if (vertical) {
			if (right) {
				tp = JTabbedPane.RIGHT;
			} else {
				tp = JTabbedPane.LEFT;
			}
		} else {
			if (right) {
				tp = JTabbedPane.BOTTOM;
			} else {
				tp = JTabbedPane.TOP;
			}
		}
		getTabControl().setTabPlacement(tp);
	}

	public void setTabenabled(boolean tabenabled) {
		this.tabenabled = tabenabled;
		if (check()) {
			getTabControl().setEnabledAt(curtab, tabenabled);
		}
	}

	/**
	 * Passes only for 0 <= curtab < tabs, and it pushes the tab count to the control before a
	 * per-tab property is written.
	 */
	private boolean check() {
		if (curtab >= 0 && curtab < tabs) {
			getTabControl().setTabCount(tabs);
			return true;
		} else {
			return false;
		}
	}

	public void setTabs(int tabs) {
		int oldVal = this.tabs;
		this.tabs = tabs;
		// Pages are only ever added, never removed. Raising tabs from 3 to 5 with 3 pages adds 2
		// pages, while lowering tabs leaves the extra pages in place.
		int d = tabs - pages.size();
		if (d > 0) {
			for (int i = 0; i < d; i++) {
				pages.addElement(new TabPage(this));
			}
		}
		getTabControl().setTabCount(tabs);
		firePropertyChange("tabs", oldVal, tabs);
	}

	public void setTabtext(String tabtext) {
		this.tabtext = tabtext;
		if (check()) {
			setTabtext(tabtext, curtab);
		}
	}

	private void setTabtext(String tabtext, int index) {
		WowTabControl tab = getTabControl();
		String old = tab.getTitleAt(index);

		// getCaption splits the text into the title in ss[0] and an optional key in ss[1]. The
		// first character of that key becomes the tab's mnemonic.
		String[] ss = WowSystem.getCaption(tabtext);
		tab.setTitleAt(index, ss[0]);
		if (ss[1] != null) {
			tab.setMnemonicAt(index, ss[1].charAt(0));
			// An automatic accelerator is registered only once per index. If ss[1] is "F", the
			// accelerator is "Alt+F".
			if (acceleratorMap.get(index) == null) {
				String accelerator = "Alt+" + ss[1];
				// setAccelerator binds the tab at curtab, so curtab stands at index meanwhile.
				int cur = curtab;
				curtab = index;
				setAccelerator(accelerator);
				curtab = cur;
				acceleratorMap.put(index, accelerator);
			}
		} else {
			tab.setMnemonicAt(index, 0);
		}
		firePropertyChange("tabtext", old, tabtext);
	}

	public void setVertical(boolean vertical) {
		boolean oldVal = this.vertical;
		this.vertical = vertical;
		setTabPlacement();
		firePropertyChange("vertical", oldVal, vertical);
	}

	protected TabPage getPageAt(int idx) {
		return pages.elementAt(idx);
	}

	protected TabPage getCurrPage() {
		// Grows the list so curtab is a valid index. With curtab 3 and 2 pages, d is 1 and two
		// pages are added, giving 4 pages, so elementAt(3) succeeds.
		int d = curtab - pages.size();
		if (d >= 0) {
			for (int i = 0; i <= d; i++) {
				pages.addElement(new TabPage(this));
			}
		}
		return pages.elementAt(curtab);
	}

	public int getSelectedTab() {
		return getTabControl().getSelectedIndex();
	}

	protected JComponent createGUIComponent() {
		return new WowTabControl();
	}

	protected WowTabControl getTabControl() {
		return (WowTabControl) getGUIComponent();
	}

	public int getRemoteWidgetType() {
		return Widget.TAB_CONTROL_TYPE;
	}

	public void addListeners() {
		super.addListeners();
		getTabControl().setListener(this);
	}

	/**
	 * curtab is updated here with its property change. tabChanged sets it afterwards from the real
	 * selection.
	 */
	public void tabWillChange(WowTabControl.WowTabControlEvent evt) {
		intSetCurtab(evt.tabIndex);
		// The changing event carries the tab that is about to be selected.
		pushEvent(Event.SEL_CHANGING_EVENT_ID, curtab);
	}

	public void tabChanged(WowTabControl.WowTabControlEvent evt) {
		requestFocus();
		// curtab is read back from the control's actual selection, while the event reports the
		// index carried by the listener event.
		intSetCurtab(getTabControl().getSelectedIndex());
		pushEvent(Event.SEL_CHANGE_EVENT_ID, evt.tabIndex);
	}

	public void setIndexProp(String propName, int index, String propValue) {
		propName = WowSystem.getJavaPropertyName(propName);
		// Only "tabtext" is handled, and only for an index in [0, tabs). Any other name or index
		// is ignored, and getIndexProp returns null for it.
		if ("tabtext".equals(propName) && index >= 0 && index < tabs) {
			setTabtext(propValue, index);
		}
	}

	public String getIndexProp(String propName, int index) {
		propName = WowSystem.getJavaPropertyName(propName);
		if ("tabtext".equals(propName) && index >= 0 && index < tabs) {
			return getTabControl().getTitleAt(index);
		} else {
			return null;
		}
	}

	public String getLayoutDataKey() {
		return "tabcontrol";
	}
}
