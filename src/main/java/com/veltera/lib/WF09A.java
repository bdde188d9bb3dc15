/*
 * Reads one or more properties of the widget held in the second argument and stores each value
 * into a caller variable. Arguments after the second come in pairs of a property name and a
 * receiver. All names go to the factory in one getProp call, and the returned strings are matched
 * to receivers by position. Date and time properties of date-time picker and month calendar
 * widgets arrive as comma-separated numbers. These are unpacked through two instance-level record
 * layouts that are re-linked to each receiver before it is written. Other values are moved
 * numerically into NumericVar receivers or set as text.
 */
package com.veltera.lib;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts.Factory;
import com.veltera.types.CobolVar;
import com.veltera.types.NumericVar;
import com.veltera.types.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

public class WF09A extends WowAbstractCall {
    
    /**
     * This is an 18-byte layout: two 8-byte date groups of four 2-byte binary fields each, then a
     * 2-byte field at offset 16. It is created over its own memory and later linked onto a
     * receiver.
     */
    private PicX MONTHCAL_SYSTEMTIMES = Factory.getVarAlphanum(Factory.getMem(18), 0, 18, false,
            null, null, null, "MONTHCAL-SYSTEMTIMES", false, false);
    private PicX MC_DATE1 = Factory.getVarAlphanum(MONTHCAL_SYSTEMTIMES, 0, 8, false,
            null, null, null, "MC-DATE1", false, false);
    /**
     * The first group's fields lie at offsets 0, 2, 4 and 6, in the order the comma-separated
     * values are read.
     */
    private NumericVar DATE1_YEAR = Factory.getVarBinary(MC_DATE1, 0, 2, false, null,
            null, null, "DATE1-YEAR", false, 4, 0, false, false, false, true);
    private NumericVar DATE1_MONTH = Factory.getVarBinary(MC_DATE1, 2, 2, false, null,
            null, null, "DATE1-MONTH", false, 4, 0, false, false, false, true);
    private NumericVar DATE1_DAYOFWEEK = Factory.getVarBinary(MC_DATE1, 4, 2, false, null,
            null, null, "DATE1-DAYOFWEEK", false, 4, 0, false, false, false, true);
    private NumericVar DATE1_DAY = Factory.getVarBinary(MC_DATE1, 6, 2, false, null,
            null, null, "DATE1-DAY", false, 4, 0, false, false, false, true);
    /**
     * The second date group is written only for a month calendar's range property.
     */
    private PicX MC_DATE2 = Factory.getVarAlphanum(MONTHCAL_SYSTEMTIMES, 8, 8, false,
            null, null, null, "MC-DATE2", false, false);
    private NumericVar DATE2_YEAR = Factory.getVarBinary(MC_DATE2, 8, 2, false, null,
            null, null, "DATE2-YEAR", false, 4, 0, false, false, false, true);
    private NumericVar DATE2_MONTH = Factory.getVarBinary(MC_DATE2, 10, 2, false, null,
            null, null, "DATE2-MONTH", false, 4, 0, false, false, false, true);
    private NumericVar DATE2_DAYOFWEEK = Factory.getVarBinary(MC_DATE2, 12, 2, false, null,
            null, null, "DATE2-DAYOFWEEK", false, 4, 0, false, false, false, true);
    private NumericVar DATE2_DAY = Factory.getVarBinary(MC_DATE2, 14, 2, false, null,
            null, null, "DATE2-DAY", false, 4, 0, false, false, false, true);
    private NumericVar MC_MONTH_RANGE = Factory.getVarBinary(MONTHCAL_SYSTEMTIMES, 16, 2, false, null,
            null, null, "MC-MONTH-RANGE", false, 4, 0, false, false, false, true); 
    /**
     * This is a 32-byte layout of two 16-byte groups, each holding eight 2-byte binary fields from
     * year to milliseconds.
     */
    private PicX DATETIME_SYSTEMTIMES = Factory.getVarAlphanum(Factory.getMem(32), 0, 32, false,
            null, null, null, "DATETIME-SYSTEMTIMES", false, false);
    private PicX DT_TIME1 = Factory.getVarAlphanum(DATETIME_SYSTEMTIMES, 0, 16, false,
            null, null, null, "DT-TIME1", false, false);
    /**
     * These fields lie two bytes apart from offset 0, matching the order of the first eight
     * comma-separated values.
     */
    private NumericVar TIME1_YEAR = Factory.getVarBinary(DT_TIME1, 0, 2, false, null,
            null, null, "TIME1-YEAR", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_MONTH = Factory.getVarBinary(DT_TIME1, 2, 2, false, null,
            null, null, "TIME1-MONTH", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_DAYOFWEEK = Factory.getVarBinary(DT_TIME1, 4, 2, false, null,
            null, null, "TIME1-DAYOFWEEK", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_DAY = Factory.getVarBinary(DT_TIME1, 6, 2, false, null,
            null, null, "TIME1-DAY", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_HOUR = Factory.getVarBinary(DT_TIME1, 8, 2, false, null,
            null, null, "TIME1-HOUR", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_MINUTE = Factory.getVarBinary(DT_TIME1, 10, 2, false, null,
            null, null, "TIME1-MINUTE", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_SECOND = Factory.getVarBinary(DT_TIME1, 12, 2, false, null,
            null, null, "TIME1-SECOND", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_MILLISECONDS = Factory.getVarBinary(DT_TIME1, 14, 2, false, null,
            null, null, "TIME1-MILLISECONDS", false, 4, 0, false, false, false, true);
    /**
     * The second time group is filled only from values 9 to 16 of a date-time picker's range
     * property.
     */
    private PicX DT_TIME2 = Factory.getVarAlphanum(DATETIME_SYSTEMTIMES, 16, 16, false,
            null, null, null, "DT-TIME2", false, false);
    private NumericVar TIME2_YEAR = Factory.getVarBinary(DT_TIME2, 16, 2, false, null,
            null, null, "TIME2-YEAR", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_MONTH = Factory.getVarBinary(DT_TIME2, 18, 2, false, null,
            null, null, "TIME2-MONTH", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_DAYOFWEEK = Factory.getVarBinary(DT_TIME2, 20, 2, false, null,
            null, null, "TIME2-DAYOFWEEK", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_DAY = Factory.getVarBinary(DT_TIME2, 22, 2, false, null,
            null, null, "TIME2-DAY", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_HOUR = Factory.getVarBinary(DT_TIME2, 24, 2, false, null,
            null, null, "TIME2-HOUR", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_MINUTE = Factory.getVarBinary(DT_TIME2, 26, 2, false, null,
            null, null, "TIME2-MINUTE", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_SECOND = Factory.getVarBinary(DT_TIME2, 28, 2, false, null,
            null, null, "TIME2-SECOND", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_MILLISECONDS = Factory.getVarBinary(DT_TIME2, 30, 2, false, null,
            null, null, "TIME2-MILLISECONDS", false, 4, 0, false, false, false, true);

    @Override
    public Object call(Object[] arg) {
        int Return = 0;
        // With fewer than four arguments there is not even one name/receiver pair, so the factory
        // is not called and 0 is returned.
        if (arg.length >= 4) {
            Return = callImpl(arg);
        }
        if (arg.length > 0 && arg[0] instanceof CobolVar) {
            ((CobolVar)arg[0]).set(Return);
        }
        return NumericVar.literal(Return, false);
    }
    
    private int callImpl(Object[] arg) {
        // The widget comes from the second argument's object id. Any other object gives 0 before
        // the factory is contacted.
        Object id = ((CobolVar) arg[1]).getOId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        Widget w = (Widget) id;
        
        int clientId = w.getClientId();
        // There is one name per full pair after the first two arguments. For example, 7 arguments
        // give (7 - 2) / 2 = 2 names from arg[2] and arg[4], and the unpaired arg[6] is ignored.
        String[] propNames = new String[(arg.length - 2) / 2];
        int propIdx = 0;
        for (int i=2; i<arg.length && propIdx < propNames.length; i+=2, propIdx++) {
            propNames[propIdx] = ((CobolVar) arg[i]).toString();
        }

        try {
            String[] propValues = getWowGuiFactory().getProp(clientId, propNames);
            
            int valueIdx = 0;
            // Receivers sit at indexes 3, 5 and so on. valueIdx keeps each value aligned with its
            // name and receiver, and the loop stops early if the factory returns fewer values than
            // names.
            for (int i=3; i<arg.length && valueIdx < propValues.length; i+=2, valueIdx++) {
                String v = propValues[valueIdx];
                // A missing value becomes empty text. That clears a text receiver, but in the date
                // branches parseInt("") throws at once, so no date field is written.
                if (v == null) {
                    v = "";
                }
                
                // The branch depends on both widget type and property name, compared
                // case-insensitively. A picker's time fills eight fields and a calendar's date
                // fills four; each type's range fills twice as many.
                if (w.getType() == Widget.DATE_TIME_PICKER_TYPE && "time".equalsIgnoreCase(propNames[valueIdx])) {
                    String[] date = v.split("\\,");
                    // Linking before parsing makes the TIME1 fields write into this pair's
                    // receiver, replacing whatever the layout was linked to on an earlier pair or
                    // call.
                    DATETIME_SYSTEMTIMES.link((CobolVar) arg[i]);
                    // Parsing stops at the first bad or missing part, and the exception is
                    // swallowed. For "1,2,3,4" the year, month, day-of-week and day fields are
                    // set, then date[4] throws, so hour to milliseconds are not written. The call
                    // still returns 1.
                    try {
                        TIME1_YEAR.set(Integer.parseInt(date[0]));
                        TIME1_MONTH.set(Integer.parseInt(date[1]));
                        TIME1_DAYOFWEEK.set(Integer.parseInt(date[2]));
                        TIME1_DAY.set(Integer.parseInt(date[3]));
                        TIME1_HOUR.set(Integer.parseInt(date[4]));
                        TIME1_MINUTE.set(Integer.parseInt(date[5]));
                        TIME1_SECOND.set(Integer.parseInt(date[6]));
                        TIME1_MILLISECONDS.set(Integer.parseInt(date[7]));
                    }
                    catch (Exception ex) {
                    }
                }
                else if (w.getType() == Widget.MONTH_CALENDAR_TYPE && "date".equalsIgnoreCase(propNames[valueIdx])) {
                    String[] date = v.split("\\,");
                    // The same scheme with the 18-byte layout writes only the four fields of the
                    // first date group.
                    MONTHCAL_SYSTEMTIMES.link((CobolVar) arg[i]);
                    try {
                        DATE1_YEAR.set(Integer.parseInt(date[0]));
                        DATE1_MONTH.set(Integer.parseInt(date[1]));
                        DATE1_DAYOFWEEK.set(Integer.parseInt(date[2]));
                        DATE1_DAY.set(Integer.parseInt(date[3]));
                    }
                    catch (Exception ex) {
                    }
                }
                else if (w.getType() == Widget.DATE_TIME_PICKER_TYPE && "range".equalsIgnoreCase(propNames[valueIdx])) {
                    // A picker range carries 16 numbers: the first eight go to TIME1 and the next
                    // eight to TIME2, in the same order.
                    String[] date = v.split("\\,");
                    DATETIME_SYSTEMTIMES.link((CobolVar) arg[i]);
                    try {
                        TIME1_YEAR.set(Integer.parseInt(date[0]));
                        TIME1_MONTH.set(Integer.parseInt(date[1]));
                        TIME1_DAYOFWEEK.set(Integer.parseInt(date[2]));
                        TIME1_DAY.set(Integer.parseInt(date[3]));
                        TIME1_HOUR.set(Integer.parseInt(date[4]));
                        TIME1_MINUTE.set(Integer.parseInt(date[5]));
                        TIME1_SECOND.set(Integer.parseInt(date[6]));
                        TIME1_MILLISECONDS.set(Integer.parseInt(date[7]));
                        TIME2_YEAR.set(Integer.parseInt(date[8]));
                        TIME2_MONTH.set(Integer.parseInt(date[9]));
                        TIME2_DAYOFWEEK.set(Integer.parseInt(date[10]));
                        TIME2_DAY.set(Integer.parseInt(date[11]));
                        TIME2_HOUR.set(Integer.parseInt(date[12]));
                        TIME2_MINUTE.set(Integer.parseInt(date[13]));
                        TIME2_SECOND.set(Integer.parseInt(date[14]));
                        TIME2_MILLISECONDS.set(Integer.parseInt(date[15]));
                    }
                    catch (Exception ex) {
                    }          
                }
                else if (w.getType() == Widget.MONTH_CALENDAR_TYPE && "range".equalsIgnoreCase(propNames[valueIdx])) {
                    // A calendar range carries 8 numbers, four for each date group. The layout's
                    // trailing 2-byte field is not written.
                    String[] date = v.split("\\,");
                    MONTHCAL_SYSTEMTIMES.link((CobolVar) arg[i]);
                    try {
                        DATE1_YEAR.set(Integer.parseInt(date[0]));
                        DATE1_MONTH.set(Integer.parseInt(date[1]));
                        DATE1_DAYOFWEEK.set(Integer.parseInt(date[2]));
                        DATE1_DAY.set(Integer.parseInt(date[3]));
                        DATE2_YEAR.set(Integer.parseInt(date[4]));
                        DATE2_MONTH.set(Integer.parseInt(date[5]));
                        DATE2_DAYOFWEEK.set(Integer.parseInt(date[6]));
                        DATE2_DAY.set(Integer.parseInt(date[7]));
                    }
                    catch (Exception ex) {
                    }               
                }
                else if (arg[i] instanceof NumericVar) {
                    // numeric field format conversion
                    NumericVar dst = (NumericVar) arg[i];
                    // The text becomes a numeric literal that honours the receiver's decimal-comma
                    // setting, and it is moved with moveTo rather than set as raw text.
                    NumericVar src = NumericVar.literal(v, dst.isDecimalPointComma());
                    src.moveTo(dst);
                }
                else {
                    ((CobolVar) arg[i]).set(v);
                }
            }
            // A result of 1 means only that getProp answered; parse failures above do not change
            // it.
            return 1;
        }
        catch (IOException ex) {
            ScreenUtility.handleIOException(ex);
            return 0;
        }
    }
}
