package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.KeyTable;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * Component that takes keyboard focus. Focus changes push GOT_FOCUS and LOST_FOCUS, keys push
 * KEY_DOWN, KEY_PRESS (typed) and KEY_UP with the key state.
 */
public abstract class RemoteFocusableComponent extends RemoteStandardComponent implements Focusable {

	/**
	 * GUI component to its widget, for the focus tracker below.
	 */
	private static Map<Component, RemoteFocusableComponent> focusables = new HashMap<Component, RemoteFocusableComponent>();

	// One tracker for every widget: the nearest registered ancestor of the old and the new
	// permanent focus owner loses and gains the focus, so focus moving inside a composite
	// component (combo box editor, date picker) gives no events.
	static {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", e -> {
			RemoteFocusableComponent from = find((Component)e.getOldValue());
			RemoteFocusableComponent to = find((Component)e.getNewValue());
			if (from != to) {
				if (from != null) {
					from.focusLost();
				}
				if (to != null) {
					to.focusGained();
				}
			}
		});
	}

	private static RemoteFocusableComponent find(Component c) {
		RemoteFocusableComponent w = null;
		while (w == null && c != null) {
			w = focusables.get(c);
			c = c.getParent();
		}
		return w;
	}

	/**
	 * On by default, so components the description leaves alone take part in TAB order.
	 */
	private boolean tabstop = true;

	public boolean isTabstop() {
		return tabstop;
	}

	public void setTabstop(boolean tabstop) {
		this.tabstop = tabstop;
	}

	public void addListeners() {
		super.addListeners();
		focusables.put(getGUIComponent(), this);
		getGUIComponent().addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				handleKeyPressed(e);
			}
			public void keyReleased(KeyEvent e) {
				handleKeyReleased(e);
			}
			public void keyTyped(KeyEvent e) {
				pushEvent(Event.KEY_PRESS_EVENT_ID, KeyTable.getKeyState(e));
			}
		});
		addKeyEventDispatcher(getGUIComponent(), this);
	}

	public void dispose() {
		if (getGUIComponent() != null) {
			focusables.remove(getGUIComponent());
			removeKeyEventDispatcher(getGUIComponent());
		}
		super.dispose();
	}

	protected void handleKeyPressed(KeyEvent e) {
		pushEvent(Event.KEY_DOWN_EVENT_ID, KeyTable.getKeyState(e));
	}

	protected void handleKeyReleased(KeyEvent e) {
		pushEvent(Event.KEY_UP_EVENT_ID, KeyTable.getKeyState(e));
	}

	/**
	 * Skipped when requestFocus already made this the focus owner.
	 */
	private void focusGained() {
		RemoteForm parentForm = getParentForm();
		if (parentForm != null && parentForm.getFocusOwner() != this) {
			handleFocusGained(true);
		}
	}

	/**
	 * Skipped when requestFocus already moved the focus owner away.
	 */
	private void focusLost() {
		RemoteForm parentForm = getParentForm();
		if (parentForm != null && parentForm.getFocusOwner() == this) {
			parentForm.setFocusOwner(null);
			handleFocusLost();
		}
	}

	/**
	 * The form becomes active and focused before the owner is set and GOT_FOCUS_EVENT_ID is pushed.
	 */
	public void handleFocusGained(boolean notify) {
		RemoteForm parentForm = getParentForm();
		parentForm.setAsActiveWindow();
		parentForm.setAsFocusedWindow();
		parentForm.setFocusOwner(this);
		if (notify) {
			pushEvent(Event.GOT_FOCUS_EVENT_ID, 0);
		}
	}

	public void handleFocusLost() {
		pushEvent(Event.LOST_FOCUS_EVENT_ID, 0);
	}

	/**
	 * Nothing happens when this already owns the focus. Otherwise the previous owner loses it
	 * before this one gains it, without waiting for Swing.
	 */
	public void requestFocus() {
		Focusable focusOwner = getParentForm().getFocusOwner();
		if (focusOwner != this) {
			getGUIComponent().requestFocusInWindow();
			if (focusOwner != null) {
				focusOwner.handleFocusLost();
			}
			handleFocusGained(true);
		}
	}

	/**
	 * A press focuses an enabled component before the press event; accelerators call this too.
	 */
	protected void handleMousePressed() {
		if (isEnabled()) {
			requestFocus();
		}
	}

	protected void handleMousePressed(MouseEvent e) {
		handleMousePressed();
		super.handleMousePressed(e);
	}

}
