/*
 * Client-side proxy for an up-down control that stores its properties and forwards most of them to
 * a WowUpDown component. It keeps a table of acceleration entries, each an int pair of increment
 * and seconds, sized by setAccelerators and addressed through curaccel, like the toolbar's
 * current-button scheme. A buddy component can be attached, placed by the alignment flags read at
 * the moment it is attached. User actions arrive through the listener set in addListeners and are
 * pushed as thumb-position or end-scroll events carrying the orientation.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Remote Proxy for UpDown.
 */
public class RemoteUpDown extends RemoteFocusableComponent implements WowUpDown.WowUpDownListener {

	private int accelerators;
	private int accelincrement;
	private int accelseconds;
	private boolean alignleft;
	private boolean alignright;
	private boolean arrowkeys;
	private int base;
	private String buddy;
	private boolean buddyinteger;
	private int curaccel;
	/**
	 * Defaults: horizontal, with a range covering the whole int range until setMinimum or
	 * setMaximum narrows it.
	 */
	private boolean horizontal = true;
	private int minimum = Integer.MIN_VALUE;
	private int maximum = Integer.MAX_VALUE;
	private boolean nothousands;
	private int value;
	private boolean wrapable;

	private RemoteComponent buddyComponent;

	/**
	 * One int[2] per accelerator, index 0 the increment and index 1 the seconds; its size follows
	 * accelerators.
	 */
	private List<int[]> accelList = new ArrayList<int[]>();

	/**
	 * Starting from 0 accelerators, setAccelerators(1) adds one entry; with curaccel still 0,
	 * setAccelincrement(1) then writes 1 into that entry and into the component's increment.
	 */
	public RemoteUpDown() {
		// accelerators has default value of 1
		setAccelerators(1);
		// accelincrement has default value of 1
		setAccelincrement(1);
	}

	public int getAccelerators() {
		return accelerators;
	}

	public int getAccelincrement() {
		return accelincrement;
	}

	public int getAccelseconds() {
		return accelseconds;
	}

	public boolean isAlignleft() {
		return alignleft;
	}

	public boolean isAlignright() {
		return alignright;
	}

	public boolean isArrowkeys() {
		return arrowkeys;
	}

	public int getBase() {
		return base;
	}

	public String getBuddy() {
		return buddy;
	}

	public boolean isBuddyinteger() {
		return buddyinteger;
	}

	public int getCuraccel() {
		return curaccel;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	public boolean isNothousands() {
		return nothousands;
	}

	public int getValue() {
		value = getWowUpDown().getValue();
		return value;
	}

	public boolean isWrapable() {
		return wrapable;
	}

	@Override
	public void addListeners() {
		super.addListeners();
		getWowUpDown().setListener(this);
	}

	public void setAccelerators(int accelerators) {
		// An equal count returns without change, so existing entries keep their values.
		if (this.accelerators != accelerators) {
			int oldVal = this.accelerators;
			this.accelerators = accelerators;

			// Going from 1 to 3 adds two zeroed pairs at indices 1 and 2; going from 3 to 1
			// removes index 1 twice, because each removal shifts the later entry down to that
			// index.
			if (this.accelerators > oldVal) {
				for (int i = oldVal; i < this.accelerators; i++)
					accelList.add(new int[2]);
			} else
				for (int i = this.accelerators; i < oldVal; i++)
					accelList.remove(this.accelerators);
		}
	}

	private boolean check() {
		// Valid entries run from 0 to accelerators-1.
		return curaccel >= 0 && curaccel < accelerators;
	}

	public void setAccelincrement(int accelincrement) {
		this.accelincrement = accelincrement;
		// An out-of-range curaccel leaves the table untouched, although the field above still
		// takes the new value.
		if (check()) {
			accelList.get(curaccel)[0] = accelincrement;
			// Change the wow GUI component increment only if curaccel==0
			if (curaccel == 0)
				getWowUpDown().setIncrement(accelincrement);
		}
	}

	public void setAccelseconds(int accelseconds) {
		this.accelseconds = accelseconds;
		if (check())
			accelList.get(curaccel)[1] = accelseconds;
	}

	public void setAlignleft(boolean alignleft) {
		this.alignleft = alignleft;
	}

	public void setAlignright(boolean alignright) {
		this.alignright = alignright;
	}

	public void setArrowkeys(boolean arrowkeys) {
		this.arrowkeys = arrowkeys;
		getWowUpDown().setUseArrowKeys(arrowkeys);
	}

	public void setBase(int base) {
		this.base = base;
		// Any positive base switches the component to hexadecimal; zero or a negative base turns
		// it off.
		getWowUpDown().setHexadecimal(base > 0);
	}

	public void setBuddy(String buddy) {
		this.buddy = buddy;
	}

	public RemoteComponent getBuddyComponent() {
		return buddyComponent;
	}

	public void setBuddyComponent(RemoteComponent buddyComponent) {
		this.buddyComponent = buddyComponent;

		// Placement comes from the alignment flags at this call: alignright gives 4 and takes
		// priority over alignleft, which gives 2, and with neither the buddy is attached at 0; set
		// the alignment first, since changing it later does not move the buddy.
		int position = 0;
		if (isAlignright())
			position = 4;
		else if (isAlignleft())
			position = 2;

		if (buddyComponent != null) {
			// The last argument is true only when the buddy is placed and is focusable, and only a
			// placed buddy is linked back to this up-down through setUpDown.
			getWowUpDown().setBuddy(buddyComponent.getGUIComponent(), position,
					position > 0 && buddyComponent instanceof RemoteFocusableComponent);
			if (position > 0)
				buddyComponent.setUpDown(this);
		} else {
			// A null buddy detaches whatever the component was holding.
			getWowUpDown().setBuddy(null, 0, false);
		}
	}

	public void setBuddyinteger(boolean buddyinteger) {
		this.buddyinteger = buddyinteger;
		getWowUpDown().setUpdateBuddy(buddyinteger);
	}

	public void setCuraccel(int curaccel) {
		this.curaccel = curaccel;
	}

	private WowUpDown getWowUpDown() {
		return (WowUpDown) getGUIComponent();
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
		getWowUpDown().setHorizontal(horizontal);
	}

	public void setMinimum(int minimum) {
		this.minimum = minimum;
		getWowUpDown().setMinimum(minimum);
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
		getWowUpDown().setMaximum(maximum);
	}

	public void setNothousands(boolean nothousands) {
		this.nothousands = nothousands;
	}

	public void setValue(int value) {
		this.value = value;
		getWowUpDown().setValue(value);
	}

	public void setWrapable(boolean wrapable) {
		this.wrapable = wrapable;
		getWowUpDown().setValueWrap(wrapable);
	}

	@Override
	protected JComponent createGUIComponent() {
		return new WowUpDown();
	}

	@Override
	public int getRemoteWidgetType() {
		return Widget.UP_DOWN_TYPE;
	}

	public void thumbPos(WowUpDown.WowUpDownEvent e) {
		// Event data is HORIZONTAL or VERTICAL, by the orientation.
		pushEvent(Event.THUMB_POS_EVENT_ID, isHorizontal() ? Event.HORIZONTAL : Event.VERTICAL);
	}

	public void endScroll(WowUpDown.WowUpDownEvent e) {
		pushEvent(Event.END_SCROLL_EVENT_ID, isHorizontal() ? Event.HORIZONTAL : Event.VERTICAL);
	}

	@Override
	public String getLayoutDataKey() {
		return "updown";
	}
}
