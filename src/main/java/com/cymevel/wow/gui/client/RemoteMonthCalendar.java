/*
 * Month calendar widget backed by a WowMonthCalendar. Most calendar properties, such as day
 * states, ranges, selection limits and today, are only stored and returned. weeknumbers is also
 * applied to the GUI. The date is read from the date chooser's JCalendar and converted with
 * date2String. setDate ignores its argument, so this method never changes the shown date.
 */
package com.cymevel.wow.gui.client;

import com.veltera.gui.IsguiUtility;
import com.cymevel.wow.gui.Widget;

import javax.swing.JComponent;

public class RemoteMonthCalendar extends RemoteDateComponent {

    /**
     * Static, so it is computed once when the class loads and shared by every instance; getFormat
     * returns it.
     */
    private static final String format = IsguiUtility.getDefaultCenturyDateFormat();
    private String daystate;
    private int firstdayofweek;
    private int maxselcount;
    private int monthdelta;
    private String monthrangedaystate;
    private String monthrangevisible;
    private boolean multiselect;
    private boolean notoday;
    private boolean notodaycircle;
    private String selrange;
    private String today;
    private boolean weeknumbers;

    public String getDaystate() {
        return daystate;
    }

    /**
     * Reads the live calendar date rather than a stored field, so the value follows whatever the
     * calendar currently shows.
     */
    public String getDate() {
        return date2String(getDateChooser().getJCalendar().getDate());
    }

    public int getFirstdayofweek() {
        return firstdayofweek;
    }

    public int getMaxselcount() {
        return maxselcount;
    }

    public int getMonthdelta() {
        return monthdelta;
    }

    public String getMonthrangedaystate() {
        return monthrangedaystate;
    }

    public String getMonthrangevisible() {
        return monthrangevisible;
    }

    public boolean isMultiselect() {
        return multiselect;
    }

    public boolean isNotoday() {
        return notoday;
    }

    public boolean isNotodaycircle() {
        return notodaycircle;
    }

    public String getSelrange() {
        return selrange;
    }

    public String getToday() {
        return today;
    }

    public boolean isWeeknumbers() {
        return weeknumbers;
    }

    public void setDaystate(String daystate) {
        this.daystate = daystate;
    }

    /**
     * The incoming value is ignored and nothing is stored.
     */
    public void setDate(String date) {
    }

    public void setFirstdayofweek(int firstdayofweek) {
        this.firstdayofweek = firstdayofweek;
    }

    public void setMaxselcount(int maxselcount) {
        this.maxselcount = maxselcount;
    }

    public void setMonthdelta(int monthdelta) {
        this.monthdelta = monthdelta;
    }

    public void setMonthrangedaystate(String monthrangedaystate) {
        this.monthrangedaystate = monthrangedaystate;
    }

    public void setMonthrangevisible(String monthrangevisible) {
        this.monthrangevisible = monthrangevisible;
    }

    public void setMultiselect(boolean multiselect) {
        this.multiselect = multiselect;
    }

    public void setNotoday(boolean notoday) {
        this.notoday = notoday;
    }

    public void setNotodaycircle(boolean notodaycircle) {
        this.notodaycircle = notodaycircle;
    }

    public void setSelrange(String selrange) {
        this.selrange = selrange;
    }

    public void setToday(String today) {
        this.today = today;
    }

    /**
     * Stored, and also pushed to the WowMonthCalendar to show or hide week-of-year numbers.
     */
    public void setWeeknumbers(boolean weeknumbers) {
        this.weeknumbers = weeknumbers;
        ((WowMonthCalendar) getGUIComponent()).setWeekOfYearVisible(weeknumbers);
    }

    protected JComponent createGUIComponent() {
        return new WowMonthCalendar();
    }

    public int getRemoteWidgetType() {
        return Widget.MONTH_CALENDAR_TYPE;
    }

    public String getFormat() {
        return format;
    }

    public String getLayoutDataKey() {
        return "monthcalendar";
    }

}
