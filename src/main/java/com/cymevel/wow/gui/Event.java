/*
 * Carries one GUI event as four integers (a window id, an event id, a widget id and one data
 * value) and moves them to and from object streams through Externalizable. The event id is
 * compared against the constants below, and isKeyStateEvent picks out the press and release kinds
 * among them. A discarded flag sits beside the four integers in memory but is not written to the
 * stream.
 */
package com.cymevel.wow.gui;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Event implements Externalizable {
    private static final long	serialVersionUID	= 1L;
    /**
     * Event kinds stored in eventId run from 1 to 54 with no gaps, and 0 is not among them, so an
     * event built by the no-argument constructor matches no constant until readExternal fills it.
     */
    public static final int	MOUSE_CLICK_EVENT_ID	= 1;
    public static final int	MOUSE_DOWN_EVENT_ID	= 2;
    public static final int	MOUSE_MOVE_EVENT_ID	= 3;
    public static final int	MOUSE_UP_EVENT_ID	= 4;
    public static final int	TIMER_EVENT_ID		= 5;
    public static final int	START_EVENT_ID		= 6;
    public static final int	STOP_EVENT_ID		= 7;
    public static final int	DBLCLICK_EVENT_ID	= 8;
    public static final int	CHANGE_EVENT_ID		= 9;
    public static final int	HSCROLL_EVENT_ID	= 10;

    public static final int	VSCROLL_EVENT_ID	= 11;

    public static final int	MAX_TEXT_EVENT_ID	= 12;

    public static final int	NO_SPACE_EVENT_ID	= 13;

    public static final int	END_SCROLL_EVENT_ID	= 14;

    public static final int	THUMB_POS_EVENT_ID	= 15;

    public static final int	THUMB_TRK_EVENT_ID	= 16;

    public static final int	BOTTOM_EVENT_ID		= 17;

    public static final int	TOP_EVENT_ID		= 18;

    public static final int	END_TRACK_EVENT_ID	= 19;

    public static final int	LINE_DOWN_EVENT_ID	= 20;

    public static final int	LINE_UP_EVENT_ID	= 21;

    public static final int	PAGE_DOWN_EVENT_ID	= 22;

    public static final int	PAGE_UP_EVENT_ID	= 23;

    public static final int	SEL_CHANGE_EVENT_ID	= 24;

    public static final int	SEL_CHANGING_EVENT_ID	= 25;

    public static final int	DROP_DOWN_EVENT_ID	= 26;

    public static final int	EDIT_CHANGE_EVENT_ID	= 27;

    public static final int	LINE_LEFT_EVENT_ID	= 28;

    public static final int	LINE_RIGHT_EVENT_ID	= 29;

    public static final int	PAGE_LEFT_EVENT_ID	= 30;

    public static final int	PAGE_RIGHT_EVENT_ID	= 31;

    public static final int	ACTIVATE_EVENT_ID	= 32;

    public static final int	CLOSE_EVENT_ID		= 33;

    public static final int	CREATE_EVENT_ID		= 34;

    public static final int	ENABLE_EVENT_ID		= 35;

    public static final int	GET_FOCUS_EVENT_ID	= 36;

    public static final int	KEY_DOWN_EVENT_ID	= 37;

    public static final int	KEY_PRESS_EVENT_ID	= 38;

    public static final int	KEY_UP_EVENT_ID		= 39;

    public static final int	LBUTTON_DOWN_EVENT_ID	= 40;

    public static final int	LBUTTON_UP_EVENT_ID	= 41;

    public static final int	MBUTTON_DOWN_EVENT_ID	= 42;

    public static final int	MBUTTON_UP_EVENT_ID	= 43;

    public static final int	RBUTTON_DOWN_EVENT_ID	= 44;

    public static final int	RBUTTON_UP_EVENT_ID	= 45;

    public static final int	LOSE_FOCUS_EVENT_ID	= 46;

    public static final int	PAINT_EVENT_ID		= 47;

    public static final int	SHOW_EVENT_ID		= 48;

    public static final int	SIZE_EVENT_ID		= 49;

    public static final int	GOT_FOCUS_EVENT_ID	= 50;

    public static final int	LOST_FOCUS_EVENT_ID	= 51;

    public static final int	TOOL_ITEM_EVENT_ID	= 52;

    public static final int	MENU_ITEM_EVENT_ID	= 53;

    public static final int	ACTIVEX_EVENT_ID	= 54;

    /**
     * These three values reuse 1 to 3, the same numbers as MOUSE_CLICK, MOUSE_DOWN and MOUSE_MOVE,
     * so they cannot be told apart from event ids by value and must be read where the meaning is
     * already known.
     */
    public static final int	HORIZONTAL		= 1;

    public static final int	VERTICAL		= 2;

    public static final int	SELCHANGE		= 3;

    private int		windowId;

    private int		eventId;

    private int		widgetId;

    private int		eventData;

    /**
     * Kept only in memory: writeExternal and readExternal skip it, so an event rebuilt from a
     * stream starts with discarded false.
     */
    private boolean	discarded;

    /**
     * Externalizable creates the object with this constructor and then calls readExternal; until
     * then every field is zero or false.
     */
    public Event() {
    }

    public Event(final int windowId, final int eventId, final int widgetId, final int eventData)
    {
	this.windowId = windowId;
	this.eventId = eventId;
	this.widgetId = widgetId;
	this.eventData = eventData;
    }

    public int getWindowId() {
	return windowId;
    }

    public int getEventId() {
	return eventId;
    }

    public int getWidgetId() {
	return widgetId;
    }

    public int getEventData() {
	return eventData;
    }

    public void setEventData(final int ed) {
	eventData = ed;
    }

    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
	// The order here (event, widget, window, data) differs from the constructor's parameter order
	// and must match readExternal exactly; because all four are plain ints, swapping two would mix
	// up ids without any error.
	out.writeInt(eventId);
	out.writeInt(widgetId);
	out.writeInt(windowId);
	out.writeInt(eventData);
    }

    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
	eventId = in.readInt();
	widgetId = in.readInt();
	windowId = in.readInt();
	eventData = in.readInt();
    }

    public String debug() {
	// For window 3, widget 7, event 1 and data 0 this gives "Event: wId=3 widgId=7 evtId=1
	// eventData=0"; the discarded flag is not shown.
	final StringBuffer debug	= new StringBuffer();
	debug.append("Event: wId=").append(windowId);
	debug.append(" widgId=").append(widgetId);
	debug.append(" evtId=").append(eventId);
	debug.append(" eventData=").append(eventData);
	return debug.toString();
    }

    public boolean isDiscarded() {
	return discarded;
    }

    public void setDiscarded(final boolean d) {
	discarded			= d;
    }

    public boolean isKeyStateEvent()
    {
	return isKeyStateEvent(eventId);
    }

    public static boolean isKeyStateEvent(final int eventId)
    {
	// True only for the down, up and press kinds of keys and mouse buttons; clicks, double clicks,
	// moves and every other id return false.
	switch (eventId)
	{
	    case MOUSE_DOWN_EVENT_ID:
	    case MOUSE_UP_EVENT_ID:
	    case KEY_DOWN_EVENT_ID:
	    case KEY_PRESS_EVENT_ID:
	    case KEY_UP_EVENT_ID:
	    case LBUTTON_DOWN_EVENT_ID:
	    case LBUTTON_UP_EVENT_ID:
	    case MBUTTON_DOWN_EVENT_ID:
	    case MBUTTON_UP_EVENT_ID:
	    case RBUTTON_DOWN_EVENT_ID:
	    case RBUTTON_UP_EVENT_ID:
		return true;
	    default:
		return false;
	}
    }
}
