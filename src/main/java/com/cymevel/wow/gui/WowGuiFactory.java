/*
 * Declares the remote operations for driving a client-side GUI: creating and destroying windows,
 * reading and writing widget properties, editing menus, moving focus, showing message boxes and
 * loading resources, along with the int codes its arguments take. Windows, menus and widgets are
 * addressed by int handles or ids, and events come back by polling getMessage or peekMessage.
 * Every method declares IOException, so any call, even a plain getter, can fail in transport and
 * callers must be ready for it. The constants are plain ordinals and each group restarts at 0, so
 * a value means something only for the argument it is passed to.
 */
package com.cymevel.wow.gui;

import com.veltera.rmi.Remote;

import java.io.IOException;

public interface WowGuiFactory extends Remote {
	/**
	 * Enable-state codes 0 to 2 are consecutive ordinals rather than bits, so each names one state
	 * and they cannot be OR-ed together.
	 */
	public static final int STATE_ENABLED = 0;
	public static final int STATE_DISABLED = 1;
	public static final int STATE_GRAYED = 2;

	/* ======== Menu behavior constants ========*/
	public static final int TEXT_MENU_ITEM = 0;
	public static final int IMAGE_MENU_ITEM = 1;
	public static final int OWNERDRAW_MENU_ITEM = 2;	
	
	/**
	 * NO_MENU_BREAK is 0, so a zero break argument means no break.
	 */
	public static final int NO_MENU_BREAK = 0;
	public static final int MENU_BAR_BREAK = 1;
	public static final int MENU_BREAK = 2;	
	
	public static final int FORM_STATE_NORMAL = 0;
	public static final int FORM_STATE_MAXIMIZED = 1;
	public static final int FORM_STATE_ICONIC = 2;

	public static final int ALERT_ASTERISK = 0;
	public static final int ALERT_EXCLAMATION = 1;
	public static final int ALERT_HAND = 2;
	public static final int ALERT_QUESTION = 3;
	public static final int ALERT_DEFAULT = 4;	
	
	public static final int APPLICATION_MODAL = 0;
	public static final int SYSTEM_MODAL = 1;
	public static final int TASK_MODAL = 2;
	
	/**
	 * Icon codes match the ALERT_ codes only up to 2: ICON_INFORMATION takes 3, so ICON_QUESTION
	 * is 4 where ALERT_QUESTION is 3, and a value from one group used as the other picks a
	 * different entry.
	 */
	public static final int ICON_ASTERISK = 0;
	public static final int ICON_EXCLAMATION = 1;
	public static final int ICON_HAND = 2;
	public static final int ICON_INFORMATION = 3;
	public static final int ICON_QUESTION = 4;
	public static final int ICON_STOP = 5;
	
	/**
	 * Default-button codes are zero-based: DEFAULT_BUTTON_1 is 0 and DEFAULT_BUTTON_3 is 2.
	 */
	public static final int DEFAULT_BUTTON_1 = 0;
	public static final int DEFAULT_BUTTON_2 = 1;
	public static final int DEFAULT_BUTTON_3 = 2;

	/**
	 * Button-group codes 0 to 5, one for each set of buttons named.
	 */
	public static final int OK = 0;
	public static final int OK_CANCEL = 1;
	public static final int RETRY_CANCEL = 2;
	public static final int YES_NO = 3;
	public static final int YES_NO_CANCEL = 4;
	public static final int ABORT_RETRY_IGNORE = 5;

	/**
	 * Style indices form one unbroken range from 0 to 46 across all the groups below, and the
	 * numbering carries on past each blank line: BORDER_STYLE_INDEX is 4, right after
	 * SYSMODAL_STYLE_INDEX at 3. Inserting an index in the middle means renumbering every later
	 * constant.
	 */
	public static final int LOCALEDIT_STYLE_INDEX = 0;
	public static final int MODALFRAME_STYLE_INDEX = 1;
	public static final int NOIDLEMSG_STYLE_INDEX = 2;
	public static final int SYSMODAL_STYLE_INDEX = 3;

