package com.cymevel.wow.gui.client;

import static com.cymevel.wow.WowConstants.*;

import com.cymevel.wow.WowCsProperty;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.KeyTable;
import com.cymevel.wow.gui.Widget;
import com.cymevel.wow.gui.WowGuiFactory;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * The in-process GUI factory. It builds forms from their XML description, keeps every widget by
 * client id, queues the user's events and does all Swing work on the event thread.
 */
public class WowGuiFactoryImpl implements WowGuiFactory {
	/** Button captions and replies of each showMessageBox button group (OK .. ABORT_RETRY_IGNORE). */
	private static final String[][] MB_LABELS = { { "OK" }, { "OK", "Cancel" }, { "Retry", "Cancel" },
			{ "Yes", "No" }, { "Yes", "No", "Cancel" }, { "Abort", "Retry", "Ignore" } };
	private static final int[][] MB_REPLIES = { { IDOK }, { IDOK, IDCANCEL }, { IDRETRY, IDCANCEL },
			{ IDYES, IDNO }, { IDYES, IDNO, IDCANCEL }, { IDABORT, IDRETRY, IDIGNORE } };
	/** OptionPane icon of each showMessageBox icon code (ICON_ASTERISK .. ICON_STOP). */
	private static final String[] MB_ICONS = { "information", "warning", "error", "information", "question", "error" };
	private static final String[] BOUNDS = { "left", "top", "width", "height" };

	private static final LinkedBlockingQueue<Event> events = new LinkedBlockingQueue<Event>();
	private static final Map<String, byte[]> resources = new ConcurrentHashMap<String, byte[]>();

	/** Every live widget by client id, in creation order. */
	private final Map<Integer, RemoteWidget> widgets = new ConcurrentSkipListMap<Integer, RemoteWidget>();
	private int nextId = 1;
	private final KeyTable keyTable = new KeyTable();
	private final WowCsProperty csProperty = new WowCsProperty();
	private RemoteForm activeForm;
	private RemoteForm focusedForm;
	private boolean stripTrailing;
	/** Pending setWaitCursor calls. */
	private int waits;

	public RemoteWidget getRemoteWidget(int clientId) {
		return widgets.get(clientId);
	}

	public static void pushEvent(Event e) {
		events.add(e);
	}

	/** A loaded resource, else the file; null if neither gives an image. */
	public static Image getImage(String name) {
		byte[] b = getResource(name);
		try {
			return b != null ? ImageIO.read(new ByteArrayInputStream(b)) : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** A loaded resource, else the file's bytes; null if neither exists. */
	public static byte[] getResource(String name) {
		byte[] b = resources.get(name.trim());
		return b != null ? b : WowSystem.getStream(name);
	}

	public WowCsProperty getWowCsProperty() {
		return csProperty;
	}

	public void setAsActiveWindow(RemoteForm form) {
		activeForm = form;
	}

	public void setAsFocusedWindow(RemoteForm form) {
		focusedForm = form;
	}

	// ---------------- helpers ----------------------//

	/** A job without a result, for edt. */
	private interface Job {
		void run() throws Exception;
	}

	/** Runs c on the event thread and waits for it; any failure comes back as an IOException. */
	private static <T> T edt(Callable<T> c) throws IOException {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				return c.call();
			}
			FutureTask<T> f = new FutureTask<T>(c);
			SwingUtilities.invokeAndWait(f);
			return f.get();
		} catch (Exception e) {
			// The message starts with the class name, as callers of axDoMethod expect.
			Throwable t = e instanceof ExecutionException ? e.getCause() : e;
			throw t instanceof IOException ? (IOException) t : new IOException(t.toString(), t);
		}
	}

	private static void edt(Job j) throws IOException {
		edt(() -> {
			j.run();
			return null;
		});
	}

	/** The widget with that client id as a c; an IOException when there is none of that kind. */
	private <T> T widget(int id, Class<T> c) throws IOException {
		RemoteWidget w = widgets.get(id);
		if (!c.isInstance(w)) {
			throw new IOException("No " + c.getSimpleName() + " with client id " + id);
		}
		return c.cast(w);
	}

	/** w's client id, -1 for none. */
	private static int id(RemoteWidget w) {
		return w != null ? w.getRemoteWidgetId() : -1;
	}

	private void register(RemoteWidget w) {
		w.setRemoteWidgetId(nextId++);
		widgets.put(w.getRemoteWidgetId(), w);
	}

	/** The widgets of form f, f and its child forms excluded. */
	private List<RemoteWidget> members(RemoteForm f) {
		List<RemoteWidget> l = new ArrayList<RemoteWidget>();
		for (RemoteWidget w : widgets.values()) {
			if (w != f && w.getParentForm() == f) {
				l.add(w);
			}
		}
		return l;
	}

	/** An incoming value, without its trailing spaces when setStripTrailing is on. */
	private String in(String value) {
		return stripTrailing ? value.replaceFirst(" +$", "") : value;
	}

	// ---------------- form description ----------------------//

	/** One element of a form description: its tag, its properties in document order, its children. */
	private static class Node {
		final String tag;
		final List<String[]> props = new ArrayList<String[]>();
		final List<Node> kids = new ArrayList<Node>();

		Node(String tag) {
			this.tag = tag;
		}

		String prop(String name) {
			for (String[] p : props) {
				if (p[0].equalsIgnoreCase(name)) {
					return p[1];
				}
			}
			return null;
		}
	}

