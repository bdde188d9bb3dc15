/*
 * Keeps a set of progress bar properties in fields and applies the displayed ones to the
 * WowProgressBar that createGUIComponent makes. Minimum, maximum and value are forwarded to the
 * bar, and the four border flags go through updateBorder. The tooltip flag and the tooltip text
 * together decide which tooltip is shown. The bar, not the value field, holds the current value:
 * getValue rereads it, and increment adds to that reread value. Group, increment step, tag and the
 * alignment and redraw flags are only stored.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteProgressBar extends RemoteComponent implements Bordered {

	private boolean border;
	private boolean clientedge;
	private boolean modalframe;
	private boolean staticedge;
	private boolean group;
	/**
	 * Step used by the no-argument increment; setIncrement stores it without touching the bar.
	 */
	private int increment;
	private int maximum;
	private int minimum;
	private boolean rightalignedtext;
	private boolean righttoleftreading;
	private boolean noredraw;
	private String tag;
	private boolean tooltipenabled;
	private String tooltiptext;
	/**
	 * Cached value; getValue overwrites it from the bar, so a change made on the bar directly is
	 * still reported.
	 */
	private int value;
	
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
	public boolean isGroup() {
		return group;
	}
	public int getIncrement() {
		return increment;
	}
	public int getMaximum() {
		return maximum;
	}
	public int getMinimum() {
		return minimum;
	}
	public boolean isRightalignedtext() {
		return rightalignedtext;
	}
	public boolean isRighttoleftreading() {
		return righttoleftreading;
	}
	public boolean isNoredraw() {
		return noredraw;
	}
	public String getTag() {
		return tag;
	}
	public boolean isTooltipenabled() {
		return tooltipenabled;
	}
	public String getTooltiptext() {
		return tooltiptext;
	}
	public int getValue() {
		value = getProgressBar().getValue();
		return value;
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
	public void setGroup(boolean group) {
		this.group = group;
	}
	private WowProgressBar getProgressBar() {
		return (WowProgressBar)getGUIComponent();
	}
	public void setIncrement(int increment) {
		this.increment = increment;
	}
	public void setMaximum(int maximum) {
		this.maximum = maximum;
		getProgressBar().setMaximum(maximum);
	}
	public void setMinimum(int minimum) {
		this.minimum = minimum;
		getProgressBar().setMinimum(minimum);
	}
	public void setRightalignedtext(boolean rightalignedtext) {
		this.rightalignedtext = rightalignedtext;
	}
	public void setRighttoleftreading(boolean righttoleftreading) {
		this.righttoleftreading = righttoleftreading;
	}
	public void setNoredraw(boolean noredraw) {
		this.noredraw = noredraw;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setTooltipenabled(boolean tooltipenabled) {
		this.tooltipenabled = tooltipenabled;
		// With the flag off, a null tooltip is set, which removes it, but the stored text is kept
		// so enabling again restores it.
		getGUIComponent().setToolTipText(tooltipenabled ? tooltiptext : null );
	}
	public void setTooltiptext(String tooltiptext) {
		this.tooltiptext = tooltiptext;
		// Text set while tooltips are disabled is only stored, and it appears once
		// setTooltipenabled(true) is called.
		if (isTooltipenabled()) {
			getGUIComponent().setToolTipText(tooltiptext);
		}
	}
	public void setValue(int value) {
		this.value = value;
		getProgressBar().setValue(value);
	}
	public void increment() {		
		increment(increment);
	}
	/**
	 * Starts from the bar's current value through getValue; for example, a value of 40 and an
	 * increment of 5 sets the bar to 45, and a negative increment moves it back.
	 */
	public void increment(int increment) {
		getProgressBar().setValue(getValue()+increment);
	}
	protected JComponent createGUIComponent() {
		return new WowProgressBar();
	}

	public int getRemoteWidgetType() {
		return Widget.PROGRESS_BAR_TYPE;
	}
	public String getLayoutDataKey() {
		return "progressbar";
	}
}
