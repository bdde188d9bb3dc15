package com.cymevel.wow.gui.client;

import java.awt.Component;

/**
 * Implemented by panels that wrap an inner component, so focus can be sent to that component.
 */
public interface WowComposite {
  /**
   * Return the internal component that has/could have the focus.
   */
  public Component getFocusOwner();
}
