package com.cymevel.wow.gui.client;

import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

/**
 * Date-time picker backed by a WowDateTimePicker: a date field with a popup calendar or a
 * spinner, and optionally a check box for "no date".
 */
public class RemoteDateTimePicker extends RemoteDateComponent {

	private String format;
	private int formatstyle;
	private boolean spinner;
	private boolean shownone;

	private WowDateTimePicker getPicker() {
		return (WowDateTimePicker)getGUIComponent();
	}

	/**
	 * The shown date as eight numbers, null when there is none (showing "none").
	 */
	public String getTime() {
		return date2String(getPicker().getDate());
	}

	/**
	 * A SimpleDateFormat pattern, used while formatstyle is 0; an invalid one gives the default.
	 */
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
		getPicker().setFormat(format);
	}

	/**
	 * 0 = own format, 1 = short date with century, 2 = long date, 3 = time (always a spinner).
	 */
	public int getFormatstyle() {
		return formatstyle;
	}
	public void setFormatstyle(int formatstyle) {
		this.formatstyle = formatstyle;
		getPicker().setFormatStyle(formatstyle);
	}

	public boolean isSpinner() {
		return spinner;
	}
	public void setSpinner(boolean spinner) {
		this.spinner = spinner;
		getPicker().setSpinner(spinner);
	}

	public boolean isShownone() {
		return shownone;
	}
	public void setShownone(boolean shownone) {
		this.shownone = shownone;
		getPicker().setShowNone(shownone);
	}

	public void setRightalignedtext(boolean rightalignedtext) {
		super.setRightalignedtext(rightalignedtext);
		getPicker().setRightAlignedText(rightalignedtext);
	}

	protected JComponent createGUIComponent() {
		return new WowDateTimePicker();
	}

	public int getRemoteWidgetType() {
		return Widget.DATE_TIME_PICKER_TYPE;
	}

	public String getLayoutDataKey() {
		return "datetimepicker";
	}

}
