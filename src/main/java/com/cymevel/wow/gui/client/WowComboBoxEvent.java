/*
 * Event whose source is the WowComboBox.ComboBoxComponent whose selection changed.
 */
package com.cymevel.wow.gui.client;

import java.util.EventObject;

public class WowComboBoxEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  public WowComboBoxEvent(WowComboBox.ComboBoxComponent source) {
    super(source);
  }

}
