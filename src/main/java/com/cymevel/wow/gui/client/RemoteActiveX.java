/*
 * Wraps a control class, loaded by name, as a remote component. Property reads and writes go to
 * the control first and fall back to the base component, method calls are forwarded to it, and its
 * events and focus changes are pushed as remote events. The constructor must store the class name
 * before it creates the component, because creation reads that name.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import java.util.StringTokenizer;

import javax.swing.JComponent;

public class RemoteActiveX extends RemoteComponent implements WowActiveX.WowActiveXListener, Focusable {
	private String about;
	private boolean allowmultipleevents=true;
	private boolean cancel;
	private boolean _default;
	private boolean enablekeypressfortabmode;
	private boolean newdomethodargumentpassing=true;
	private String clsid;
	private String accelerator;
	private boolean group;
	private boolean tabstop;
	private String tag;
	
	private String propname;
	
	private String propvalue;
	
	/**
	 * Set by the constructor and rewritten when loading fails, so after a failed load it names
	 * WowActiveX.
	 */
	private String axClassName;
	private Class<WowActiveX> axClass;
	
	public RemoteActiveX(String axClassName) {
		this.axClassName=axClassName;
		guiComponent=createGUIComponent();
		addListeners();
	}

	@Override
	public void addListeners() {
		// createGUIComponent returns null when no class name was given, so listeners are attached
		// only when a control exists.
		if (guiComponent!=null){
			super.addListeners();
			((WowActiveX)getGUIComponent()).setListener(this);
		}
	}
	
	@Override
	protected JComponent createGUIComponent() {
		// Any exception, including a class that is not a WowActiveX failing the cast on return,
		// prints the trace and falls back to a plain WowActiveX, with axClass and axClassName
		// updated to match.
		if (axClassName!=null){
			try {
				axClass=(Class<WowActiveX>)Class.forName(axClassName);
				return (axClass.newInstance());
			} catch (Exception e) {
				e.printStackTrace();
				axClass=WowActiveX.class;
				axClassName=axClass.getName();
				return new WowActiveX();
			}
		}
		return null;
	}

	@Override
	public int getRemoteWidgetType() {
		return Widget.ACTIVEX;
	}

	public String getAbout() {
		return about;
	}

	public boolean isAllowmultipleevents() {
		return allowmultipleevents;
	}

	public boolean isCancel() {
		return cancel;
	}

	public boolean isDefault() {
		return _default;
	}

	public boolean isEnablekeypressfortabmode() {
		return enablekeypressfortabmode;
	}

	public boolean isNewdomethodargumentpassing() {
		return newdomethodargumentpassing;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public void setAllowmultipleevents(boolean allowmultipleevents) {
		this.allowmultipleevents = allowmultipleevents;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public void setDefault(boolean _default) {
		this._default = _default;
	}

	public void setEnablekeypressfortabmode(boolean enablekeypressfortabmode) {
		this.enablekeypressfortabmode = enablekeypressfortabmode;
	}

	public void setNewdomethodargumentpassing(boolean newdomethodargumentpassing) {
		this.newdomethodargumentpassing = newdomethodargumentpassing;
	}

	public String getClsid() {
		return clsid;
	}

	public void setClsid(String clsid) {
		this.clsid = clsid;
	}

	public String getAccelerator() {
		return accelerator;
	}

	public boolean isGroup() {
		return group;
	}
	
	public boolean isTabstop() {
		return tabstop;
	}

	public String getTag() {
		return tag;
	}

	public void setAccelerator(String accelerator) {
		this.accelerator = accelerator;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public void setTabstop(boolean tabstop) {
		this.tabstop = tabstop;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}	
	
	public String getPropname() {
		return propname;
	}

	public String getPropvalue() {
		return propvalue;
	}

	public void setPropname(String propname) {
		this.propname = propname;
	}

	public void setPropvalue(String propvalue) {
		// setPropname must be called first, because the value is applied to whichever name was
		// last set.
		this.propvalue=propvalue;		
		// a property name like "name(1 2)" addresses an indexed property
		int idx=propname.indexOf('(');
		// Example: "grid(1 2)" gives p "grid", index text "1 2" and idxs {1, 2}, then calls
		// setIndexProp("grid", value, {1, 2}). Tokens are split on whitespace and each must parse
		// as an int.
		if (idx>=0){
			String idxsStr=propname.substring(idx+1,propname.indexOf(')'));
			final String p=propname.substring(0,idx);			
			StringTokenizer stn=new StringTokenizer(idxsStr);
			final int[] idxs=new int[stn.countTokens()];
			for (int i=0;i<idxs.length;i++)
				idxs[i]=Integer.parseInt(stn.nextToken());
			setIndexProp(p,this.propvalue,idxs);
		}
		else
			setProp(propname,this.propvalue);
	}

	public void activeXEvent(WowActiveX.WowActiveXEvent e) {
		// Forwards the control's own event id as the argument of ACTIVEX_EVENT_ID.
		pushEvent(Event.ACTIVEX_EVENT_ID,e.eventId);
	}

	private WowActiveX getActiveX(){
		return ((WowActiveX)getGUIComponent());
	}

	public String executeMethod(String methodName, String[] args)
			throws WowActiveX.MethodNotFoundException {
		// The name is trimmed in place, so a blank name throws with "" and a null one with null; a
		// valid name reaches the control already trimmed.
		if (methodName==null || (methodName=methodName.trim()).length()==0)
			throw new WowActiveX.MethodNotFoundException(methodName,args);
		return getActiveX().executeMethod(methodName, args);
	}

	public String getIndexProp(String propName, int[] idxs) {
		return getActiveX().getIndexProp(propName, idxs);
	}

	public void setIndexProp(String propName, String value, int[] idxs) {
		getActiveX().setIndexProp(propName, value, idxs);
	}

	@Override
	public void setProp(String propName, String propValue) {
		// height and width, in any letter case, skip the control. Other names go to the control,
		// where a not-found is ignored, and the base component is set either way.
		if (!"height".equalsIgnoreCase(propName) && !"width".equalsIgnoreCase(propName)) {
			try {
				getActiveX().setProp(propName,propValue);
			} catch (WowActiveX.PropertyNotFoundException e) {
			}			
		}
		super.setProp(propName, propValue);	
	}
	
	@Override
	public String getProp(String propName) {
		// The control's value wins; the base component answers for height and width, or when the
		// control lacks the property.
		if (!"height".equalsIgnoreCase(propName) && !"width".equalsIgnoreCase(propName)) {
			try {
				return getActiveX().getProp(propName);
			} catch (WowActiveX.PropertyNotFoundException e) {
			}			
		}
		return super.getProp(propName);	
	}
	
	
	@Override
	public String getLayoutDataKey() {
		return "activex";
	}

	@Override
	public void dispose() {
		// The control, when there is one, is disposed before the base component.
		if (getActiveX()!=null)
			getActiveX().dispose();
		super.dispose();
	}

	@Override
	public void handleFocusGained(boolean notify) {
		// The form becomes active and focused before the owner is set and GOT_FOCUS_EVENT_ID is
		// pushed.
		final RemoteForm parentForm = getParentForm();
		parentForm.setAsActiveWindow();
		parentForm.setAsFocusedWindow();
		parentForm.setFocusOwner(this);
		// With notify false, focus moves on the form without any event.
		if (notify){
			pushEvent(Event.GOT_FOCUS_EVENT_ID,0);
		}
	}

	@Override
	public void handleFocusLost() {
		pushEvent(Event.LOST_FOCUS_EVENT_ID, 0);
	}

	@Override
	public void requestFocus() {
		final RemoteForm parentForm = getParentForm();
		final Focusable focusOwner = parentForm.getFocusOwner();
		// Does nothing if this already owns focus; otherwise the old owner's lost event is pushed
		// before this component's gained event.
		if (focusOwner != this) {
			if (getGUIComponent()!=null)
				getGUIComponent().requestFocusInWindow();
			if (focusOwner!=null)
				focusOwner.handleFocusLost();
			this.handleFocusGained(true);
		}
	}

	@Override
	public boolean isEnabled() {
		try {
			// Only the exact string "true" counts; any other value or a missing property reports
			// disabled, and the base component is not consulted.
			return "true".equals(getActiveX().getProp("enabled"));
		} catch (WowActiveX.PropertyNotFoundException e) {
		}			
		return false;
	}

}
