package com.cymevel.wow.gui.client;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Single-line edit box backed by a WowEditBox. Text typed by the user pushes event 27; text set
 * from the remote side does not.
 */
public class RemoteEditBox extends RemoteFocusableComponent implements Bordered {

	private boolean border;
	private boolean clientedge;
	private boolean modalframe;
	private boolean staticedge;
	private boolean readonly;
	/**
	 * True while setText runs, so the document listener stays quiet.
	 */
	private boolean settingText;
	private DocumentListener dl;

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
		settingText = true;
		getEditBox().setText(text);
		settingText = false;
	}

	public boolean isReadonly() {
		return readonly;
	}
	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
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
		super.setRightalignedtext(rightalignedtext);
		getEditBox().setHorizontalAlignment(rightalignedtext ? SwingConstants.RIGHT : SwingConstants.LEFT);
	}

	public int getSelectionStart() {
		return getEditBox().getSelectionStart();
	}
	public int getSelectionEnd() {
		return getEditBox().getSelectionEnd();
	}
	/**
	 * A negative start only removes the selection; an end past the text, or negative, means the
	 * end of the text.
	 */
	public void setSelection(int start, int end) {
		WowEditBox eb = getEditBox();
		int len = eb.getDocument().getLength();
		if (start < 0) {
			eb.select(eb.getCaretPosition(), eb.getCaretPosition());
		} else {
			eb.select(start, end < 0 || end > len ? len : end);
		}
	}

	public int getLineCount() {
		return 1;
	}

	/**
	 * The area inside the border, relative to the box.
	 */
	public Rectangle getTextRect() {
		WowEditBox eb = getEditBox();
		Insets i = eb.getInsets();
		return new Rectangle(i.left, i.top, eb.getWidth() - i.left - i.right, eb.getHeight() - i.top - i.bottom);
	}

	public void addListeners() {
		super.addListeners();
		getEditBox().getDocument().addDocumentListener(dl = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changed();
			}
			public void removeUpdate(DocumentEvent e) {
				changed();
			}
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	private void changed() {
		if (!settingText) {
			pushEvent(27, 0);
		}
	}

	public void dispose() {
		if (getGUIComponent() != null) {
			getEditBox().getDocument().removeDocumentListener(dl);
		}
		super.dispose();
	}

	protected JComponent createGUIComponent() {
		return new WowEditBox();
	}

	public int getRemoteWidgetType() {
		return 3;
	}

	public String getLayoutDataKey() {
		return "editbox";
	}

}
