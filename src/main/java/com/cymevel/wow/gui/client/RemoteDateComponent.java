package com.cymevel.wow.gui.client;

import com.toedter.calendar.JCalendar;
import com.cymevel.wow.gui.Event;
import com.cymevel.wow.gui.Widget;

import java.awt.Color;
import java.awt.Font;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;

/**
 * Base of the month calendar and the date-time picker. A date change pushes CHANGE_EVENT_ID.
 * Dates travel as the comma lists the host reads: year, month (1-12), day of week (0 = Sunday),
 * day, and for the picker also hour, minute, second and milliseconds.
 */
public abstract class RemoteDateComponent extends RemoteFocusableComponent {

	protected WowDateChooser getDateChooser() {
		return (WowDateChooser)getGUIComponent();
	}

	public void addListeners() {
		super.addListeners();
		getDateChooser().setListener(e -> pushEvent(Event.CHANGE_EVENT_ID, 0));
	}

	/**
	 * Four numbers for the month calendar (MONTH_CALENDAR_TYPE), eight for the picker; null for no
	 * date.
	 */
	protected String date2String(Date d) {
		if (d == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		int[] f = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_WEEK) - 1,
				c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
				c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND)};
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < (getRemoteWidgetType() == Widget.MONTH_CALENDAR_TYPE ? 4 : 8); i++) {
			sb.append(i > 0 ? "," : "").append(f[i]);
		}
		return sb.toString();
	}

	/**
	 * The first and the last selectable date, each as date2String gives it.
	 */
	public String getRange() {
		JCalendar c = getDateChooser().getJCalendar();
		return date2String(c.getMinSelectableDate()) + "," + date2String(c.getMaxSelectableDate());
	}

	// Colours and fonts of a JCalendar's parts, shared by WowMonthCalendar and WowDateTimePicker,
	// which also copies them from one calendar to the next. The month/year parts are the month
	// combo box and the year spinner's text field.

	public static void setCalendarDecorationBackground(JCalendar jc, Color c) {
		jc.setDecorationBackgroundColor(c);
	}
	public static Color getCalendarDecorationBackground(JCalendar jc) {
		return jc.getDecorationBackgroundColor();
	}

	public static void setCalendarDayChooserBackground(JCalendar jc, Color c) {
		jc.getDayChooser().getDayPanel().setBackground(c);
	}
	public static Color getCalendarDayChooserBackground(JCalendar jc) {
		return jc.getDayChooser().getDayPanel().getBackground();
	}

	public static void setCalendarDayChooserForeground(JCalendar jc, Color c) {
		jc.getDayChooser().setForeground(c);
	}
	public static Color getCalendarDayChooserForeground(JCalendar jc) {
		return jc.getDayChooser().getForeground();
	}

	public static void setCalendarDayChooserFont(JCalendar jc, Font f) {
		jc.getDayChooser().setFont(f);
	}
	public static Font getCalendarDayChooserFont(JCalendar jc) {
		return jc.getDayChooser().getFont();
	}

	public static void setCalendarMonthYearChooserBackground(JCalendar jc, Color c) {
		jc.getMonthChooser().getComboBox().setBackground(c);
		((JSpinner)jc.getYearChooser().getSpinner()).getEditor().setBackground(c);
	}
	public static Color getCalendarMonthYearChooserBackground(JCalendar jc) {
		return jc.getMonthChooser().getComboBox().getBackground();
	}

	public static void setCalendarMonthYearChooserForeground(JCalendar jc, Color c) {
		jc.getMonthChooser().getComboBox().setForeground(c);
		((JSpinner)jc.getYearChooser().getSpinner()).getEditor().setForeground(c);
	}
	public static Color getCalendarMonthYearChooserForeground(JCalendar jc) {
		return jc.getMonthChooser().getComboBox().getForeground();
	}

	public static void setCalendarMonthYearChooserFont(JCalendar jc, Font f) {
		jc.getMonthChooser().setFont(f);
		jc.getYearChooser().setFont(f);
	}
	public static Font getCalendarMonthYearChooserFont(JCalendar jc) {
		return jc.getMonthChooser().getComboBox().getFont();
	}

	public static void setCalendarWeekDayForeground(JCalendar jc, Color c) {
		jc.setWeekdayForeground(c);
	}
	public static Color getCalendarWeekDayForeground(JCalendar jc) {
		return jc.getWeekdayForeground();
	}

	public static void setCalendarSundayForeground(JCalendar jc, Color c) {
		jc.setSundayForeground(c);
	}

}
