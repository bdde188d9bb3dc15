/*
 * Client-side proxy for a trackbar that stores its properties and forwards those with a Swing
 * counterpart to a WowTrackBar component. Range and value setters switch the component's listener
 * off around the change, and getValue reads the live position back from the component. Once
 * addListeners has run, user actions on the component arrive at the lineUp to endTrack callbacks,
 * which push the matching event with the orientation as data. Each of the four border setters
 * stores its flag and then calls updateBorder.
 */
package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

/**
 * Remote Proxy for TrackBar.<br>
 * <b>NOTE: </b> Some of the properties or features not implemented in this
 * implementation of the TrackBar are:<br>
 *      bitmaps
 */
public class RemoteTrackBar extends RemoteFocusableComponent implements Bordered, WowTrackBar.WowTrackBarListener {

	private boolean autoticks;
	private boolean bothticks;
	private boolean border;
	private boolean clientedge;
	private boolean modalframe;
	private boolean staticedge;
	private boolean enableselrange;
	private boolean leftticks;
	private int linechange;
	private int minimum;
	private int maximum;
	private boolean nothumb;
	private boolean noticks;
	private int pagechange;
	private int selend;
	private int selstart;
	private int tickfreq;
	private boolean topticks;
	private int value;
	private boolean vertical;

	@Override
	public void addListeners() {
		// The inherited listeners are set up first, then the proxy registers itself on the
		// WowTrackBar so its callbacks receive the trackbar's actions.
		super.addListeners();
		getTrackBar().setListener(this);
	}

	public boolean isAutoticks() {
		return autoticks;
	}

	public boolean isBothticks() {
		return bothticks;
	}

	@Override
	public boolean isBorder() {
		return border;
	}

	@Override
	public boolean isClientedge() {
		return clientedge;
	}

	@Override
	public boolean isModalframe() {
		return modalframe;
	}

	@Override
	public boolean isStaticedge() {
		return staticedge;
	}

	public boolean isEnableselrange() {
		return enableselrange;
	}

	public boolean isLeftticks() {
		return leftticks;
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

	public boolean isNothumb() {
		return nothumb;
	}

	public boolean isNoticks() {
		return noticks;
	}

	public int getPagechange() {
		return pagechange;
	}

	public int getSelend() {
		return selend;
	}

	public int getSelstart() {
		return selstart;
	}

	public int getTickfreq() {
		return tickfreq;
	}

	public boolean isTopticks() {
		return topticks;
	}

	public int getValue() {
		// Reads the live position from the component and caches it, so a position moved by the
		// user is returned rather than the last value set from this side.
		value = getTrackBar().getValue();
		return value;
	}

	public boolean isVertical() {
		return vertical;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
		getTrackBar().setVertical(vertical);
	}

	public void setAutoticks(boolean autoticks) {
		this.autoticks = autoticks;
	}

	public void setBothticks(boolean bothticks) {
		this.bothticks = bothticks;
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

	public void setEnableselrange(boolean enableselrange) {
		this.enableselrange = enableselrange;
	}

	public void setLeftticks(boolean leftticks) {
		this.leftticks = leftticks;
	}

	public void setLinechange(int linechange) {
		this.linechange = linechange;
		// The line step is applied as the minor tick spacing, and the page step (setPagechange) as
		// the major tick spacing.
		getTrackBar().setMinorTickSpacing(linechange);
	}

	public void setMinimum(int minimum) {
		this.minimum = minimum;
		WowTrackBar tb = getTrackBar();
		// The listener is disabled around the change so that a bound set from this side is not
		// pushed back as a user event; enableListener turns it on again afterwards.
		tb.disableListener();
		tb.setMinimum(minimum);
		tb.enableListener();
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
		WowTrackBar tb = getTrackBar();
		tb.disableListener();
		tb.setMaximum(maximum);
		tb.enableListener();
	}

	public void setNothumb(boolean nothumb) {
		this.nothumb = nothumb;
	}

	public void setNoticks(boolean noticks) {
		this.noticks = noticks;
		// Negated because the component takes whether ticks are painted.
		getTrackBar().setPaintTicks(!noticks);
	}

	public void setPagechange(int pagechange) {
		this.pagechange = pagechange;
		getTrackBar().setMajorTickSpacing(pagechange);
	}

	public void setSelend(int selend) {
		this.selend = selend;
	}

	public void setSelstart(int selstart) {
		this.selstart = selstart;
	}

	public void setTickfreq(int tickfreq) {
		this.tickfreq = tickfreq;
	}

	public void setTopticks(boolean topticks) {
		this.topticks = topticks;
	}

	public void setValue(int value) {
		this.value = value;
		WowTrackBar tb = getTrackBar();
		// Same pattern as the bounds: a value set from here is not reported back as a user event.
		tb.disableListener();
		tb.setValue(value);
		tb.enableListener();
	}

	@Override
	protected JComponent createGUIComponent() {
		// No listener is attached here; addListeners does that once the component exists.
		return new WowTrackBar();
	}

	@Override
	public int getRemoteWidgetType() {
		return Widget.TRACK_BAR_TYPE;
	}

	private WowTrackBar getTrackBar() {
		return (WowTrackBar) getGUIComponent();
	}

	private int getEventData() {
		// Event data is VERTICAL for a vertical trackbar and HORIZONTAL for a horizontal one.
		return isVertical() ? Event.VERTICAL : Event.HORIZONTAL;
	}

	public void lineUp(WowTrackBar.WowTrackBarEvent e) {
		// Uses the same event codes as RemoteVerticalScroll for the matching actions, for example
		// LINE_UP_EVENT_ID for line up and THUMB_POS_EVENT_ID for thumb position.
		pushEvent(Event.LINE_UP_EVENT_ID, getEventData());
	}

	public void lineDown(WowTrackBar.WowTrackBarEvent e) {
		pushEvent(Event.LINE_DOWN_EVENT_ID, getEventData());
	}

	public void pageUp(WowTrackBar.WowTrackBarEvent e) {
		pushEvent(Event.PAGE_UP_EVENT_ID, getEventData());
	}

	public void pageDown(WowTrackBar.WowTrackBarEvent e) {
		pushEvent(Event.PAGE_DOWN_EVENT_ID, getEventData());
	}

	public void top(WowTrackBar.WowTrackBarEvent e) {
		pushEvent(Event.TOP_EVENT_ID, getEventData());
	}

	public void bottom(WowTrackBar.WowTrackBarEvent e) {
		pushEvent(Event.BOTTOM_EVENT_ID, getEventData());
	}

	public void thumbPos(WowTrackBar.WowTrackBarEvent e) {
		pushEvent(Event.THUMB_POS_EVENT_ID, getEventData());
	}

	public void thumbTrk(WowTrackBar.WowTrackBarEvent e) {
		pushEvent(Event.THUMB_TRK_EVENT_ID, getEventData());
	}

	public void endTrack(WowTrackBar.WowTrackBarEvent e) {
		pushEvent(Event.END_TRACK_EVENT_ID, getEventData());
	}

	@Override
	public String getLayoutDataKey() {
		// The key follows the vertical field as it stands when asked, so setVertical must run
		// before layout data is looked up.
		return vertical ? "vtrackbar" : "htrackbar";
	}
}
