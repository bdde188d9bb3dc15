/*
 * Static text label that stores its caption, alignment, effect, mnemonic, wrap and transparency
 * and forwards them to a WowStaticText, while the border flags go through updateBorder. Its 3D
 * look comes from is3dStyle, which lets the parent form's setting override the component's own
 * flag, and update3d applies that look again. As an Initializable, it records the caption in
 * setInitialized and restores that recorded caption in initialize.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteStaticText extends RemoteStandardComponent 
							implements Initializable, Bordered {

	private boolean _3d;
	private int alignment;
	private String caption;
	/**
	 * Caption recorded by setInitialized; it is null until then, so calling initialize first sets
	 * a null caption.
	 */
	private String initialCaption;
	private boolean border;
	private boolean clientedge;
	private boolean modalframe;
	private boolean staticedge;
	private int effect;
	private boolean noprefix;
	private boolean wordwrap;

	public boolean is3d() {
		return _3d;
	}
	public int getAlignment() {
		return alignment;
	}
	public String getCaption() {
		return caption;
	}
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
	public int getEffect() {
		return effect;
	}
	public boolean isNoprefix() {
		return noprefix;
	}
	public boolean isWordwrap() {
		return wordwrap;
	}
	public void set3d(boolean _3d) {
		this._3d = _3d;
		// Passes the effective style rather than the argument, so under a parent form set to
		// ALL_3D, set3d(false) still draws 3D.
		getLabel().set3D(is3dStyle());
	}
	/**
	 * get3d() ALL_3D forces 3D and NO_3D forces flat; any other value, or no parent form, uses this
	 * component's flag.
	 */
	public boolean is3dStyle() {
		RemoteForm parForm = getParentForm();
		boolean _3d;
		if (parForm != null) {
			// the parent form's setting overrides the component's own one
			if (parForm.get3d() == RemoteForm.ALL_3D) {
				_3d = true;
			} else if (parForm.get3d() == RemoteForm.NO_3D) {
				_3d = false;
			} else {
				_3d = is3d();
			}
		} else {
			_3d = is3d();
		}
		return _3d;
	}
	
	private WowStaticText getLabel() {
		return (WowStaticText)getGUIComponent();
	}
	public void setAlignment(int alignment) {
		this.alignment = alignment;
		getLabel().setAlignment(alignment);
	}
	/**
	 * Alias of setCaption.
	 */
	public void setText(String caption) {
		setCaption(caption);
	}
	public void setCaption(String caption) {
		this.caption = caption;
		getLabel().setTitle(caption);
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
	public void setEffect(int effect) {
		this.effect = effect;
		getLabel().setEffect(effect);
	}
	public void setNoprefix(boolean noMnemonic) {
		this.noprefix = noMnemonic;
		// The flag is inverted, so noprefix true turns the mnemonic display off.
		getLabel().setDisplayMnemonic(!noMnemonic);
	}
	public void setWordwrap(boolean wordwrap) {
		this.wordwrap = wordwrap;
		getLabel().setWrap(wordwrap);
	}
	protected JComponent createGUIComponent() {
		return new WowStaticText();
	}
	public int getRemoteWidgetType() {
		return Widget.STATIC_TEXT_TYPE;
	}
	public void setTransparent(boolean transparent) {
		// Updates both the stored flag and the label, whereas the inherited setter only stores the
		// flag.
		super.setTransparent(transparent);
		getLabel().setTransparent(transparent);
	}
	
	// com.cymevel.wow.gui.client.Initializable
	public void setInitialized() {
		initialCaption = caption;
	}
	public void initialize() {
		setCaption(initialCaption);
	}
	public void update3d() {
		// Goes through set3d with the component's own flag, so a changed parent form setting is
		// picked up.
		set3d(is3d());
	}
	public String getLayoutDataKey() {
		return "statictext";
	}

}
