/*
 * Edit box widget that keeps four frame flags, text state and a change notification on top of a
 * WowEditBox. Each frame setter rebuilds the whole Swing border through the inherited
 * updateBorder, so the flags can be set in any order. The document listener is added from the
 * RemoteComponent constructor, right after createGUIComponent, so the editor already exists when
 * it attaches. Edits push an event unless settingText is raised.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Single-line edit box backed by a WowEditBox. Text typed by the user pushes
 * EDIT_CHANGE_EVENT_ID; text set from the remote side does not.
 */
public class RemoteEditBox extends RemoteFocusableComponent implements Bordered {

	private boolean border;
	private boolean clientedge;
	private boolean modalframe;
	private boolean staticedge;
	/**
	 * True while setText runs, so the document listener stays quiet.
	 */
	private boolean settingText;

	public boolean isBorder() {
		return border;
	}
	public boolean isClientedge() {
		return clientedge;
	}
	public boolean isModalframe() {
		return modalframe;
	}
	public boolean isStaticedge() {
		return staticedge;
	}
	/**
	 * The border is rebuilt from all four flags each time, e.g. border and clientedge both set
	 * give a black line outside a lowered bevel.
	 */
	public void setBorder(boolean border) {
		this.border = border;
		updateBorder();
	}
	public void setClientedge(boolean clientedge) {
		this.clientedge = clientedge;
		updateBorder();
	}
	public void setModalframe(boolean modalframe) {
		this.modalframe = modalframe;
		updateBorder();
	}
	public void setStaticedge(boolean staticedge) {
		this.staticedge = staticedge;
		updateBorder();
	}

	private WowEditBox getEditBox() {
		return (WowEditBox)getGUIComponent();
	}

	public String getText() {
		return getEditBox().getText();
	}
	public void setText(String text) {
		// Replacing text can fire a removal and then an insertion, and document listeners run
		// during the call, so the flag must span the whole setText.
		settingText = true;
		getEditBox().setText(text);
		settingText = false;
	}

	public boolean isReadonly() {
		return !getEditBox().isEditable();
	}
	public void setReadonly(boolean readonly) {
		getEditBox().setEditable(!readonly);
	}

	/**
	 * The most characters the box takes, 0 for no limit. Text already there is kept.
	 */
	public int getMaxtext() {
		return getEditBox().getMaxtext();
	}
	public void setMaxtext(int maxtext) {
		getEditBox().setMaxtext(maxtext);
	}

	public void setRightalignedtext(boolean rightalignedtext) {
		// The superclass records the flag, and this line applies it to the box as right or left
		// alignment.
		super.setRightalignedtext(rightalignedtext);
		getEditBox().setHorizontalAlignment(rightalignedtext ? SwingConstants.RIGHT : SwingConstants.LEFT);
	}

	public void addListeners() {
		super.addListeners();
		getEditBox().getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changed();
			}
			public void removeUpdate(DocumentEvent e) {
				changed();
			}
			// Attribute changes alter no text, so they push nothing.
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	private void changed() {
		if (!settingText) {
			pushEvent(Event.EDIT_CHANGE_EVENT_ID, 0);
		}
	}

	protected JComponent createGUIComponent() {
		return new WowEditBox();
	}

	public int getRemoteWidgetType() {
		return Widget.EDIT_BOX_TYPE;
	}

	public String getLayoutDataKey() {
		return "editbox";
	}

}