	/** Reads the element r stands on; StAX, because DOM does not keep the attributes' order. */
	private static Node read(XMLStreamReader r) throws XMLStreamException {
		Node n = new Node(r.getLocalName());
		while (r.nextTag() == XMLStreamConstants.START_ELEMENT) {
			if (PROPERTIES_TAG.equals(r.getLocalName())) {
				for (int i = 0; i < r.getAttributeCount(); i++) {
					n.props.add(new String[] { r.getAttributeLocalName(i), r.getAttributeValue(i) });
				}
				r.nextTag();
			} else {
				n.kids.add(read(r));
			}
		}
		return n;
	}

	private static RemoteWidget create(Node n) throws IOException {
		switch (n.tag) {
		case STATIC_TEXT_TAG:
			return new RemoteStaticText();
		case EDIT_BOX_TAG:
			return new RemoteEditBox();
		case COMMAND_BUTTON_TAG:
			return new RemoteCommandButton();
		case CHECK_BOX_TAG:
			return new RemoteCheckBox();
		case OPTION_BUTTON_TAG:
			return new RemoteOptionButton();
		case GROUP_BOX_TAG:
			return new RemoteGroupBox();
		case LIST_BOX_TAG:
			return new RemoteListBox();
		case COMBO_BOX_TAG:
			return new RemoteComboBox();
		case VERTICAL_SCROLL_BAR_TAG:
			return new RemoteVerticalScroll();
		case HORIZONTAL_SCROLL_BAR_TAG:
			return new RemoteHorizontalScroll();
		case TAB_CONTROL_TAG:
			return new RemoteTabControl();
		case STATUS_BAR_TAG:
			return new RemoteStatusBar();
		case PROGRESS_BAR_TAG:
			return new RemoteProgressBar();
		case TRACK_BAR_TAG:
			return new RemoteTrackBar();
		case TOP_TOOL_BAR_TAG:
		case BOTTOM_TOOL_BAR_TAG:
			return new RemoteToolBar();
		case ANIMATION_TAG:
			return new RemoteAnimation();
		case DATE_TIME_PICKER_TAG:
			return new RemoteDateTimePicker();
		case MONTH_CALENDAR_TAG:
			return new RemoteMonthCalendar();
		case UP_DOWN_TAG:
			return new RemoteUpDown();
		case BITMAP_TAG:
			return new RemoteBitmap();
		case TIMER_TAG:
			return new RemoteTimer();
		case RECTANGLE_TAG:
			return new RemoteRectangle();
		case ROUNDED_RECTANGLE_TAG:
			return new RemoteRoundedRectangle();
		case ELLIPSE_TAG:
			return new RemoteEllipse();
		case LINE_TAG:
			return new RemoteLine();
		case ACTIVEX_TAG:
			return new RemoteActiveX(n.prop("clsid"));
		case MENU_TAG:
			return new RemoteMenu();
		default:
			throw new IOException("Unknown tag in form description: " + n.tag);
		}
	}

	/**
	 * Applies n's properties to w, then builds n's children: controls go into box, tab pages select
	 * their page of the tab control w, menus, toolbars and the status bar attach to w.
	 */
	private void build(Node n, RemoteWidget w, RemoteContainer box, List<RemoteWidget> made) throws IOException {
		for (String[] p : n.props) {
			w.setProp(p[0], p[1]);
		}
		int page = 0;
		for (Node k : n.kids) {
			if (TAB_PAGE_TAG.equals(k.tag)) {
				// curtab is the page cursor until setInitialized
				RemoteTabControl tc = (RemoteTabControl) w;
				tc.setCurtab(page++);
				build(k, tc, tc.getCurrPage(), made);
				continue;
			}
			RemoteWidget c = create(k);
			if (c instanceof RemoteStandardComponent) {
				// the default font, until font properties change it
				((RemoteStandardComponent) c).updateFont();
			}
			register(c);
			made.add(c);
			if (c instanceof RemoteComponent) {
				box.addComponent((RemoteComponent) c);
			} else if (c instanceof RemoteMenu && w instanceof RemoteMenu) {
				((RemoteMenu) w).addMenu((RemoteMenu) c);
			} else if (c instanceof RemoteMenu) {
				((RemoteForm) w).setMenu((RemoteMenu) c);
			} else if (c instanceof RemoteStatusBar) {
				((RemoteForm) w).setStatusBar((RemoteStatusBar) c);
			} else if (TOP_TOOL_BAR_TAG.equals(k.tag)) {
				((RemoteForm) w).setTopToolBar((RemoteToolBar) c);
			} else {
				((RemoteForm) w).setBottomToolBar((RemoteToolBar) c);
			}
			build(k, c, c instanceof RemoteContainer ? (RemoteContainer) c : null, made);
			// a control with the group flag starts a new option button group in its container
			if (c instanceof RemoteStandardComponent && ((RemoteStandardComponent) c).isGroup()) {
				box.getButtonGroup(true);
			}
			if (c instanceof RemoteOptionButton) {
				box.getButtonGroup(false).add((AbstractButton) ((RemoteComponent) c).getGUIComponent());
			}
		}
	}

	// ---------------- forms ----------------------//

