/*
 * Abstract scroll bar that stores the line step, page step, range and value and forwards each of
 * them to its WowScroll component. addListeners registers this object as the scroll's listener
 * after the inherited listeners are added. The range and value setters suspend that listener
 * around their calls, and getValue rereads the scroll so that user scrolling is reflected.
 */
package com.cymevel.wow.gui.client;

public abstract class RemoteScrollBar extends RemoteFocusableComponent implements WowScroll.WowScrollListener {

	private int linechange;
	private int minimum;
	private int maximum;
	private int pagechange;
	private int value;
	

	public void addListeners() {
		super.addListeners();
		getScroll().setListener(this);
	}
	
	public int getLinechange() {
		return linechange;
	}
	public int getMinimum() {
		return minimum;
	}
	public int getMaximum() {
		return maximum;
	}
	public int getPagechange() {
		return pagechange;
	}
	public int getValue() {
		value = getScroll().getValue();
		return value;
	}

	private WowScroll getScroll() {
		return (WowScroll)getGUIComponent();
	}
	
	/**
	 * Line change becomes the scroll's unit increment, and page change becomes its block
	 * increment.
	 */
	public void setLinechange(int linechange) {
		this.linechange = linechange;
		getScroll().setUnitIncrement(linechange);
	}
	// the listener is suspended so that programmatic changes raise no events
	public void setMinimum(int minimum) {
		this.minimum = minimum;
		WowScroll sc=getScroll();
		sc.disableListener();
		sc.setMinimum(minimum);	
		sc.enableListener();
	}
	public void setMaximum(int maximum) {
		this.maximum = maximum;
		WowScroll sc=getScroll();
		sc.disableListener();
		sc.setMaximum(maximum);
		sc.enableListener();
	}
	public void setPagechange(int pagechange) {
		this.pagechange = pagechange;
		getScroll().setBlockIncrement(pagechange);
	}
	public void setValue(int value) {
		this.value = value;
		WowScroll sc=getScroll();
		sc.disableListener();
		sc.setValue(value);
		sc.enableListener();
	}
}
