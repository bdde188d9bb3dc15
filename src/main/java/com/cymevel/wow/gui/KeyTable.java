/*
 * Tracks the state of keys and mouse buttons and turns AWT key and mouse events into one packed
 * int, with state flags in the upper 16 bits and a key code in the lower 16. The static
 * getKeyState overloads build that int from an event without touching any table. setKeyState(int)
 * unpacks it into the instance map, and getKeyState(int) reads the map back. The usual flow is to
 * pack from the event, then store, then query by key code.
 */
package com.cymevel.wow.gui;

import java.awt.MouseInfo;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

public class KeyTable {
    
    /**
     * These are bit flags, not a sequence: a locking key that is down and switched on has
     * STATE_DOWN | STATE_TOGGLED = 0x06, and STATE_UNKNOWN is what a key that was never stored
     * reports.
     */
    public static final int			STATE_UNKNOWN	= 0x00;
    public static final int			STATE_UP	= 0x01;
    public static final int			STATE_DOWN	= 0x02;
    public static final int			STATE_TOGGLED	= 0x04;

	// Virtual keys
    public static final int KEY_LBUTTON         = 0x01;
    /**
     * Mouse buttons share the low code range with keyboard keys, so one map and one packed format
     * cover both kinds of input.
     */
    public static final int KEY_RBUTTON         = 0x02;
    public static final int KEY_CANCEL          = 0x03;
    public static final int KEY_MBUTTON         = 0x04;    /* NOT contiguous with L & RBUTTON */
    public static final int KEY_BACK            = 0x08;
    public static final int KEY_TAB             = 0x09;
    public static final int KEY_CLEAR           = 0x0C;
    public static final int KEY_RETURN          = 0x0D;
    public static final int KEY_SHIFT           = 0x10;
    public static final int KEY_CONTROL         = 0x11;
    public static final int KEY_MENU            = 0x12;
    public static final int KEY_PAUSE           = 0x13;
    public static final int KEY_CAPITAL         = 0x14;
    public static final int KEY_ESCAPE          = 0x1B;
    public static final int KEY_SPACE           = 0x20;
    public static final int KEY_PRIOR           = 0x21;
    public static final int KEY_NEXT            = 0x22;
    public static final int KEY_END             = 0x23;
    public static final int KEY_HOME            = 0x24;
    public static final int KEY_LEFT            = 0x25;
    public static final int KEY_UP              = 0x26;
    public static final int KEY_RIGHT           = 0x27;
    public static final int KEY_DOWN            = 0x28;
    public static final int KEY_SELECT          = 0x29;
    public static final int KEY_PRINT           = 0x2A;
    public static final int KEY_EXECUTE         = 0x2B;
    public static final int KEY_SNAPSHOT        = 0x2C;
    public static final int KEY_INSERT          = 0x2D;
    public static final int KEY_DELETE          = 0x2E;
    public static final int KEY_HELP            = 0x2F;
    