	public static final int BORDER_STYLE_INDEX = 4;
	public static final int CAPTION_STYLE_INDEX = 5;
	public static final int CHILD_STYLE_INDEX = 6;
	public static final int CHILDWINDOW_STYLE_INDEX = 7;
	public static final int CLIPCHILDREN_STYLE_INDEX = 8;
	public static final int CLIPSIBLINGS_STYLE_INDEX = 9;
	public static final int DISABLED_STYLE_INDEX = 10;
	public static final int DLGFRAME_STYLE_INDEX = 11;
	public static final int GROUP_STYLE_INDEX = 12;
	public static final int HSCROLL_STYLE_INDEX = 13;
	public static final int ICONIC_STYLE_INDEX = 14;

	public static final int MAXIMIZE_STYLE_INDEX = 15;
	public static final int MAXIMIZEBOX_STYLE_INDEX = 16;
	public static final int MINIMIZE_STYLE_INDEX = 17;
	public static final int MINIMIZEBOX_STYLE_INDEX = 18;
	public static final int OVERLAPPED_STYLE_INDEX = 19;
	public static final int OVERLAPPEDWINDOW_STYLE_INDEX = 20;
	public static final int POPUP_STYLE_INDEX = 21;
	public static final int POPUPWINDOW_STYLE_INDEX = 22;
	public static final int SYSMENU_STYLE_INDEX = 23;
	public static final int TABSTOP_STYLE_INDEX = 24;
	public static final int THICKFRAME_STYLE_INDEX = 25;
	public static final int VISIBLE_STYLE_INDEX = 26;
	public static final int VSCROLL_STYLE_INDEX = 27;

	public static final int SOLID_STYLE_INDEX = 28;
	public static final int NULL_STYLE_INDEX = 29;
	public static final int HOLLOW_STYLE_INDEX = 30;
	public static final int HATCHED_STYLE_INDEX = 31;
	public static final int PATTERN_STYLE_INDEX = 32;
	public static final int INDEXED_STYLE_INDEX = 33;
	public static final int DIBPATTERN_STYLE_INDEX = 34;

	public static final int PUSHBUTTON_STYLE_INDEX = 35;
	public static final int DEFPUSHBUTTON_STYLE_INDEX = 36;
	public static final int CHECKBOX_STYLE_INDEX = 37;
	public static final int AUTOCHECKBOX_STYLE_INDEX = 38;
	public static final int RADIOBUTTON_STYLE_INDEX = 39;
	/**
	 * The leading underscore is needed because a Java identifier cannot start with a digit.
	 */
	public static final int _3STATE_STYLE_INDEX = 40;
	public static final int AUTO3STATE_STYLE_INDEX = 41;
	public static final int GROUPBOX_STYLE_INDEX = 42;
	public static final int USERBUTTON_STYLE_INDEX = 43;
	public static final int AUTORADIOBUTTON_STYLE_INDEX = 44;
	public static final int OWNERDRAW_STYLE_INDEX = 45;
	public static final int LEFTTEXT_STYLE_INDEX = 46;

	/**
	 * File attribute indices 0 to 8 are a range of their own, separate from the style indices.
	 */
	public static final int READWRITE_FILEATTR_INDEX = 0;
	public static final int READONLY_FILEATTR_INDEX = 1;
	public static final int HIDDEN_FILEATTR_INDEX = 2;
	public static final int SYSTEM_FILEATTR_INDEX = 3;
	public static final int DIRECTORY_FILEATTR_INDEX = 4;
	public static final int ARCHIVE_FILEATTR_INDEX = 5;
	public static final int POSTMSGS_FILEATTR_INDEX = 6;
	public static final int DRIVES_FILEATTR_INDEX = 7;
	public static final int EXCLUSIVE_FILEATTR_INDEX = 8;

	/**
	 * Window relation codes, 0 to 6.
	 */
	public static final int GW_HWDFIRST = 0;
	public static final int GW_HWDLAST = 1;
	public static final int GW_HWDNEXT = 2;
	public static final int GW_HWDPREV = 3;
	public static final int GW_OWNER = 4;
	public static final int GW_CHILD = 5;
	public static final int GW_ENABLEDPOPUP = 6;

	public Widget[] createWindow(String className, int style, int parentId)
			throws IOException;

	public int[] destroyWindow(int handle) throws IOException;

	public Event getMessage() throws IOException;

	public String[] getProp(int widgetId, String[] propNames) throws IOException;

	/**
	 * Same as the single-widget getProp, but several widget ids go in one remote call instead of
	 * one call per widget.
	 */
	public String[] getProp(int[] widgetIds, String[] propNames)
			throws IOException;
	
