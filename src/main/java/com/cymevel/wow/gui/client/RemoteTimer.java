/*
 * Adapts a remote timer widget onto a WowTimer. The interval becomes the timer delay, enabling is
 * passed to the component, and each tick received through the listener is pushed as a timer event.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteTimer extends RemoteComponent implements WowTimer.WowTimerListener {
	private boolean enabled;
	private int interval;
	private boolean noredraw;
	private String tag;

	public boolean isEnabled() {
		return enabled;
	}

	public int getInterval() {
		return interval;
	}

	public boolean isNoredraw() {
		return noredraw;
	}

	public String getTag() {
		return tag;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		getGUIComponent().setEnabled(enabled);
	}

	public void addListeners() {
		((WowTimer) getGUIComponent()).setListener(this);
	}

	public void setInterval(int interval) {
		this.interval = interval;
		((WowTimer) getGUIComponent()).setDelay(interval);
	}

	public void setNoredraw(boolean noredraw) {
		this.noredraw = noredraw;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	protected JComponent createGUIComponent() {
		return new WowTimer();
	}

	/**
	 * Stops the timer, which would otherwise tick on and hold this widget.
	 */
	public void dispose() {
		((WowTimer) getGUIComponent()).stop();
		super.dispose();
	}

	public int getRemoteWidgetType() {
		return Widget.TIMER_TYPE;
	}

	public void timer(WowTimer.WowTimerEvent e) {
		// Each tick sends the timer event with 0 as its value.
		pushEvent(Event.TIMER_EVENT_ID, 0);
	}

	public String getLayoutDataKey() {
		return "timer";
	}
}
