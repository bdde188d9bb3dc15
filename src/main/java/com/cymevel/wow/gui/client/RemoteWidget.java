package com.cymevel.wow.gui.client;

import com.cymevel.wow.WowSystem;
import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.KeyTable;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper class for isgui widgets
 * 
 */
public abstract class RemoteWidget {
	/**
	 * Maps a component to the widget that receives its TAB events. A second registration for the
	 * same component replaces the first. An entry stays until removeKeyEventDispatcher is called
	 * with that component.
	 */
	private static Map<Component, RemoteWidget> keyEventDispatchers=Collections.synchronizedMap(new HashMap<Component, RemoteWidget>());
	
	/**
	 * @param c
	 * @param ed
	 */
	public static void addKeyEventDispatcher(Component c,RemoteWidget ed) {
		keyEventDispatchers.put(c,ed);
	}
	/**
	 * @param c
	 */
	public static void removeKeyEventDispatcher(Component c) {
		keyEventDispatchers.remove(c);
	}
	
	// forwards TAB key events to the nearest registered widget in the component hierarchy
	static {
		// Registered once, when this class is loaded, and shared by every widget. It only observes
		// TAB events, a typed one by its character, and always returns false, so normal focus
		// traversal still handles the key.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
			@Override
			public boolean dispatchKeyEvent(KeyEvent e) {
				if (e.getKeyCode()!=KeyEvent.VK_TAB && !(e.getID()==KeyEvent.KEY_TYPED && e.getKeyChar()=='\t')) return false;

				Component c=e.getComponent();
				RemoteWidget dispatcher=null;
				
				// The nearest registered ancestor wins: the walk starts at the event's own
				// component and stops at the first component found in the map.
				while (dispatcher==null && c!=null) {
					dispatcher=keyEventDispatchers.get(c);
					c=c.getParent();
				}
				
				if (dispatcher!=null) {
					switch(e.getID()) {
					case KeyEvent.KEY_TYPED:
						// The key state goes along as event data. Typed, pressed and released map
						// to KEY_PRESS, KEY_DOWN and KEY_UP, and any other event id is ignored.
						dispatcher.pushEvent(Event.KEY_PRESS_EVENT_ID,KeyTable.getKeyState(e));
						break;
					case KeyEvent.KEY_PRESSED:
						dispatcher.pushEvent(Event.KEY_DOWN_EVENT_ID,KeyTable.getKeyState(e));
						break;
					case KeyEvent.KEY_RELEASED:
						dispatcher.pushEvent(Event.KEY_UP_EVENT_ID,KeyTable.getKeyState(e));
						break;
					default:
						break;
					}
				}
				return false;
			}
        }); 
	}
	/**
	 * Remote widget unique ID
	 */
	private int remoteWidgetId=-1;
	private Set<Integer> eventList;
	private RemoteWidget parent;
	private PropertyChangeSupport changeListeners=new PropertyChangeSupport(this);
	protected int tabindex;
	protected int z_order;
	/**
	 * @param l
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeListeners.addPropertyChangeListener(l);
	}
	/**
	 * @param l
	 */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeListeners.removePropertyChangeListener(l);
	}
	/**
	 * events required by client peer
	 * @param list comma separated list of event ids
	 */
	public void setEventlist(String list) {
		// A LinkedHashSet keeps the order given and drops duplicates, so "3,1,3" reads back as
		// "3,1". Entries must be bare integers: in "1, 2" the " 2" throws NumberFormatException,
		// and so does a leading comma.
		eventList=new LinkedHashSet<Integer>();
		
		list=list.trim();
		// A blank list leaves an empty set, which is not the same as null.
		if (list.length()>0) {
			for(String s:list.split("\\,")) {
				eventList.add(Integer.valueOf(s));
			}
		}
	}
	/**
	 * comma separated event list
	 * @return
	 */
	public String getEventlist() {
		if (eventList!=null) {
			StringBuilder sb=new StringBuilder();
			for(Integer i:eventList) {
				if (sb.length()>0)
					sb.append(',');
				sb.append(i);
			}
			return sb.toString();
		}
		return null;
	}
	public int getRemoteWidgetId() {
		return remoteWidgetId;
	}
	/**
	 * Assign the remote id to the widget
	 * @param remoteWidgetId
	 */
	public void setRemoteWidgetId(int remoteWidgetId) {
		this.remoteWidgetId = remoteWidgetId;
	}
	/**
	 * Check if event is required by the client peer
	 * @param eventId
	 * @return
	 */
	public final boolean isRequiredHandling(int eventId) {
		// A null list means the client peer never sent one, so every event counts as required. An
		// empty list means none are required.
		return eventList==null || eventList.contains(eventId);
	}
	/**
	 * Returns remote widgets type
	 * @return
	 */
	public abstract int getRemoteWidgetType();
	public abstract void dispose();
	/**
	 * @param eventId
	 * @param eventData
	 */
	public final void pushEvent(int eventId,int eventData) {
		// Events are only delivered through an enclosing RemoteForm. The search starts at the
		// parent, not at this widget, so without an ancestor form even key state events are
		// dropped.
		RemoteForm parentForm=getParentForm();
		
		if (parentForm!=null) {
			if (isRequiredHandling(eventId)) {
				WowGuiFactoryImpl.pushEvent(new Event(parentForm.getRemoteWidgetId(),eventId,getRemoteWidgetId(),eventData));
			} else if (Event.isKeyStateEvent(eventId)) {
				//key state events are sent anyway, marked as discarded
				Event e=new Event(parentForm.getRemoteWidgetId(),eventId,getRemoteWidgetId(),eventData);
				e.setDiscarded(true);
				WowGuiFactoryImpl.pushEvent(e);
			}
		}
	}
	/**
	 * @return
	 */
	public RemoteWidget getParent() {
		return parent;
	}
	/**
	 * @param parent
	 */
	public void setParent(RemoteWidget parent) {
		this.parent=parent;
	}
	/**
	 * 
	 * @return
	 */
	public RemoteForm getParentForm() {
		RemoteWidget p=getParent();
		while(p!=null && !(p instanceof RemoteForm)) {
			p=p.getParent();
		}
		return (RemoteForm)p;
	}
	/**
	 * @param propName
	 * @param oldValue
	 * @param newValue
	 */
	protected void firePropertyChange(String propName, Object oldValue,Object newValue) {
		changeListeners.firePropertyChange(propName, oldValue, newValue);
	}
	/**
	 * INDEXED PROPERTY GETTER
	 * @param propName
	 * @param idx
	 * @return
	 */
	public String getIndexProp(String propName,int idx) {
		return null;
	}
	/**
	 * @param propName
	 * @return
	 */
	public String getProp(String propName) {
		// Reads go through the bean property descriptor. A missing property or a missing getter
		// returns null, and so does any failure.
		PropertyDescriptor pd=WowSystem.getPropertyDescriptor(getClass(), propName);
		if (pd!=null && pd.getReadMethod()!=null) {
			try {
				Object value=pd.getReadMethod().invoke(this);
				return WowSystem.convertGetValue(value, pd.getPropertyType());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * INDEXED PROPERTY SETTER
	 * @param propName
	 * @param index
	 * @param propValue
	 */
	public void setIndexProp(String propName,int index,String propValue) {
	}
	/**
	 * PROPERTY SETTER
	 * @param propName
	 * @param propValue
	 */
	public void setProp(String propName,String propValue) {
		PropertyDescriptor pd=WowSystem.getPropertyDescriptor(getClass(), propName);
		if (pd!=null && pd.getWriteMethod()!=null) {
			Object value;
			
			if (propValue!=null)
				value=WowSystem.convertValue(propValue, pd.getPropertyType());
			else
				value=null;

			try {
				// A null value reaches the setter as is. For a primitive parameter the reflective
				// call throws, and the error is only printed.
				pd.getWriteMethod().invoke(this,value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * @return
	 */
	public int getTabindex() {
		return tabindex;
	}
	/**
	 * @return
	 */
	public int getZ_order() {
		return z_order;
	}
	/**
	 * @param tabindex
	 */
	public void setTabindex(int tabindex) {
		this.tabindex=tabindex;
	}
	/**
	 * @param z_order
	 */
	public void setZ_order(int z_order) {
		this.z_order=z_order;
	}
}
