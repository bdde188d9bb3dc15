/*
 * Holds the client-side state of one form and, once its window exists, forwards property changes
 * to the WowForm window object. Setters always store their value; most forward to mainWindow only
 * when it is non-null, so values set before show() are only recorded. show() creates the window on
 * its first call and attaches window, focus, key, mouse and resize listeners that turn native AWT
 * events into pushEvent calls with Event ids. Each form also tracks the child forms registered
 * through its constructor, an ordered vector of contained components, and single slots for top and
 * bottom toolbars, status bar and menu, re-parenting each one as it is assigned.
 */
package com.cymevel.wow.gui.client;

import com.veltera.gui.ImageLoader;
import com.veltera.gui.client.KeyboardBuffer;
import com.cymevel.wow.WowConstants;
import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.KeyTable;
import com.cymevel.wow.gui.Widget;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;

public class RemoteForm extends RemoteWidget implements RemoteContainer {
	/**
	 * Window style codes; a new form starts as OVERLAPPED_STYLE, and setStyle only stores the
	 * value.
	 */
	public static final int CHILD_STYLE = 0;
	public static final int POPUP_STYLE = 1;
	public static final int OVERLAPPED_STYLE = 2;

	public static final int MIXED_3D = 0;
	public static final int ALL_3D = 1;
	public static final int NO_3D = 2;

	/**
	 * LM_DEFAULT is not a layout of its own: getNoDefaultLayoutManager replaces it with a value
	 * read from a configuration property.
	 */
	public static final int LM_DEFAULT = -1;
	public static final int LM_NONE = 0;
	public static final int LM_SCALE = 1;
	public static final int LM_ZOOM = 2;

	private static final Cursor DEFAULT_CURSOR;
	private static final Cursor CROSS_CURSOR;
	private static final Cursor IBEAM_CURSOR;
	private static final Cursor WAIT_CURSOR;
	private static final Cursor SIZENESW_CURSOR;
	private static final Cursor SIZENWSE_CURSOR;
	private static final Cursor SIZENS_CURSOR;
	private static final Cursor SIZEWE_CURSOR;
	/**
	 * NO_CURSOR is whatever the static block managed to obtain; if the system custom cursor lookup
	 * throws, it falls back to DEFAULT_CURSOR.
	 */
	private static final Cursor NO_CURSOR;
	private static final Cursor APPSTARTING_CURSOR;
	
	/**
	 * A form's cursor is stored as an index into this array: setCursor(String) turns a name into
	 * its index and getCursor turns the index back into a name, e.g. "WAIT" is index 2.
	 */
	private static final String[] CURSOR_NAMES;
	/**
	 * Null when the optional loader class cannot be loaded or instantiated; createIconImages then
	 * uses only WowGuiFactoryImpl.getImage.
	 */
	private static final ImageLoader externalLoader;

	static {
		DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);
		CROSS_CURSOR = new Cursor(Cursor.CROSSHAIR_CURSOR);
		IBEAM_CURSOR = new Cursor(Cursor.TEXT_CURSOR);
		WAIT_CURSOR = new Cursor(Cursor.WAIT_CURSOR);
		SIZENESW_CURSOR = new Cursor(Cursor.SW_RESIZE_CURSOR);
		SIZENWSE_CURSOR = new Cursor(Cursor.SE_RESIZE_CURSOR);
		SIZENS_CURSOR = new Cursor(Cursor.N_RESIZE_CURSOR);
		SIZEWE_CURSOR = new Cursor(Cursor.W_RESIZE_CURSOR);
		Cursor c;
		try {
			c = Cursor.getSystemCustomCursor("Invalid.32x32");			
		} catch(Exception e) {
			c = DEFAULT_CURSOR;
		}		
		NO_CURSOR = c;		
		APPSTARTING_CURSOR = WAIT_CURSOR;
		CURSOR_NAMES = new String[] { "ARROW", "IBEAM", "WAIT", "CROSS", "UPARROW", "SIZENWSE", "SIZENESW", "SIZEWE", "SIZENS", "SIZEALL", "NO", "APPSTARTING", "HELP" };