	public String getIndexProp(int widgetId, String propName, int index) throws IOException;

	/**
	 * Unlike getIndexProp, which takes one index, the ax variants take an int[], so one property
	 * can be addressed by several indexes at once.
	 */
	public String axGetIndexProp (int widgetId, String name, int[] indexes) throws IOException;

	public void setProp(int widgetId, String[] propNames, String[] propValues) throws IOException;

	/**
	 * Parallel arrays in one remote call: widgetIds[i] gets propNames[i] set to propValues[i].
	 */
	public void setProp(int[] widgetIds, String[] propNames, String[] propValues) throws IOException;	
	
	public void setIndexProp(int widgetId, String name, String value, int index) throws IOException;
	
	public void axSetIndexProp(int widgetId, String name, String value, int[] indexes) throws IOException;

	public int checkMenuItem(int menuId, int itemId, boolean check,
			boolean isByPosition) throws IOException;

	public int enableMenuItem(int menuId, int itemId, int state,
			boolean isByPosition) throws IOException;

	public int[] deleteMenu(int id, int position, boolean isByPosition)
			throws IOException;
	
	public void drawMenuBar(int menuId) throws IOException;
	
	public int getMenu(int handle) throws IOException;
	
	public int getSubMenu(int menuId, int pos) throws IOException;

	public int modifyMenu(int menuId, int id, boolean isByPosition, String caption,
			int style, boolean checked,
			int numState, int breakKind, boolean separator, boolean popup) throws IOException;
	
	public int setWindowState(int handle, int state) throws IOException;
	
	public int setWindowEnabled(int handle, boolean enabled) throws IOException;

	public int findWindow(int[] parentHandles, String className, String windowName) throws IOException;

	public int getActiveWindow() throws IOException;

	public int getFocusOwner() throws IOException;
	
	public int setFocusOwner (int handle) throws IOException;

	public int[] getCursorPos() throws IOException;

	public boolean isChild (int parentHandle, int possibleChildHandle) throws IOException;

	public void alert(int soundId) throws IOException;

	public int showMessageBox (int owner, String text, String title, int modalityId, int iconId,
			int buttonGroupId, int defaultButtonId) throws IOException;
	
	/**
	 * args is varargs, so a call may pass no arguments and the implementation then receives an
	 * empty array.
	 */
	public String sendMessage (int hwnd, int msgId, String... args) throws IOException;
	
	public int setActiveWindow (int handle) throws IOException;
	
	public boolean showWindow (int handle, int state) throws IOException;
	
	public void addItem(int handle, String item, int insertAt) throws IOException;	
	
	public boolean removeItem (int handle, int removeAt) throws IOException;
	
	public void clear (int handle) throws IOException;
	
	public void discardEvents() throws IOException;
	
	public int peekMessage() throws IOException;
	
	public String getValue (int widgetId) throws IOException;
	
	public int getWindow (int handle, int relation) throws IOException;
	
	public int getNextTabItem (int formId, int currentHandle, int direction) throws IOException;
	
	public void setValue (int widgetId, String value) throws IOException;

	public void moveFocusNext () throws IOException;

	public void moveFocusPrevious () throws IOException;

	public void initializeControl (int widgetId) throws IOException;

	public void initializeAllControls (int widgetId) throws IOException;

	public void setWaitCursor () throws IOException;
	
	public void resetWaitCursor () throws IOException;
	
	public void clearWaitCursor () throws IOException;
	
	public void setBounds(int widgetId, int x, int y, int width, int height) throws IOException;

	public void refresh(int widgetId) throws IOException;

	public void setStripTrailing(boolean b) throws IOException;

	public String axDoMethod (int handle, String methodName, String[] args) throws IOException;
	
	public int getKeyState (int key) throws IOException;
	
	public void setCsProperty (String name, String value) throws IOException;
	
	/**
	 * Names and values are sent as two arrays in one call rather than one call per property.
	 */
	public void setCsProperties (String[] names, String[] values) throws IOException;

	public String getAxClassId (int handle) throws IOException;
	
	/**
	 * Resources travel as an array of names plus a byte[][] of contents in a single call;
	 * disposeResources later takes the names alone.
	 */
	public void loadResources (String[] names, byte[][] data) throws IOException;
	
	public void disposeResources (String[] names) throws IOException;

}