    public static final int KEY_NUMPAD0         = 0x60;
    public static final int KEY_NUMPAD1         = 0x61;
    public static final int KEY_NUMPAD2         = 0x62;
    public static final int KEY_NUMPAD3         = 0x63;
    public static final int KEY_NUMPAD4         = 0x64;
    public static final int KEY_NUMPAD5         = 0x65;
    public static final int KEY_NUMPAD6         = 0x66;
    public static final int KEY_NUMPAD7         = 0x67;
    public static final int KEY_NUMPAD8         = 0x68;
    public static final int KEY_NUMPAD9         = 0x69;
    public static final int KEY_MULTIPLY        = 0x6A;
    public static final int KEY_ADD             = 0x6B;
    public static final int KEY_SEPARATOR       = 0x6C;
    public static final int KEY_SUBTRACT        = 0x6D;
    public static final int KEY_DECIMAL         = 0x6E;
    public static final int KEY_DIVIDE          = 0x6F;
    public static final int KEY_F1              = 0x70;
    public static final int KEY_F2              = 0x71;
    public static final int KEY_F3              = 0x72;
    public static final int KEY_F4              = 0x73;
    public static final int KEY_F5              = 0x74;
    public static final int KEY_F6              = 0x75;
    public static final int KEY_F7              = 0x76;
    public static final int KEY_F8              = 0x77;
    public static final int KEY_F9              = 0x78;
    public static final int KEY_F10             = 0x79;
    public static final int KEY_F11             = 0x7A;
    public static final int KEY_F12             = 0x7B;
    public static final int KEY_F13             = 0x7C;
    public static final int KEY_F14             = 0x7D;
    public static final int KEY_F15             = 0x7E;
    public static final int KEY_F16             = 0x7F;
    public static final int KEY_F17             = 0x80;
    public static final int KEY_F18             = 0x81;
    public static final int KEY_F19             = 0x82;
    public static final int KEY_F20             = 0x83;
    public static final int KEY_F21             = 0x84;
    public static final int KEY_F22             = 0x85;
    public static final int KEY_F23             = 0x86;
    public static final int KEY_F24             = 0x87;
    
    public static final int KEY_NUMLOCK         = 0x90;
    public static final int KEY_SCROLL          = 0x91;

    /**
     * Maps each key code to its last stored state; only codes passed to setKeyState appear, and a
     * later store for the same code replaces the earlier one.
     */
    private final Map<Integer, Integer>	keyStates	= new HashMap<Integer, Integer>();

    public int getKeyState(final int keyCode) {
	final Integer i		= keyStates.get(keyCode);
	// Codes never stored report STATE_UNKNOWN (0) rather than null.
	return i != null ? i.intValue() : STATE_UNKNOWN;
    }

    public void setKeyState(final int keyCode, final int keyState) {
	keyStates.put(keyCode, keyState);
    }
    
    public int setKeyState(final int keyStateCode)
    {
	// Unpacks the format built by the static getKeyState methods: 0x00020041 gives state 2
	// (STATE_DOWN) and code 0x41. A packed 0, which those methods return when nothing maps, stores
	// state 0 under code 0 and returns 0.
	final int keyState	= keyStateCode >>> 16;
	final int keyCode	= keyStateCode & 0xFFFF;
	setKeyState(keyCode, keyState);
	return keyCode;
    }
    