		ImageLoader il;
		try {
			// Catching Throwable also covers linkage errors, so a missing optional library only
			// leaves the loader null instead of failing class initialisation.
			il = (ImageLoader) Class.forName("com.veltera.misc.image.Image4JLoader").newInstance();
		} catch (Throwable t) {
			il = null;
		}
		externalLoader = il;
	}

	private int _3d;
	private boolean alloweventfilter;
	private String backcolor;
	private String forecolor;
	/**
	 * Both stay -1 until setTop or setLeft is called; setLocation receives them as they are.
	 */
	private int top = -1;
	private int left = -1;
	private int height;
	private int width;
	private String name;
	private String bitmap;
	private int bitmapmode;
	private int border;
	private boolean caption = true;
	private int centered;
	private boolean clipcontrols;
	private boolean clipsiblings;
	private int cursor;
	private boolean dialogmotion = true;
	private boolean enabled = true;
	private boolean fireEnableEvent;
	private String icon;
	private boolean keypreview;
	private boolean maxbutton = true;
	private boolean minbutton = true;
	private boolean modal;
	private boolean noredraw;
	private int scrollbars;
	private int showstate;
	private int style = OVERLAPPED_STYLE;
	private int syskeymode;
	private boolean systemmenu = true;
	private String tag;
	private String title;
	private boolean toolwindow;
	private boolean visible = true;
	/**
	 * Set by show(); until then intSetVisible never pushes SHOW_EVENT_ID.
	 */
	private boolean fireShowEvent;
	private String version;
	private boolean wsdefinition = true;
	private List<Image> iconImages;
	/**
	 * Stored and returned only; nothing in this class reads it.
	 */
	private int iconImageId = -1;
	private int layoutmanager = LM_DEFAULT;

	/**
	 * Order is insertion order, which getComponentAt and indexOfComponent expose;
	 * addComponent(int, ...) can insert at a position.
	 */
	private Vector<RemoteComponent> components = new Vector<RemoteComponent>();
	/**
	 * Filled by the constructor of each form created with this one as owner, and emptied in
	 * dispose.
	 */
	private Vector<RemoteForm> children = new Vector<RemoteForm>();

	private RemoteToolBar topToolBar;
	private RemoteToolBar bottomToolBar;
	private RemoteStatusBar statusBar;
	private RemoteMenu menu;
	private RemoteForm ownerForm;

	protected WowGuiFactoryImpl wgf;
	/**
	 * Null until the first show(); every setter that forwards to the window checks it first.
	 */
	protected WowForm mainWindow;
	
	protected Focusable focusOwner;
	
	/**
	 * Shared by all callers of getButtonGroup until one passes createNew=true.
	 */
	private ButtonGroup buttonGroup = new ButtonGroup();

	/**
	 * Registration happens at construction, so a child form appears in its owner's list before it
	 * is ever shown.
	 */
	public RemoteForm(WowGuiFactoryImpl wgf, RemoteForm ownerForm) {
		this.wgf = wgf;
		this.ownerForm = ownerForm;
		if (ownerForm != null) {
			ownerForm.children.addElement(this);
		}
	}

	/**
	 * Returns a snapshot copy; forms added or removed later do not change an array already
	 * returned.
	 */
	public RemoteForm[] getChildForms() {
		return children.toArray(new RemoteForm[children.size()]);
	}

	public int get3d() {
		return _3d;
	}

	public boolean isAlloweventfilter() {
		return alloweventfilter;
	}

	public String getBackcolor() {
		return backcolor;
	}

	public String getForecolor() {
		return forecolor;
	}

	public int getTop() {
		return top;
	}

	public int getLeft() {
		return left;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public String getName() {
		return name;
	}

	public String getBitmap() {
		return bitmap;
	}

	public int getBitmapmode() {
		return bitmapmode;
	}

	public int getBorder() {
		return border;
	}

	public boolean isCaption() {
		return caption;
	}

	public int getCentered() {
		return centered;
	}

	public boolean isClipcontrols() {
		return clipcontrols;
	}

	public boolean isClipsiblings() {
		return clipsiblings;
	}

	public String getCursor() {
		// Out-of-range indexes fall back to index 0, e.g. a stored cursor of 20 or -1 reports
		// "ARROW".
		return CURSOR_NAMES[cursor >= 0 && cursor < CURSOR_NAMES.length ? cursor : 0];
	}

	public boolean isDialogmotion() {
		return dialogmotion;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getIcon() {
		return icon;
	}

	public boolean isKeypreview() {
		return keypreview;
	}

	public boolean isMaxbutton() {
		return maxbutton;
	}

	public boolean isMinbutton() {
		return minbutton;
	}

	public boolean isModal() {
		return modal;
	}

	public boolean isNoredraw() {
		return noredraw;
	}

	public int getScrollbars() {
		return scrollbars;
	}

	public int getShowstate() {
		return showstate;
	}

	public int getStyle() {
		return style;
	}

	public int getSyskeymode() {
		return syskeymode;
	}

	public boolean isSystemmenu() {
		return systemmenu;
	}

	public String getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}

	public boolean isToolwindow() {
		return toolwindow;
	}

	public boolean isVisible() {
		return visible;
	}

	public String getVersion() {
		return version;
	}

	public boolean isWsdefinition() {
		return wsdefinition;
	}

	// ---------------- setter ----------------------//

	public void set3d(int _3d) {
		this._3d = _3d;
	}

	public void setAlloweventfilter(boolean alloweventfilter) {
		this.alloweventfilter = alloweventfilter;
	}

	public void setBackcolor(String backcolor) {
		this.backcolor = backcolor;
		// Only applied live once the window exists; before show() the colour string is just
		// recorded.
		if (mainWindow != null) {		
		    mainWindow.setBackground(WowSystem.parseColor(backcolor));			
		}
	}

	public void setForecolor(String forecolor) {
		this.forecolor = forecolor;
	}

	public void setTop(int top) {
		this.top = top;
		// Passes the stored left and centered values, so changing one coordinate keeps the other;
		// before show() nothing moves.
		setLocation(left, top, centered);
	}

	public void setLeft(int left) {
		this.left = left;
		setLocation(left, top, centered);
	}

	public void setHeight(int height) {
		this.height = height;
		// The size is forwarded only when the other dimension is positive: setHeight(300) with
		// width 0 only stores, and a later setWidth(400) then applies 400x300.
		if (width > 0) {
			setSize(width, height);
		}
	}

	public void setWidth(int width) {
		this.width = width;
		if (height > 0) {
			setSize(width, height);
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBitmap(String bitmap) {
		this.bitmap = bitmap;
	}

	public void setBitmapmode(int bitmapmode) {
		this.bitmapmode = bitmapmode;
	}

	public void setBorder(int border) {
		this.border = border;
	}

	public void setCaption(boolean caption) {
		this.caption = caption;
	}

	public void setCentered(int centered) {
		this.centered = centered;
        setLocation(left, top, centered);
	}

	public void setClipcontrols(boolean clipcontrols) {
		this.clipcontrols = clipcontrols;
	}

	public void setClipsiblings(boolean clipsiblings) {
		this.clipsiblings = clipsiblings;
	}

	public void setCursor(String cursor) {
		// A name not found in CURSOR_NAMES, including null, selects index 0.
		int c = 0;
		for (int i = 0;i < CURSOR_NAMES.length;i++) {
			if (CURSOR_NAMES[i].equals(cursor)) {
				c = i;
				break;
			}
		}
		setCursor(c);		
	}

	void setCursor(int cursor) {
		this.cursor = cursor;
		if (mainWindow != null) {
			Window w = mainWindow.getWindow();
			if (w != null) {
				// The index is compared with the WowConstants IDC values; any value without a
				// case, including unmatched indexes, gets DEFAULT_CURSOR.
				switch (this.cursor) {
					case WowConstants.IDC_IBEAM:
						w.setCursor(IBEAM_CURSOR);	
						break;
					case WowConstants.IDC_WAIT:
						w.setCursor(WAIT_CURSOR);
						break;
					case WowConstants.IDC_CROSS:
						w.setCursor(CROSS_CURSOR);					
						break;
					case WowConstants.IDC_SIZENWSE:
						w.setCursor(SIZENWSE_CURSOR);					
						break;
					case WowConstants.IDC_SIZENESW:
						w.setCursor(SIZENESW_CURSOR);										
						break;
					case WowConstants.IDC_SIZEWE:
						w.setCursor(SIZEWE_CURSOR);
						break;
					case WowConstants.IDC_SIZENS:
						w.setCursor(SIZENS_CURSOR);				
						break;						
					case WowConstants.IDC_NO:
						w.setCursor(NO_CURSOR);	
						break;
					case WowConstants.IDC_APPSTARTING:
						w.setCursor(APPSTARTING_CURSOR);	
						break;
					default:
						w.setCursor(DEFAULT_CURSOR);	
						break;
				}
			}
		}
	}

	public void setDialogmotion(boolean dialogmotion) {
		this.dialogmotion = dialogmotion;
		if (mainWindow != null) {
		    // Enables or disables focus traversal keys on the live window to follow the
		    // dialogmotion flag.
		    mainWindow.setTraversalKeysEnabled(dialogmotion);		
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// The first call only arms the event and pushes nothing; every later call pushes
		// ENABLE_EVENT_ID.
		if (fireEnableEvent) {			
			pushEvent(Event.ENABLE_EVENT_ID, 0);
		} else {
		    fireEnableEvent = true;
		}
	}

	public void setIcon(String icon) {
		this.icon = icon;
		// Assigns the field inline and then passes the same list on; a null icon name clears the
		// images.
		setIconImages(iconImages = icon != null ? createIconImages(icon) : null);
	}

	private List createIconImages(String fileName) {
		List result = null;
		// The external loader is tried first; if it is absent or returns null, a single image from
		// getImage is wrapped in a one-element list, and any exception there leaves the result
		// null.
		if (externalLoader != null) {
			result = externalLoader.loadIcons(new File(fileName));
		}
		if (result == null) {
			try {
				Image im = WowGuiFactoryImpl.getImage(fileName);
				if (im != null) {
					List list = new ArrayList();
					list.add(im);
					result = list;
				}
			} catch (Exception e) {
				// no icon available
			}
		}
		return result;
	}	

	public void setKeypreview(boolean keypreview) {
		this.keypreview = keypreview;
	}

	public void setMaxbutton(boolean maxbutton) {
		this.maxbutton = maxbutton;
	}

	public void setMinbutton(boolean minbutton) {
		this.minbutton = minbutton;
	}

	public void setModal(boolean modal) {
		this.modal = modal;
	}

	public void setNoredraw(boolean noredraw) {
		this.noredraw = noredraw;
	}

	public void setScrollbars(int scrollbars) {
		this.scrollbars = scrollbars;
	}

	public void setShowstate(int showstate) {
		this.showstate = showstate;
		if (mainWindow != null)  {
			// Forwards the raw showstate value to the window; before show() it is only stored.
			mainWindow.setState(showstate);
		}
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setSyskeymode(int syskeymode) {
		this.syskeymode = syskeymode;
	}

	public void setSystemmenu(boolean systemmenu) {
		this.systemmenu = systemmenu;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
		if (mainWindow != null) {
		    mainWindow.setTitle(title);
		}
	}

	public void setToolwindow(boolean toolwindow) {
		this.toolwindow = toolwindow;
	}

	public void setVisible(boolean visible) {
		// Setting the value it already has does nothing, so repeated calls neither push
		// SHOW_EVENT_ID again nor touch the window.
		if (this.visible != visible) {
			this.visible = visible;
			intSetVisible();
		}
	}

	public int getLayoutmanager() {
		return layoutmanager;
	}
		
	protected int getNoDefaultLayoutManager() {
		// An explicit layout is returned unchanged. For LM_DEFAULT the property is matched
		// case-insensitively, e.g. "lm-zoom" gives LM_ZOOM, and a missing or unknown value gives
		// LM_NONE.
		int lm = layoutmanager;
		if (lm == LM_DEFAULT) {
			String s = wgf.getWowCsProperty().get("veltera.gui.layout_manager", null);
			if ("LM-ZOOM".equalsIgnoreCase(s)) {
				lm = LM_ZOOM;
			} else if ("LM-SCALE".equalsIgnoreCase(s)) {
				lm = LM_SCALE;
			} else {
				lm = LM_NONE;
			}
		}
		return lm;
	}
	
	public void setLayoutmanager(int layoutmanager) {
		this.layoutmanager = layoutmanager;
	}
	
	private void intSetVisible() {
		if (mainWindow != null) {
			// SHOW_EVENT_ID is pushed only after show() has set fireShowEvent, and only when the window
			// is becoming visible.
			if (visible && fireShowEvent) {
				pushEvent(Event.SHOW_EVENT_ID, 0);
			}
			mainWindow.setVisible(visible);
		}
	}

	public void setWsdefinition(boolean wsdefinition) {
		this.wsdefinition = wsdefinition;
	}

	// ///////////////////////////////////////////////////////////////////////

	protected static void removeFromParent(RemoteComponent c) {
		// Detaching from the previous container first keeps a component in one container at a
		// time; re-adding to the same form moves it.
		RemoteContainer par = c.getParentContainer();
		if (par != null) {
			par.removeComponent(c);
		}
	}

	protected static void removeFromParent(RemoteToolBar tb) {
		if (tb != null) {
			// Clears whichever slot of its parent holds this toolbar. The cast requires a
			// toolbar's parent to be a RemoteForm.
			RemoteForm par = (RemoteForm) tb.getParent();
			if (par != null) {
				if (par.getTopToolBar() == tb) {
					par.setTopToolBar(null);
				} else if (par.getBottomToolBar() == tb) {
					par.setBottomToolBar(null);
				}
			}
		}
	}

	protected static void removeFromParent(RemoteStatusBar sb) {
		if (sb != null) {
			// The parent's status bar slot is cleared unconditionally, since a form has only one
			// slot.
			RemoteForm par = (RemoteForm) sb.getParent();
			if (par != null) {
				par.setStatusBar(null);
			}
		}
	}

	// ///////////////////////////////////////////////////////////////////////
	// ////////////////////// Container methods //////////////////////////////
	// ///////////////////////////////////////////////////////////////////////

	public RemoteComponent getComponentAt(int i) {
		return components.elementAt(i);
	}

	public int getComponentCount() {
		return components.size();
	}

	public void addComponent(RemoteComponent c) {
		removeFromParent(c);
		components.addElement(c);
		c.setParent(this);
	}

	public void addComponent(int idx, RemoteComponent c) {
		removeFromParent(c);
		// The index is checked after removal, so it can shift: with [a,b,c], addComponent(2, a)
		// first gives [b,c], then 2 is out of range and a is appended, giving [b,c,a]. An index of
		// -1 also appends.
		if (idx >= 0 && idx < components.size()) {
			components.add(idx, c);
		} else {
			components.add(c);
		}
		c.setParent(this);
	}

	public void removeComponent(RemoteComponent c) {
		components.removeElement(c);
		c.setParent(null);
	}

    public void removeAllComponents() {
        // Removing one at a time through removeComponent also clears each component's parent,
        // which clear() on the vector would not.
        while (!components.isEmpty()) {
            removeComponent(components.elementAt(0));
        }
    }
	
	public int indexOfComponent(RemoteComponent c) {
		return components.indexOf(c);
	}

	// ///////////////////////////////////////////////////////////////////////
	// ////////////////// Toolbars, status bar and menu //////////////////////
	// ///////////////////////////////////////////////////////////////////////

	public RemoteToolBar getTopToolBar() {
		return topToolBar;
	}

	public void setTopToolBar(RemoteToolBar topToolBar) {
		// Detaching first means a toolbar moved from another form, or from this form's other slot,
		// leaves that slot empty.
		removeFromParent(topToolBar);
		this.topToolBar = topToolBar;
		if (topToolBar != null) {
			topToolBar.setParent(this);
		}
	}

	public RemoteToolBar getBottomToolBar() {
		return bottomToolBar;
	}

	public void setBottomToolBar(RemoteToolBar bottomToolBar) {
		removeFromParent(bottomToolBar);
		this.bottomToolBar = bottomToolBar;
		if (bottomToolBar != null) {
			bottomToolBar.setParent(this);
		}
	}

	public RemoteStatusBar getStatusBar() {
		return statusBar;
	}

	public void setStatusBar(RemoteStatusBar statusBar) {
		removeFromParent(statusBar);
		this.statusBar = statusBar;
		if (statusBar != null) {
			statusBar.setParent(this);
		}
	}

	public RemoteMenu getMenu() {
		return menu;
	}

	public void setMenu(RemoteMenu menu) {
		// The old menu loses its parent before the new one gains this form, so one menu is never
		// attached to two forms through this call.
		if (this.menu != null) {
			this.menu.setParent(null);
		}
		if (menu != null) {
			menu.setParent(this);
		}
		this.menu = menu;
	}

	// ///////////////////////////////////////////////////////////////////////

	public int getRemoteWidgetType() {
		return Widget.FORM_TYPE;
	}

	// ///////////////////////////////////////////////////////////////////////

	public void show() {
		// Only the first call creates the window and pushes SIZE_EVENT_ID. The resize listener is
		// added once. Later calls only re-show.
		boolean firstTime = mainWindow == null;
		if (firstTime) {
			createWindow();
			pushEvent(Event.SIZE_EVENT_ID, 0);
		}
		// Set before intSetVisible so that the first show of a visible form pushes SHOW_EVENT_ID.
		// On first show the order is CREATE (in createWindow), SIZE, then SHOW.
		fireShowEvent = true;
		intSetVisible();
		if (firstTime) {
			mainWindow.getWindow().addComponentListener(new ComponentAdapter() {
				// The baseline is the window size right after it is first made visible.
				Dimension oldDim = mainWindow.getWindow().getSize();
				public void componentResized(ComponentEvent e) {					
					// The assignment inside equals stores the new size on every call. SIZE_EVENT_ID is
					// pushed only when the outer window size really changed.
					if (!oldDim.equals(oldDim = mainWindow.getWindow().getSize())) {
						 // Width and height come from the panel, not the outer window, and are
						 // assigned directly, so no setSize call is sent back to the window.
						 Dimension d = mainWindow.getPanel().getSize();
						 width = d.width;
						 height = d.height;
						 pushEvent(Event.SIZE_EVENT_ID, 0);						
					}
				}
			});
		}
	}

	private void createWindow() {
		// The owner's window becomes the owner only if the owner form has already been shown;
		// otherwise null is passed.
		mainWindow = new WowForm(this, ownerForm != null ? ownerForm.getMainWindow() : null);
		WindowAdapter wListener = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				pushEvent(Event.CLOSE_EVENT_ID, 0);
				// CLOSE_EVENT_ID is pushed before the keyboard buffer is turned on.
				KeyboardBuffer.setBufferOn();
			}

			public void windowGainedFocus(WindowEvent e) {
				setAsFocusedWindow();
				pushEvent(Event.GET_FOCUS_EVENT_ID, 0);
			}

			public void windowLostFocus(WindowEvent e) {
				pushEvent(Event.LOSE_FOCUS_EVENT_ID, 0);
			}

			public void windowActivated(WindowEvent e) {
				setAsActiveWindow();
				pushEvent(Event.ACTIVATE_EVENT_ID, 0);
			}

			public void windowDeactivated(WindowEvent e) {
				// Deactivation pushes ACTIVATE_EVENT_ID as activation does, but does not call
				// setAsActiveWindow.
				pushEvent(Event.ACTIVATE_EVENT_ID, 0);
			}														
		};
		// One adapter serves as both window listener and focus listener, so each handler above is
		// reached through one of the two registrations.
		mainWindow.getWindow().addWindowListener(wListener);
		mainWindow.getWindow().addWindowFocusListener(wListener);		
		mainWindow.getPanel().addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent evt) {
				pushEvent(Event.KEY_PRESS_EVENT_ID, KeyTable.getKeyState(evt));
			}

			public void keyReleased(KeyEvent evt) {
				pushEvent(Event.KEY_UP_EVENT_ID, KeyTable.getKeyState(evt));
			}

			public void keyPressed(KeyEvent evt) {
				pushEvent(Event.KEY_DOWN_EVENT_ID, KeyTable.getKeyState(evt));
			}
		});

		// Paired with removeKeyEventDispatcher in dispose, which passes the same panel.
		addKeyEventDispatcher(mainWindow.getPanel(), this);	
		
		MouseAdapter mlistener = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// MOUSE_DOWN_EVENT_ID (MOUSE_UP_EVENT_ID on release) is always pushed first. A
				// button-specific event follows only for buttons 1–3.
				int k = KeyTable.getKeyState(e);
				pushEvent(Event.MOUSE_DOWN_EVENT_ID, k);
				switch (e.getButton()) {
				case MouseEvent.BUTTON1:
					pushEvent(Event.LBUTTON_DOWN_EVENT_ID, k);
					break;
				case MouseEvent.BUTTON2:
					pushEvent(Event.MBUTTON_DOWN_EVENT_ID, k);
					break;
				case MouseEvent.BUTTON3:
					pushEvent(Event.RBUTTON_DOWN_EVENT_ID, k);
					break;
				}				
			}

			public void mouseReleased(MouseEvent e) {
				int k = KeyTable.getKeyState(e);				
				pushEvent(Event.MOUSE_UP_EVENT_ID, k);
				switch (e.getButton()) {
				case MouseEvent.BUTTON1:
					pushEvent(Event.LBUTTON_UP_EVENT_ID, k);
					break;
				case MouseEvent.BUTTON2:
					pushEvent(Event.MBUTTON_UP_EVENT_ID, k);
					break;
				case MouseEvent.BUTTON3:
					pushEvent(Event.RBUTTON_UP_EVENT_ID, k);
					break;
				}				
			}

			public void mouseMoved(MouseEvent e) {
				// Unlike press and release, movement pushes 0 rather than the key state.
				pushEvent(Event.MOUSE_MOVE_EVENT_ID, 0);
			}
		};
		mainWindow.getPanel().addMouseListener(mlistener);
		mainWindow.getPanel().addMouseMotionListener(mlistener);		
		mainWindow.setTraversalKeysEnabled(dialogmotion);
		// A cursor set before show() was only stored, so it is applied here; index 0 is skipped.
		if (cursor > 0) {
			setCursor(cursor);
		}
		// Pushed last, after all listeners are attached and settings are applied.
		pushEvent(Event.CREATE_EVENT_ID, 0);
	}

	// ///////////////////////////////////////////////////////////////////////

	public void dispose() {
		// A form that was never shown has no window and no dispatcher to remove.
		RemoteForm parentForm = (RemoteForm) getParent();
		if (parentForm != null) {
			parentForm.children.removeElement(this);
		}
		if (mainWindow != null) {
			removeKeyEventDispatcher(mainWindow.getPanel());
		}
	}

	// ///////////////////////////////////////////////////////////////////////

	public void setLocation(int x, int y, int centered) {
		// Before show() this does nothing; the stored top, left and centered values remain.
		if (mainWindow != null) {
		    mainWindow.setLocation(x, y, centered);
		}
	}

	public void setSize(float cols, float lines) {
		if (mainWindow != null) {
		    // The float arguments are truncated, e.g. 80.7 becomes 80.
		    mainWindow.setSize((int) cols, (int) lines);
		}
	}

	// ///////////////////////////////////////////////////////////////////////
	// ///////////////////////// extra methods ///////////////////////////////
	// ///////////////////////////////////////////////////////////////////////

	public WowForm getMainWindow() {
		return mainWindow;
	}

	public void setAsActiveWindow() {
        wgf.setAsActiveWindow(this);
    }
	
	public void setAsFocusedWindow() {
		wgf.setAsFocusedWindow(this);
	}
	
	public Focusable getFocusOwner() {
	    return focusOwner;
	}
	
	public void setFocusOwner(Focusable focusOwner) {
	    this.focusOwner = focusOwner;
	}
	
	public Focusable getFocusPrevious() {
		// Null without a window or a focus owner; the casts require the focus owner to be a
		// RemoteComponent.
		return mainWindow != null && focusOwner != null ?
				(Focusable) mainWindow.getPreviousFocusableComponent((RemoteComponent) focusOwner) :
					null;
	}

	public Focusable getFocusNext() {
		return mainWindow != null && focusOwner != null ?
				(Focusable) mainWindow.getNextFocusableComponent((RemoteComponent) focusOwner) :
					null;
	}	

	// ///////////////////////////////////////////////////////////////////////

	public List<Image> getIconImages() {
		return iconImages;
	}
	
	public int getIconImageId() {
		return iconImageId;
	}

	public void setIconImages(List<Image> iconImages) {
		this.iconImages = iconImages;
		if (mainWindow != null) {
			mainWindow.setIconImages(iconImages);
		}
	}
	
	public void setIconImageId(int iconImageId) {
		this.iconImageId = iconImageId;
	}

	// ///////////////////////////////////////////////////////////////////////
	
	public void activate() {
		if (mainWindow != null) {
			// Same effect as requestFocus; both do nothing before show().
			mainWindow.setFocus();
		}
	}

	public void requestFocus() {
		if (mainWindow != null) {
			mainWindow.setFocus();
		}
	}

	// ///////////////////////////////////////////////////////////////////////

	public Container getGUIContainer() {
		// Requires show() to have run first, since mainWindow is dereferenced without a null
		// check.
		return mainWindow.getPanel();
	}

	// ///////////////////////////////////////////////////////////////////////

	public RemoteForm getParentForm() {
		// A form is its own parent form, which ends any walk up the parent chain.
		return this;
	}

	// ///////////////////////////////////////////////////////////////////////

	public ButtonGroup getButtonGroup(boolean createNew) {
		// Returns the current group; createNew=true makes later calls get a fresh group. Two calls
		// with false return the same group.
		ButtonGroup result = buttonGroup;
		if (createNew) {
			buttonGroup = new ButtonGroup();
		}
		return result;
	}

	// ///////////////////////////////////////////////////////////////////////

	public RemoteForm getOwnerForm() {
		return ownerForm;
	}
}
