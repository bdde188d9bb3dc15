/*
 * Callbacks for text changes, input ended by a named terminating key, and scroll clicks.
 */
package com.cymevel.wow.gui.client;

public interface WowTextListener {

    public void textChanged();

    public void inputTerminated(String terminatingKey);

    public void mouseClickedOnScroll(boolean happened);

}
