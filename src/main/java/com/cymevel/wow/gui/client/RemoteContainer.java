package com.cymevel.wow.gui.client;

import java.awt.Container;

import javax.swing.ButtonGroup;

/**
 * Holds child components in order: the form, group boxes and tab pages.
 */
public interface RemoteContainer {

	public RemoteComponent getComponentAt(int i);

	public int getComponentCount();

	public void addComponent(RemoteComponent c);

	public void removeComponent(RemoteComponent c);

	/**
	 * The Swing container that shows the children.
	 */
	public Container getGUIContainer();

	/**
	 * The current option button group; createNew starts a fresh one for later callers.
	 */
	public ButtonGroup getButtonGroup(boolean createNew);

}
