/*
 * Callback that receives a WowComboBoxEvent when a combo box selection changes.
 */
package com.cymevel.wow.gui.client;

import java.util.EventListener;

public interface WowComboBoxListener extends EventListener {
  
  public void selectionChanged(WowComboBoxEvent ev);
}