	public Widget[] createWindow(String xml, int style, int parentId) throws IOException {
		Node root;
		try {
			XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml));
			r.nextTag();
			root = read(r);
		} catch (XMLStreamException e) {
			throw new IOException(e.toString(), e);
		}
		if (!FORM_TAG.equals(root.tag)) {
			throw new IOException("Not a form description: " + root.tag);
		}
		return edt(() -> {
			RemoteWidget p = widgets.get(parentId);
			RemoteForm owner = p != null ? p.getParentForm() : null;
			RemoteForm form = new RemoteForm(this, owner);
			// a child form's parent is its owner, so dispose and isChild find it
			form.setParent(owner);
			List<RemoteWidget> made = new ArrayList<RemoteWidget>();
			register(form);
			made.add(form);
			try {
				build(root, form, form, made);
			} catch (Exception e) {
				// a description that fails leaves no widget behind, and the owner without this form
				for (RemoteWidget w : made) {
					w.dispose();
					widgets.remove(w.getRemoteWidgetId());
				}
				throw e;
			}
			for (RemoteWidget w : made) {
				if (w instanceof RemoteTabControl) {
					((RemoteTabControl) w).setInitialized();
				}
				if (w instanceof Initializable) {
					((Initializable) w).setInitialized();
				}
			}
			form.show();
			// After show, so the buddy's GUI moves into the up-down rather than back to the form.
			// Aligned at a side, the up-down holds the buddy and takes the buddy's place.
			for (RemoteWidget w : made) {
				RemoteUpDown u = w instanceof RemoteUpDown ? (RemoteUpDown) w : null;
				for (RemoteWidget b : made) {
					if (u != null && u.getBuddy() != null && b instanceof RemoteComponent
							&& u.getBuddy().trim().equalsIgnoreCase(((RemoteComponent) b).getName())) {
						if (u.isAlignleft() || u.isAlignright()) {
							for (String n : BOUNDS) {
								u.setProp(n, b.getProp(n));
							}
						}
						u.setBuddyComponent((RemoteComponent) b);
						u.getGUIComponent().revalidate();
					}
				}
			}
			if (style != 0) {
				form.getMainWindow().getWindow().toFront();
			}
			return made.stream().map(Widget::new).toArray(Widget[]::new);
		});
	}

	public int[] destroyWindow(int id) throws IOException {
		return edt(() -> {
			List<Integer> ended = new ArrayList<Integer>();
			destroy(widget(id, RemoteForm.class), ended);
			return ended.stream().mapToInt(Integer::intValue).toArray();
		});
	}

	/** Disposes f, its child forms and all their widgets, adding each client id to ended. */
	private void destroy(RemoteForm f, List<Integer> ended) {
		for (RemoteForm c : f.getChildForms()) {
			destroy(c, ended);
		}
		for (RemoteWidget w : members(f)) {
			w.dispose();
			ended.add(w.getRemoteWidgetId());
			widgets.remove(w.getRemoteWidgetId());
		}
		f.getMainWindow().dispose();
		f.dispose();
		ended.add(f.getRemoteWidgetId());
		widgets.remove(f.getRemoteWidgetId());
		if (activeForm == f) {
			activeForm = null;
		}
		if (focusedForm == f) {
			focusedForm = null;
		}
	}

	public int setWindowState(int id, int state) throws IOException {
		edt(() -> widget(id, RemoteForm.class).setShowstate(state));
		return 1;
	}

	public boolean showWindow(int id, int command) throws IOException {
		edt(() -> {
			RemoteWidget w = widget(id, RemoteWidget.class);
			if (!(w instanceof RemoteForm)) {
				w.setProp("visible", command != SW_HIDE ? "1" : "0");
				return;
			}
			RemoteForm f = (RemoteForm) w;
			switch (command) {
			case SW_HIDE:
				f.setVisible(false);
				return;
			case SW_MINIMIZE:
			case SW_SHOWMINIMIZED:
			case SW_SHOWMINNOACTIVE:
				f.setShowstate(FORM_STATE_ICONIC);
				break;
			case SW_SHOWMAXIMIZED:
				f.setShowstate(FORM_STATE_MAXIMIZED);
				break;
			case SW_SHOWNORMAL:
			case SW_RESTORE:
				f.setShowstate(FORM_STATE_NORMAL);
				break;
			}
			f.setVisible(true);
		});
		return true;
	}

	public int setWindowEnabled(int id, boolean enabled) throws IOException {
		edt(() -> {
			RemoteWidget w = widget(id, RemoteWidget.class);
			w.setProp("enabled", enabled ? "1" : "0");
			if (w instanceof RemoteForm) {
				((RemoteForm) w).getMainWindow().getWindow().setEnabled(enabled);
			}
		});
		return 1;
	}

	public void setBounds(int id, int x, int y, int width, int height) throws IOException {
		int[] values = { x, y, width, height };
		edt(() -> {
			RemoteWidget w = widget(id, RemoteWidget.class);
			for (int i = 0; i < BOUNDS.length; i++) {
				w.setProp(BOUNDS[i], Integer.toString(values[i]));
			}
		});
	}

	public void refresh(int id) throws IOException {
		edt(() -> {
			RemoteWidget w = widget(id, RemoteWidget.class);
			(w instanceof RemoteForm ? ((RemoteForm) w).getMainWindow().getWindow()
					: w instanceof RemoteStatusBar ? ((RemoteStatusBar) w).getGUIComponent()
					: w instanceof RemoteToolBar ? ((RemoteToolBar) w).getGUIComponent()
					: ((RemoteComponent) w).getGUIComponent()).repaint();
		});
	}

	/** A widget with no initial state to restore is left as it is. */
	private static void initialize(RemoteWidget w) {
		if (w instanceof Initializable) {
			((Initializable) w).initialize();
		}
	}

	public void initializeControl(int id) throws IOException {
		edt(() -> initialize(widget(id, RemoteWidget.class)));
	}

	public void initializeAllControls(int id) throws IOException {
		edt(() -> members(widget(id, RemoteForm.class)).forEach(WowGuiFactoryImpl::initialize));
	}

	// ---------------- events ----------------------//

	public Event getMessage() throws IOException {
		try {
			for (;;) {
				Event e = events.take();
				if (!track(e)) {
					return e;
				}
			}
		} catch (InterruptedException ex) {
			throw new InterruptedIOException();
		}
	}

	/** Updates the key table from a key-state event that knows its state; true when e is discarded. */
	private boolean track(Event e) {
		if (e.isKeyStateEvent() && e.getEventData() >>> 16 != 0) {
			keyTable.setKeyState(e.getEventData());
		}
		return e.isDiscarded();
	}

	/** How many events wait, discarded ones not counted. */
	public int peekMessage() throws IOException {
		int n = 0;
		for (Event e : events) {
			if (!e.isDiscarded()) {
				n++;
			}
		}
		return n;
	}

	public void discardEvents() throws IOException {
		for (Event e; (e = events.poll()) != null;) {
			track(e);
		}
	}

	public int getKeyState(int key) throws IOException {
		return keyTable.getKeyState(key);
	}

	// ---------------- properties ----------------------//

	/** One property as text, "" for none. */
	private static String prop(RemoteWidget w, String name) {
		String v = w.getProp(name.trim());
		return v != null ? v : "";
	}

	public String[] getProp(int id, String[] names) throws IOException {
		return edt(() -> {
			RemoteWidget w = widget(id, RemoteWidget.class);
			String[] values = new String[names.length];
			for (int i = 0; i < names.length; i++) {
				values[i] = prop(w, names[i]);
			}
			return values;
		});
	}

	public String[] getProp(int[] ids, String[] names) throws IOException {
		return edt(() -> {
			String[] values = new String[names.length];
			for (int i = 0; i < names.length; i++) {
				values[i] = prop(widget(ids[i], RemoteWidget.class), names[i]);
			}
			return values;
		});
	}

	public void setProp(int id, String[] names, String[] values) throws IOException {
		edt(() -> {
			RemoteWidget w = widget(id, RemoteWidget.class);
			for (int i = 0; i < names.length; i++) {
				w.setProp(names[i].trim(), in(values[i]));
			}
		});
	}

	public void setProp(int[] ids, String[] names, String[] values) throws IOException {
		edt(() -> {
			for (int i = 0; i < names.length; i++) {
				widget(ids[i], RemoteWidget.class).setProp(names[i].trim(), in(values[i]));
			}
		});
	}

	public String getIndexProp(int id, String name, int index) throws IOException {
		return edt(() -> widget(id, RemoteWidget.class).getIndexProp(name, index));
	}

	public void setIndexProp(int id, String name, String value, int index) throws IOException {
		edt(() -> widget(id, RemoteWidget.class).setIndexProp(name, index, in(value)));
	}

	public String axGetIndexProp(int id, String name, int[] indexes) throws IOException {
		return edt(() -> widget(id, RemoteActiveX.class).getIndexProp(name.trim(), indexes));
	}

	public void axSetIndexProp(int id, String name, String value, int[] indexes) throws IOException {
		edt(() -> widget(id, RemoteActiveX.class).setIndexProp(name.trim(), in(value), indexes));
	}

	public String axDoMethod(int id, String methodName, String[] args) throws IOException {
		String[] a = Arrays.stream(args).map(this::in).toArray(String[]::new);
		return edt(() -> widget(id, RemoteActiveX.class).executeMethod(methodName, a));
	}

	public String getAxClassId(int id) throws IOException {
		String clsid = edt(() -> widget(id, RemoteActiveX.class).getClsid());
		return clsid != null ? clsid : "";
	}

	/** The "value" property of scroll bars, track bars, up-downs, progress bars and buttons; else null. */
	public String getValue(int id) throws IOException {
		return edt(() -> widget(id, RemoteWidget.class).getProp("value"));
	}

	public void setValue(int id, String value) throws IOException {
		edt(() -> widget(id, RemoteWidget.class).setProp("value", value));
	}

	public void setStripTrailing(boolean b) throws IOException {
		stripTrailing = b;
	}

	public void setCsProperty(String name, String value) throws IOException {
		csProperty.set(name, value);
	}

	public void setCsProperties(String[] names, String[] values) throws IOException {
		for (int i = 0; i < names.length; i++) {
			csProperty.set(names[i], values[i]);
		}
	}

	// ---------------- lists ----------------------//

	public void addItem(int id, String item, int insertAt) throws IOException {
		edt(() -> {
			RemoteListComponent l = widget(id, RemoteListComponent.class);
			if (insertAt < 0) {
				l.addItem(in(item));
			} else {
				l.addItem(insertAt, in(item));
			}
		});
	}

	public boolean removeItem(int id, int removeAt) throws IOException {
		return edt(() -> widget(id, RemoteListComponent.class).removeItemAt(removeAt));
	}

	public void clear(int id) throws IOException {
		edt(() -> widget(id, RemoteListComponent.class).removeAllItems());
	}

	// ---------------- menus ----------------------//

	/** The item of m at that position, or with that menuid anywhere below m; null if none. */
	private static RemoteMenu item(RemoteMenu m, int id, boolean byPosition) {
		if (byPosition) {
			return id >= 0 && id < m.getMenuCount() ? m.getMenuAt(id) : null;
		}
		for (int i = 0; i < m.getMenuCount(); i++) {
			RemoteMenu c = m.getMenuAt(i);
			RemoteMenu r = c.getMenuid() == id ? c : item(c, id, false);
			if (r != null) {
				return r;
			}
		}
		return null;
	}

	/** Rebuilds the menu bar of m's form, when m belongs to a shown form. */
	private static void redraw(RemoteMenu m) {
		RemoteForm f = m.getParentForm();
		if (f != null && f.getMainWindow() != null) {
			f.getMainWindow().updateMenuBar();
		}
	}

	/** Unregisters and disposes m and its items, adding their client ids to ended. */
	private void drop(RemoteMenu m, List<Integer> ended) {
		for (int i = 0; i < m.getMenuCount(); i++) {
			drop(m.getMenuAt(i), ended);
		}
		m.dispose();
		widgets.remove(m.getRemoteWidgetId());
		ended.add(m.getRemoteWidgetId());
	}

	public int getMenu(int id) throws IOException {
		return edt(() -> id(widget(id, RemoteForm.class).getMenu()));
	}

	public int getSubMenu(int menuId, int pos) throws IOException {
		return edt(() -> id(item(widget(menuId, RemoteMenu.class), pos, true)));
	}

	/** Returns 1 if the item was checked, 0 if not, -1 if there is no such item. */
	public int checkMenuItem(int menuId, int itemId, boolean check, boolean isByPosition) throws IOException {
		return edt(() -> {
			RemoteMenu m = widget(menuId, RemoteMenu.class);
			RemoteMenu it = item(m, itemId, isByPosition);
			if (it == null) {
				return -1;
			}
			int old = it.isChecked() ? 1 : 0;
			it.setChecked(check);
			redraw(m);
			return old;
		});
	}

	/** Returns the item's previous STATE_* code, -1 if there is no such item. */
	public int enableMenuItem(int menuId, int itemId, int state, boolean isByPosition) throws IOException {
		return edt(() -> {
			RemoteMenu m = widget(menuId, RemoteMenu.class);
			RemoteMenu it = item(m, itemId, isByPosition);
			if (it == null) {
				return -1;
			}
			int old = it.isGrayed() ? STATE_GRAYED : it.isEnabled() ? STATE_ENABLED : STATE_DISABLED;
			it.setEnabled(state == STATE_ENABLED);
			it.setGrayed(state == STATE_GRAYED);
			redraw(m);
			return old;
		});
	}

	public int[] deleteMenu(int id, int position, boolean isByPosition) throws IOException {
		return edt(() -> {
			RemoteMenu m = widget(id, RemoteMenu.class);
			RemoteMenu it = item(m, position, isByPosition);
			List<Integer> ended = new ArrayList<Integer>();
			if (it != null) {
				((RemoteMenu) it.getParent()).removeMenu(it);
				drop(it, ended);
				redraw(m);
			}
			return ended.stream().mapToInt(Integer::intValue).toArray();
		});
	}

	public void drawMenuBar(int formId) throws IOException {
		edt(() -> widget(formId, RemoteForm.class).getMainWindow().updateMenuBar());
	}

	/**
	 * Changes the item's caption (an image item: its image), check mark, state and separator; break kinds
	 * have no Swing form. A command id no item has adds one at the end of the menu. With popup the
	 * item is replaced by a new empty submenu, whose client id is returned; otherwise 1. -1 when
	 * there is no item at that position.
	 */
	public int modifyMenu(int menuId, int id, boolean isByPosition, String caption, int style, boolean checked,
			int numState, int breakKind, boolean separator, boolean popup) throws IOException {
		return edt(() -> {
			RemoteMenu m = widget(menuId, RemoteMenu.class);
			RemoteMenu it = item(m, id, isByPosition);
			if (it == null && isByPosition) {
				return -1;
			}
			if (it == null) {
				it = new RemoteMenu();
				register(it);
				it.setMenuid(id);
				m.addMenu(it);
			}
			if (popup) {
				RemoteMenu sub = new RemoteMenu();
				register(sub);
				RemoteMenu p = (RemoteMenu) it.getParent();
				List<RemoteMenu> items = new ArrayList<RemoteMenu>();
				for (int i = 0; i < p.getMenuCount(); i++) {
					items.add(p.getMenuAt(i) == it ? sub : p.getMenuAt(i));
				}
				p.removeAllMenus();
				items.forEach(p::addMenu);
				drop(it, new ArrayList<Integer>());
				it = sub;
			}
			if (style == TEXT_MENU_ITEM) {
				it.setTitle(in(caption));
			} else if (style == IMAGE_MENU_ITEM) {
				it.setImage(getImage(caption));
			}
			it.setChecked(checked);
			it.setEnabled(numState == STATE_ENABLED);
			it.setGrayed(numState == STATE_GRAYED);
			it.setSeparator(separator);
			redraw(m);
			return popup ? it.getRemoteWidgetId() : 1;
		});
	}

	// ---------------- focus and windows ----------------------//

	public int getActiveWindow() throws IOException {
		return edt(() -> id(activeForm));
	}

	/** Makes the form active; returns its id. */
	public int setActiveWindow(int id) throws IOException {
		edt(() -> {
			RemoteForm f = widget(id, RemoteForm.class);
			f.activate();
			setAsActiveWindow(f);
		});
		return id;
	}

	/** The focused component of the focused form, else that form; -1 when none. */
	public int getFocusOwner() throws IOException {
		return edt(() -> {
			RemoteForm f = focusedForm;
			Focusable c = f != null ? f.getFocusOwner() : null;
			return c != null ? c.getRemoteWidgetId() : f != null ? f.getRemoteWidgetId() : -1;
		});
	}

	/** Gives the widget the focus; returns its id. */
	public int setFocusOwner(int id) throws IOException {
		edt(() -> {
			RemoteWidget w = widget(id, RemoteWidget.class);
			if (w instanceof RemoteForm) {
				((RemoteForm) w).requestFocus();
			} else {
				widget(id, Focusable.class).requestFocus();
			}
		});
		return id;
	}

	private static void focus(Focusable c) {
		if (c != null) {
			c.requestFocus();
		}
	}

	public void moveFocusNext() throws IOException {
		edt(() -> focus(focusedForm != null ? focusedForm.getFocusNext() : null));
	}

	public void moveFocusPrevious() throws IOException {
		edt(() -> focus(focusedForm != null ? focusedForm.getFocusPrevious() : null));
	}

	/** The next (direction 0) or previous tab stop of the form after currentId (-1: none); -1 if none. */
	public int getNextTabItem(int formId, int currentId, int direction) throws IOException {
		return edt(() -> {
			WowForm f = widget(formId, RemoteForm.class).getMainWindow();
			RemoteComponent c = currentId < 0 ? null : widget(currentId, RemoteComponent.class);
			return id(direction == 0 ? f.getNextFocusableComponent(c) : f.getPreviousFocusableComponent(c));
		});
	}

	/** The widget in that GW_* relation to the given one; -1 if none. */
	public int getWindow(int id, int relation) throws IOException {
		return edt(() -> {
			RemoteWidget w = widget(id, RemoteWidget.class);
			RemoteWidget r = null;
			if (relation == GW_OWNER) {
				r = w instanceof RemoteForm ? ((RemoteForm) w).getOwnerForm() : null;
			} else if (relation == GW_CHILD) {
				RemoteContainer c = w instanceof RemoteContainer ? (RemoteContainer) w : null;
				r = c != null && c.getComponentCount() > 0 ? c.getComponentAt(0) : null;
			} else if (relation == GW_ENABLEDPOPUP) {
				for (RemoteForm c : widget(id, RemoteForm.class).getChildForms()) {
					if (r == null && c.isEnabled() && c.isVisible()) {
						r = c;
					}
				}
			} else {
				List<RemoteWidget> s = siblings(w);
				int i = relation == GW_HWDFIRST ? 0 : relation == GW_HWDLAST ? s.size() - 1
						: s.indexOf(w) + (relation == GW_HWDNEXT ? 1 : -1);
				r = i >= 0 && i < s.size() ? s.get(i) : null;
			}
			return id(r);
		});
	}

	/** w and its siblings in order: the components of its container, or the forms of its owner. */
	private List<RemoteWidget> siblings(RemoteWidget w) {
		List<RemoteWidget> s = new ArrayList<RemoteWidget>();
		if (w instanceof RemoteComponent) {
			RemoteContainer c = ((RemoteComponent) w).getParentContainer();
			for (int i = 0; i < c.getComponentCount(); i++) {
				s.add(c.getComponentAt(i));
			}
		} else if (w instanceof RemoteForm && ((RemoteForm) w).getOwnerForm() != null) {
			s.addAll(Arrays.asList(((RemoteForm) w).getOwnerForm().getChildForms()));
		} else if (w instanceof RemoteForm) {
			for (RemoteWidget f : widgets.values()) {
				if (f instanceof RemoteForm && ((RemoteForm) f).getOwnerForm() == null) {
					s.add(f);
				}
			}
		} else {
			s.add(w);
		}
		return s;
	}

	public boolean isChild(int parentId, int childId) throws IOException {
		return edt(() -> {
			RemoteWidget p = widget(parentId, RemoteWidget.class);
			for (RemoteWidget w = widget(childId, RemoteWidget.class).getParent(); w != null; w = w.getParent()) {
				if (w == p) {
					return true;
				}
			}
			return false;
		});
	}

	/** The index in ids of the first form with that name and title, a blank one matching any; -1 if none. */
	public int findWindow(int[] ids, String className, String windowName) throws IOException {
		return edt(() -> {
			for (int i = 0; i < ids.length; i++) {
				RemoteWidget w = widgets.get(ids[i]);
				if (w instanceof RemoteForm && matches(className, ((RemoteForm) w).getName())
						&& matches(windowName, ((RemoteForm) w).getTitle())) {
					return i;
				}
			}
			return -1;
		});
	}

	private static boolean matches(String wanted, String value) {
		wanted = wanted.trim();
		return wanted.isEmpty() || value != null && wanted.equalsIgnoreCase(value.trim());
	}

	// ---------------- misc ----------------------//

	/** A modal message box over the owner form; returns the IDOK..IDNO code of the button pressed. */
	public int showMessageBox(int owner, String text, String title, int modalityId, int iconId,
			int buttonGroupId, int defaultButtonId) throws IOException {
		return edt(() -> {
			RemoteWidget w = widgets.get(owner);
			WowForm f = w instanceof RemoteForm ? ((RemoteForm) w).getMainWindow() : null;
			int[] replies = MB_REPLIES[buttonGroupId];
			int sel = WowMessageBox.showMessageDialog(f != null ? f.getWindow() : null, in(title), in(text),
					UIManager.getIcon("OptionPane." + MB_ICONS[iconId] + "Icon"), MB_LABELS[buttonGroupId], defaultButtonId);
			// closed without a button: Cancel, or OK when that is the only button
			return sel >= 0 ? replies[sel] : replies.length == 1 ? IDOK : IDCANCEL;
		});
	}

	public void alert(int soundId) throws IOException {
		Toolkit.getDefaultToolkit().beep();
	}

	public int[] getCursorPos() throws IOException {
		Point p = MouseInfo.getPointerInfo().getLocation();
		return new int[] { p.x, p.y };
	}

	/** Counts one more wait; every form shows the wait cursor while any is pending. */
	public void setWaitCursor() throws IOException {
		waits++;
		cursors();
	}

	/** Ends one wait. */
	public void resetWaitCursor() throws IOException {
		waits = Math.max(0, waits - 1);
		cursors();
	}

	/** Ends all waits. */
	public void clearWaitCursor() throws IOException {
		waits = 0;
		cursors();
	}

	/** The wait cursor on every shown form while waits are pending, else the form's own cursor. */
	private void cursors() throws IOException {
		boolean wait = waits > 0;
		edt(() -> {
			for (RemoteWidget w : widgets.values()) {
				if (w instanceof RemoteForm && ((RemoteForm) w).getMainWindow() != null) {
					RemoteForm f = (RemoteForm) w;
					if (wait) {
						f.getMainWindow().getWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					} else {
						f.setCursor(f.getCursor());
					}
				}
			}
		});
	}

	public void loadResources(String[] names, byte[][] data) throws IOException {
		for (int i = 0; i < names.length; i++) {
			resources.put(names[i].trim(), data[i]);
		}
	}

	public void disposeResources(String[] names) throws IOException {
		for (String n : names) {
			resources.remove(n.trim());
		}
	}

	// ---------------- raw messages ----------------------//

	/**
	 * Message msgId to a control; args are wParam, lParam and an extra text, each may be missing. The
	 * text of a message is the extra text, else lParam. The reply is what WF06D parses: a number,
	 * the text, "i,j,k" or "l,t,r,b"; "0" when the control has no part for the message.
	 */
	public String sendMessage(int hwnd, int msgId, String... args) throws IOException {
		String[] a = Arrays.copyOf(args, 3);
		String text = a[2] != null ? a[2] : a[1] != null ? a[1] : "";
		return edt(() -> message(widget(hwnd, RemoteWidget.class), msgId, number(a[0]), number(a[1]), in(text)));
	}

	/** A message argument as a number; 0 when missing or not a number. */
	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** "left,top,right,bottom", as WF06D fills a RECT. */
	private static String rect(Rectangle r) {
		return r.x + "," + r.y + "," + (r.x + r.width) + "," + (r.y + r.height);
	}

	/** The first of text, title and caption that w can read (or write); null if none. */
	private static String textProperty(RemoteWidget w, boolean write) {
		for (String name : new String[] { "text", "title", "caption" }) {
			PropertyDescriptor pd = WowSystem.getPropertyDescriptor(w.getClass(), name);
			if (pd != null && pd.getPropertyType() == String.class
					&& (write ? pd.getWriteMethod() : pd.getReadMethod()) != null) {
				return name;
			}
		}
		return null;
	}

	/** The messages of every window, then those of w's kind. */
	private String message(RemoteWidget w, int msg, int wp, int lp, String text) throws IOException {
		String p = textProperty(w, msg == WM_SETTEXT);
		RemoteForm f = w instanceof RemoteForm ? (RemoteForm) w : null;
		switch (msg) {
		case WM_GETTEXT:
			return p != null ? prop(w, p) : null;
		case WM_GETTEXTLENGTH:
			return String.valueOf(p != null ? prop(w, p).length() : 0);
		case WM_SETTEXT:
			if (p != null) {
				w.setProp(p, text);
			}
			return p != null ? "1" : "0";
		case WM_SETFONT:
			w.setProp("font", String.valueOf(wp));
			return "0";
		case WM_GETFONT:
			String font = w.getProp("font");
			return font != null ? font : "0";
		case WM_GETICON:
			return String.valueOf(f != null ? f.getIconImageId() : 0);
		case WM_SETICON:
			if (f == null) {
				return "0";
			}
			int icon = f.getIconImageId();
			f.setIconImageId(lp);
			return String.valueOf(icon);
		case WM_NEXTDLGCTL:
			// wp is a control's id when lp is not 0, else 0 for the next tab stop, other for the previous
			RemoteForm form = f != null ? f : w.getParentForm();
			focus(lp != 0 ? widget(wp, Focusable.class) : wp == 0 ? form.getFocusNext() : form.getFocusPrevious());
			return "0";
		}
		return w instanceof RemoteListComponent ? list((RemoteListComponent) w, msg, wp, lp, text)
				: w instanceof RemoteEditBox ? edit((RemoteEditBox) w, msg, wp, lp)
				: w instanceof RemoteButtonComponent ? button((RemoteButtonComponent) w, msg, wp)
				: w instanceof RemoteProgressBar ? progress((RemoteProgressBar) w, msg, wp, lp)
				: w instanceof RemoteAnimation ? animation((RemoteAnimation) w, msg, wp, lp, text) : "0";
	}

	/** LB_* and CB_* of both list kinds, then those of the list box or the combo box. */
	private static String list(RemoteListComponent l, int msg, int wp, int lp, String text) {
		switch (msg) {
		case LB_ADDSTRING:
		case CB_ADDSTRING:
			return String.valueOf(l.addItem(text));
		case LB_INSERTSTRING:
		case CB_INSERTSTRING:
			return String.valueOf(l.addItem(wp, text));
		case LB_DELETESTRING:
		case CB_DELETESTRING:
			return String.valueOf(l.removeItemAt(wp) ? l.getCount() : -1);
		case LB_RESETCONTENT:
		case CB_RESETCONTENT:
			l.removeAllItems();
			return "0";
		case LB_GETCOUNT:
		case CB_GETCOUNT:
			return String.valueOf(l.getCount());
		case LB_GETCURSEL:
		case CB_GETCURSEL:
			return String.valueOf(l.getCursel());
		case LB_SETCURSEL:
		case CB_SETCURSEL:
			l.setCursel(wp);
			return String.valueOf(wp);
		case LB_GETTEXT:
		case CB_GETLBTEXT:
			return l.getItemAt(wp);
		case LB_GETTEXTLEN:
		case CB_GETLBTEXTLEN:
			String s = l.getItemAt(wp);
			return String.valueOf(s != null ? s.length() : -1);
		case LB_FINDSTRING:
		case CB_FINDSTRING:
			return String.valueOf(l.indexOf(text, wp + 1, false));
		case LB_FINDSTRINGEXACT:
		case CB_FINDSTRINGEXACT:
			return String.valueOf(l.indexOf(text, wp + 1, true));
		}
		return l instanceof RemoteListBox ? listBox((RemoteListBox) l, msg, wp, lp)
				: comboBox((RemoteComboBox) l, msg, wp, lp);
	}

	private static String listBox(RemoteListBox l, int msg, int wp, int lp) {
		switch (msg) {
		case LB_GETTOPINDEX:
			return String.valueOf(l.getTopindex());
		case LB_SETTOPINDEX:
			l.setTopindex(wp);
			return "0";
		case LB_GETITEMRECT:
			return rect(l.getItemBounds(wp));
		case LB_GETSEL:
			return l.isItemSelected(wp) ? "1" : "0";
		case LB_SETSEL:
			l.setItemSelected(lp, wp != 0);
			return "0";
		// lParam holds the first item in its low word, the last in its high word
		case LB_SELITEMRANGE:
			l.setItemsSelected(lp & 0xffff, lp >>> 16, wp != 0);
			return "0";
		case LB_GETSELCOUNT:
			return String.valueOf(l.getSelectionCount());
		case LB_GETSELITEMS:
			return Arrays.toString(l.getSelectionIndices()).replaceAll("[\\[\\] ]", "");
		case LB_GETITEMHEIGHT:
			return String.valueOf(l.getItemheight());
		case LB_SETITEMHEIGHT:
			l.setItemheight(lp);
			return "0";
		}
		return "0";
	}

	/** Selections come and go as start in the low word, end in the high word. */
	private static String comboBox(RemoteComboBox c, int msg, int wp, int lp) {
		switch (msg) {
		case CB_GETEDITSEL:
			return String.valueOf(c.getEditSelectionStart() | c.getEditSelectionEnd() << 16);
		case CB_SETEDITSEL:
			c.setEditSelection((short) lp, lp >> 16);
			return "1";
		case CB_LIMITTEXT:
			c.setMaxtext(wp);
			return "1";
		case CB_SHOWDROPDOWN:
			c.setPopupvisible(wp != 0);
			return "1";
		case CB_GETDROPPEDSTATE:
			return c.isPopupvisible() ? "1" : "0";
		case CB_GETDROPPEDCONTROLRECT:
			return rect(c.getDropDownRectangle());
		case CB_GETITEMHEIGHT:
			return String.valueOf(c.getItemheight(wp));
		case CB_SETITEMHEIGHT:
			c.setItemheight(lp);
			return "0";
		case WM_CUT:
			c.cut();
			return "0";
		case WM_COPY:
			c.copy();
			return "0";
		case WM_PASTE:
			c.paste();
			return "0";
		}
		return "0";
	}

	private static String edit(RemoteEditBox e, int msg, int wp, int lp) {
		WowEditBox box = (WowEditBox) e.getGUIComponent();
		switch (msg) {
		case EM_GETSEL:
			return String.valueOf(box.getSelectionStart() | box.getSelectionEnd() << 16);
		case EM_SETSEL:
			// a negative start only removes the selection, a negative end means the end of the text
			if (wp < 0) {
				box.setCaretPosition(box.getCaretPosition());
			} else {
				box.select(wp, lp < 0 ? box.getDocument().getLength() : lp);
			}
			return "0";
		case EM_GETRECT:
			return rect(SwingUtilities.calculateInnerArea(box, null));
		case EM_GETLINECOUNT:
			return "1";
		case EM_GETLINE:
			return wp == 0 ? box.getText() : null;
		case EM_LIMITTEXT:
			e.setMaxtext(wp);
			return "0";
		case EM_GETLIMITTEXT:
			return String.valueOf(e.getMaxtext());
		case EM_SETREADONLY:
			e.setReadonly(wp != 0);
			return "1";
		case WM_CUT:
			box.cut();
			return "0";
		case WM_COPY:
			box.copy();
			return "0";
		case WM_PASTE:
			box.paste();
			return "0";
		case WM_CLEAR:
			box.replaceSelection("");
			return "0";
		}
		return "0";
	}

	/** The check state of check and option buttons, plus 4 (pushed) in BM_GETSTATE. */
	private static String button(RemoteButtonComponent b, int msg, int wp) {
		RemoteToggleButtonComponent t = b instanceof RemoteToggleButtonComponent
				? (RemoteToggleButtonComponent) b : null;
		int check = t != null ? t.getValue() : 0;
		switch (msg) {
		case BM_GETCHECK:
			return String.valueOf(check);
		case BM_GETSTATE:
			return String.valueOf(check | (b.isPushed() ? 4 : 0));
		case BM_SETCHECK:
			if (t != null) {
				t.setValue(wp);
			}
			return "0";
		}
		return "0";
	}

	/** Each reply is the previous position, range (minimum low, maximum high) or step. */
	private static String progress(RemoteProgressBar p, int msg, int wp, int lp) {
		int pos = p.getValue();
		int range = p.getMinimum() & 0xffff | p.getMaximum() << 16;
		int step = p.getIncrement();
		switch (msg) {
		case PBM_SETRANGE:
			p.setMinimum(lp & 0xffff);
			p.setMaximum(lp >>> 16);
			return String.valueOf(range);
		case PBM_SETRANGE32:
			p.setMinimum(wp);
			p.setMaximum(lp);
			return String.valueOf(range);
		case PBM_SETPOS:
			p.setValue(wp);
			return String.valueOf(pos);
		case PBM_DELTAPOS:
			p.increment(wp);
			return String.valueOf(pos);
		case PBM_SETSTEP:
			p.setIncrement(wp);
			return String.valueOf(step);
		case PBM_STEPIT:
			p.increment();
			return String.valueOf(pos);
		}
		return "0";
	}

	/** ACM_PLAY: wp repeats, lParam the first frame in its low word, the last in its high word. */
	private static String animation(RemoteAnimation a, int msg, int wp, int lp, String text) {
		switch (msg) {
		case ACM_OPEN:
			return a.open(text) ? "1" : "0";
		case ACM_PLAY:
			a.play(wp, lp >>> 16, lp & 0xffff);
			return "1";
		case ACM_STOP:
			a.stop();
			return "1";
		}
		return "0";
	}
}
