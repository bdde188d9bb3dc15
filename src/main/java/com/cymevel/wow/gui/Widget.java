/*
 * Describes one widget by two integers, its type code and a client id, copied from a RemoteWidget
 * or read back from an object stream. writeExternal and readExternal move exactly these two
 * values, type first, and toString turns the type code into a readable label.
 */
package com.cymevel.wow.gui;

import com.cymevel.wow.gui.client.RemoteWidget;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Widget implements Externalizable {
    /**
     * Type codes 1 to 27 run without gaps, and the menu sits apart at 101; ACTIVEX (27) is handled
     * in toString like the other type codes.
     */
    public static final int	FORM_TYPE			= 1;
    public static final int	STATIC_TEXT_TYPE		= 2;
    public static final int	EDIT_BOX_TYPE			= 3;
    public static final int	COMMAND_BUTTON_TYPE		= 4;
    public static final int	CHECK_BOX_TYPE			= 5;
    public static final int	OPTION_BUTTON_TYPE		= 6;
    public static final int	GROUP_BOX_TYPE			= 7;
    public static final int	LIST_BOX_TYPE			= 8;
    public static final int	COMBO_BOX_TYPE			= 9;
    public static final int	VERTICAL_SCROLL_BAR_TYPE	= 10;
    public static final int	HORIZONTAL_SCROLL_BAR_TYPE	= 11;
    public static final int	TAB_CONTROL_TYPE		= 12;
    public static final int	STATUS_BAR_TYPE			= 13;
    public static final int	PROGRESS_BAR_TYPE		= 14;
    public static final int	TRACK_BAR_TYPE			= 15;
    public static final int	TOOL_BAR_TYPE			= 16;
    public static final int	ANIMATION_TYPE			= 17;
    public static final int	DATE_TIME_PICKER_TYPE		= 18;
    public static final int	MONTH_CALENDAR_TYPE		= 19;
    public static final int	UP_DOWN_TYPE			= 20;
    public static final int	BITMAP_TYPE			= 21;
    public static final int	TIMER_TYPE			= 22;
    public static final int	RECTANGLE_TYPE			= 23;
    public static final int	ROUNDED_RECTANGLE_TYPE		= 24;
    public static final int	ELLIPSE_TYPE			= 25;
    public static final int	LINE_TYPE			= 26;
    public static final int	ACTIVEX				= 27;
    public static final int	MENU_TYPE			= 101;

    private int type;
    private int clientId;

    /**
     * Externalizable uses this constructor before readExternal; until then type and clientId are
     * 0, which toString reports as "Unknown".
     */
    public Widget() {
    }

    /**
     * Copies the two int values from the remote widget once, so later changes to that widget are
     * not seen here.
     */
    public Widget(RemoteWidget rw) {
	clientId = rw.getRemoteWidgetId();
	type		= rw.getRemoteWidgetType();
    }

    public int getClientId() {
	return clientId;
    }

    public int getType() {
	return type;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
	// Type is written before clientId, and readExternal reads them in the same order; since both
	// are ints, changing one side only would swap them without any error.
	out.writeInt(type);
	out.writeInt(clientId);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException,
	    ClassNotFoundException {
	type = in.readInt();
	clientId = in.readInt();
    }

    @Override
    public String toString() {
	// Codes outside the listed constants, including 0 from the no-argument constructor, fall
	// through to "Unknown"; type 9 gives "Combo Box" and 101 gives "Menu".
	switch (type) {
	    case FORM_TYPE:
		return "Form";
	    case STATIC_TEXT_TYPE:
		return "Static Text";
	    case EDIT_BOX_TYPE:
		return "Edit Box";
	    case COMMAND_BUTTON_TYPE:
		return "Command Button";
	    case CHECK_BOX_TYPE:
		return "Check Box";
	    case OPTION_BUTTON_TYPE:
		return "Option Button";
	    case GROUP_BOX_TYPE:
		return "Group Box";
	    case LIST_BOX_TYPE:
		return "List Box";
	    case COMBO_BOX_TYPE:
		return "Combo Box";
	    case VERTICAL_SCROLL_BAR_TYPE:
		return "Vertical Scroll";
	    case HORIZONTAL_SCROLL_BAR_TYPE:
		return "Horizontal Scroll";
	    case TAB_CONTROL_TYPE:
		return "Tab Control";
	    case STATUS_BAR_TYPE:
		return "Status Bar";
	    case PROGRESS_BAR_TYPE:
		return "Progress Bar";
	    case TRACK_BAR_TYPE:
		return "Track Bar";
	    case TOOL_BAR_TYPE:
		return "Toolbar";
	    case ANIMATION_TYPE:
		return "Animation Control";
	    case DATE_TIME_PICKER_TYPE:
		return "Date Time Picker";
	    case MONTH_CALENDAR_TYPE:
		return "Month Calendar";
	    case UP_DOWN_TYPE:
		return "UpDown Control";
	    case BITMAP_TYPE:
		return "Bitmap";
	    case TIMER_TYPE:
		return "Timer";
	    case RECTANGLE_TYPE:
		return "Rectangle";
	    case ROUNDED_RECTANGLE_TYPE:
		return "Rounded Rectangle";
	    case ELLIPSE_TYPE:
		return "Ellipse";
	    case LINE_TYPE:
		return "Line";
	    case ACTIVEX:
		return "ActiveX";
	    case MENU_TYPE:
		return "Menu";
	}
	return "Unknown";
    }
}