    public static int getKeyState(final KeyEvent e)
    {
	int keyState		= 0;
	int keyCode		= 0;
	// Only pressed and released set a state; any other id, such as KEY_TYPED, leaves it 0.
	switch (e.getID())
	{
	    case KeyEvent.KEY_PRESSED:
		keyState	= KeyTable.STATE_DOWN;
		break;
	    case KeyEvent.KEY_RELEASED:
		keyState	= KeyTable.STATE_UP;
		break;
	}
	// Digits keep their character value and letters are uppercased, so 'a' and 'A' both become 65
	// and share one table entry.
	if (Character.isDigit(e.getKeyChar()))
	    keyCode		= e.getKeyChar();
	else if (Character.isLetter(e.getKeyChar()))
	    keyCode		= Character.toUpperCase(e.getKeyChar());
	else
	    switch (e.getKeyCode())
	    {
		case KeyEvent.VK_CAPS_LOCK:
		case KeyEvent.VK_NUM_LOCK:
		case KeyEvent.VK_SCROLL_LOCK:
		    // For the three locking keys the toolkit reports whether the lock is on, and if so
		    // STATE_TOGGLED is ORed onto the down or up bit; the key code stays the AWT code.
		    final Toolkit toolkit = Toolkit.getDefaultToolkit();
		    final boolean isOn = toolkit.getLockingKeyState(e.getKeyCode());
		    if (isOn)
			keyState |= KeyTable.STATE_TOGGLED;
		    keyCode	= e.getKeyCode();
		    break;
		// These cases swap AWT codes for this class's constants; any key not listed keeps its AWT
		// key code through the default branch.
		case KeyEvent.VK_ENTER:
		    keyCode	= KeyTable.KEY_RETURN;
		    break;
		case KeyEvent.VK_DELETE:
		    keyCode	= KeyTable.KEY_DELETE;
		    break;
		case KeyEvent.VK_F13:
		    keyCode	= KeyTable.KEY_F13;
		    break;
		case KeyEvent.VK_F14:
		    keyCode	= KeyTable.KEY_F14;
		    break;
		case KeyEvent.VK_F15:
		    keyCode	= KeyTable.KEY_F15;
		    break;
		case KeyEvent.VK_F16:
		    keyCode	= KeyTable.KEY_F16;
		    break;
		case KeyEvent.VK_F17:
		    keyCode	= KeyTable.KEY_F17;
		    break;
		case KeyEvent.VK_F18:
		    keyCode	= KeyTable.KEY_F18;
		    break;
		case KeyEvent.VK_F19:
		    keyCode	= KeyTable.KEY_F19;
		    break;
		case KeyEvent.VK_F20:
		    keyCode	= KeyTable.KEY_F20;
		    break;
		case KeyEvent.VK_F21:
		    keyCode	= KeyTable.KEY_F21;
		    break;
		case KeyEvent.VK_F22:
		    keyCode	= KeyTable.KEY_F22;
		    break;
		case KeyEvent.VK_F23:
		    keyCode	= KeyTable.KEY_F23;
		    break;
		case KeyEvent.VK_F24:
		    keyCode	= KeyTable.KEY_F24;
		    break;
		case KeyEvent.VK_PRINTSCREEN:
		    keyCode	= KeyTable.KEY_SNAPSHOT;
		    break;
		case KeyEvent.VK_INSERT:
		    keyCode	= KeyTable.KEY_INSERT;
		    break;
		case KeyEvent.VK_HELP:
		    keyCode	= KeyTable.KEY_HELP;
		    break;
		default:
		    keyCode	= e.getKeyCode();
		    break;
	    }
	// Unlike the mouse variant, a zero state is allowed here, so a typed 'a' returns just 65,
	// while pressing 'a' gives (2 << 16) + 65 = 131137.
	if (keyCode != 0)
	    return (keyState << 16) + keyCode;
	else
	    return 0;
    }

    public static int getKeyState(final MouseEvent e)
    {
	int keyState		= 0;
	int keyCode		= 0;
	// MOUSE_PRESSED and MOUSE_RELEASED map to down and up; clicks, moves and drags leave the state
	// 0, and the check below then returns 0.
	switch (e.getID())
	{
	    case MouseEvent.MOUSE_PRESSED:
		keyState	= KeyTable.STATE_DOWN;
		break;
	    case MouseEvent.MOUSE_RELEASED:
		keyState	= KeyTable.STATE_UP;
		break;
	}
	switch (e.getButton())
	{
	    case MouseEvent.BUTTON1:
		keyCode	= KeyTable.KEY_LBUTTON;
		break;
	    case MouseEvent.BUTTON2:
		// When two or fewer buttons are reported, BUTTON2 counts as the right button, and with
		// more it is the middle one; BUTTON3 is right in both cases.
		if (MouseInfo.getNumberOfButtons() > 2)
		    keyCode	= KeyTable.KEY_MBUTTON;
		else
		    keyCode	= KeyTable.KEY_RBUTTON;
		break;
	    case MouseEvent.BUTTON3:
		keyCode		= KeyTable.KEY_RBUTTON;
		break;
	}
	// Both parts must be set: releasing the left button gives (1 << 16) + 1 = 65537, while an
	// unmapped button or a non-press event gives 0.
	if ((keyCode != 0) && (keyState != 0))
	    return (keyState << 16) + keyCode;
	else
	    return 0;
    }
}
