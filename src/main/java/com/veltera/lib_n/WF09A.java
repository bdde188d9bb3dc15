/*
 * Reads any number of named properties from one widget in a single GUI factory request and writes
 * each value into the argument that follows its name. The second argument holds the widget; names
 * sit at even positions from index 2, and destinations at the odd positions after them. For
 * date/time pickers and month calendars, the time, date and range properties are unpacked into
 * fixed binary layouts held in the instance fields, which are relinked onto each destination in
 * turn. Every other property is copied as text or as a number. The first argument receives 1 on
 * success and 0 otherwise.
 */
package com.veltera.lib_n;

import com.veltera.gui.ScreenUtility;
import com.veltera.rts_n.Factory;
import com.veltera.types_n.CobolVar;
import com.veltera.types_n.NumericVar;
import com.veltera.types_n.PicX;
import com.cymevel.wow.WowAbstractCall;
import com.cymevel.wow.gui.Widget;

import java.io.IOException;

/**
 * WOWGETPROP
 * wow-mode only
 * Get the specified properties of a widget.
 * <p/>
 * logic wowGetProp(Widget widget, cobol-string property, dest, ...)
 */
public class WF09A extends WowAbstractCall {
    /**
     * This month-calendar layout is 18 bytes: two 8-byte dates followed by a 2-byte month-range
     * field. The date parts below are 2-byte binary views sharing this storage.
     */
    private PicX MONTHCAL_SYSTEMTIMES = Factory.getVarAlphanum(Factory.getMem(18), 0, 18, false, null, null, null, "MONTHCAL-SYSTEMTIMES", false, false);
    private PicX MC_DATE1 = Factory.getVarAlphanum(MONTHCAL_SYSTEMTIMES, 0, 8, false, null, null, null, "MC-DATE1", false, false);
    /**
     * Each date is four 2-byte binary fields at offsets 0, 2, 4 and 6, named year, month, day of
     * week and day.
     */
    private NumericVar DATE1_YEAR = Factory.getVarBinary(MC_DATE1, 0, 2, false, null, null, null, "DATE1-YEAR", false, 4, 0, false, false, false, true);
    private NumericVar DATE1_MONTH = Factory.getVarBinary(MC_DATE1, 2, 2, false, null, null, null, "DATE1-MONTH", false, 4, 0, false, false, false, true);
    private NumericVar DATE1_DAYOFWEEK = Factory.getVarBinary(MC_DATE1, 4, 2, false, null, null, null, "DATE1-DAYOFWEEK", false, 4, 0, false, false, false, true);
    private NumericVar DATE1_DAY = Factory.getVarBinary(MC_DATE1, 6, 2, false, null, null, null, "DATE1-DAY", false, 4, 0, false, false, false, true);
    private PicX MC_DATE2 = Factory.getVarAlphanum(MONTHCAL_SYSTEMTIMES, 8, 8, false, null, null, null, "MC-DATE2", false, false);
    private NumericVar DATE2_YEAR = Factory.getVarBinary(MC_DATE2, 8, 2, false, null, null, null, "DATE2-YEAR", false, 4, 0, false, false, false, true);
    private NumericVar DATE2_MONTH = Factory.getVarBinary(MC_DATE2, 10, 2, false, null, null, null, "DATE2-MONTH", false, 4, 0, false, false, false, true);
    private NumericVar DATE2_DAYOFWEEK = Factory.getVarBinary(MC_DATE2, 12, 2, false, null, null, null, "DATE2-DAYOFWEEK", false, 4, 0, false, false, false, true);
    private NumericVar DATE2_DAY = Factory.getVarBinary(MC_DATE2, 14, 2, false, null, null, null, "DATE2-DAY", false, 4, 0, false, false, false, true);
    private NumericVar MC_MONTH_RANGE = Factory.getVarBinary(MONTHCAL_SYSTEMTIMES, 16, 2, false, null, null, null, "MC-MONTH-RANGE", false, 4, 0, false, false, false, true);
    /**
     * This date/time layout is 32 bytes: two 16-byte times, each split into eight 2-byte binary
     * fields for year, month, day of week, day, hour, minute, second and milliseconds.
     */
    private PicX DATETIME_SYSTEMTIMES = Factory.getVarAlphanum(Factory.getMem(32), 0, 32, false, null, null, null, "DATETIME-SYSTEMTIMES", false, false);
    private PicX DT_TIME1 = Factory.getVarAlphanum(DATETIME_SYSTEMTIMES, 0, 16, false, null, null, null, "DT-TIME1", false, false);
    private NumericVar TIME1_YEAR = Factory.getVarBinary(DT_TIME1, 0, 2, false, null, null, null, "TIME1-YEAR", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_MONTH = Factory.getVarBinary(DT_TIME1, 2, 2, false, null, null, null, "TIME1-MONTH", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_DAYOFWEEK = Factory.getVarBinary(DT_TIME1, 4, 2, false, null, null, null, "TIME1-DAYOFWEEK", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_DAY = Factory.getVarBinary(DT_TIME1, 6, 2, false, null, null, null, "TIME1-DAY", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_HOUR = Factory.getVarBinary(DT_TIME1, 8, 2, false, null, null, null, "TIME1-HOUR", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_MINUTE = Factory.getVarBinary(DT_TIME1, 10, 2, false, null, null, null, "TIME1-MINUTE", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_SECOND = Factory.getVarBinary(DT_TIME1, 12, 2, false, null, null, null, "TIME1-SECOND", false, 4, 0, false, false, false, true);
    private NumericVar TIME1_MILLISECONDS = Factory.getVarBinary(DT_TIME1, 14, 2, false, null, null, null, "TIME1-MILLISECONDS", false, 4, 0, false, false, false, true);
    private PicX DT_TIME2 = Factory.getVarAlphanum(DATETIME_SYSTEMTIMES, 16, 16, false, null, null, null, "DT-TIME2", false, false);
    private NumericVar TIME2_YEAR = Factory.getVarBinary(DT_TIME2, 16, 2, false, null, null, null, "TIME2-YEAR", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_MONTH = Factory.getVarBinary(DT_TIME2, 18, 2, false, null, null, null, "TIME2-MONTH", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_DAYOFWEEK = Factory.getVarBinary(DT_TIME2, 20, 2, false, null, null, null, "TIME2-DAYOFWEEK", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_DAY = Factory.getVarBinary(DT_TIME2, 22, 2, false, null, null, null, "TIME2-DAY", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_HOUR = Factory.getVarBinary(DT_TIME2, 24, 2, false, null, null, null, "TIME2-HOUR", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_MINUTE = Factory.getVarBinary(DT_TIME2, 26, 2, false, null, null, null, "TIME2-MINUTE", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_SECOND = Factory.getVarBinary(DT_TIME2, 28, 2, false, null, null, null, "TIME2-SECOND", false, 4, 0, false, false, false, true);
    private NumericVar TIME2_MILLISECONDS = Factory.getVarBinary(DT_TIME2, 30, 2, false, null, null, null, "TIME2-MILLISECONDS", false, 4, 0, false, false, false, true);

    public Object call(Object[] params) {
        int result = 0;
        // At least one name/destination pair is needed besides the result and widget arguments;
        // shorter calls write 0 without reaching the factory.
        if (params.length >= 4) {
            result = callImpl(params);
        }
        if (params.length > 0 && (params[0] instanceof CobolVar)) {
            ((CobolVar) params[0]).set(result);
        }
        return NumericVar.literal(result, false);
    }

    private int callImpl(Object[] params) {
        // The widget is taken from getOId of the second argument; anything that is not a Widget
        // ends the call with 0.
        Object id = ((CobolVar) params[1]).getOId();
        if (!(id instanceof Widget)) {
            return 0;
        }
        Widget w = (Widget) id;
        int clientId = w.getClientId();
        // There is one name per pair: six arguments give two names, at indices 2 and 4. With an
        // odd count such as five, (5-2)/2 is 1 and the trailing argument is ignored.
        String[] propNames = new String[(params.length - 2) / 2];
        // Extract the property name
        for (int i = 2, propIdx = 0; i < params.length && propIdx < propNames.length; i += 2, propIdx++) {
            propNames[propIdx] = ((CobolVar) params[i]).toString();
        }
        // Extract the values
        try {
            // All names go out in one request, and the returned array is matched to the names by
            // position.
            String[] propValues = getWowGuiFactory().getProp(clientId, propNames);

            // Destinations start at index 3 and step by 2 alongside propIdx; if fewer values come
            // back than names, the later destinations are left untouched.
            for (int i = 3, propIdx = 0; i < params.length && propIdx < propValues.length; i += 2, propIdx++) {
                String v = propValues[propIdx];
                // A missing value is treated as empty, which in the packed branches makes the
                // first parseInt fail, so no field is written.
                if (v == null) v = "";
                // DATE_TIME_PICKER_TYPE: date/time field, MONTH_CALENDAR_TYPE: month calendar
                if (w.getType() == Widget.DATE_TIME_PICKER_TYPE && "time".equalsIgnoreCase(propNames[propIdx])) {
                    // The value is a comma-separated list of integers, one per 2-byte field, in
                    // layout order.
                    String[] date = v.split("\\,");
                    // Linking points the shared layout at this destination before any field is
                    // set, so the parsed parts go into the caller's buffer.
                    DATETIME_SYSTEMTIMES.link((CobolVar) params[i]);
                    // A short or non-numeric list stops at the first bad part: fields before it
                    // are already written, and later ones keep their old contents. For example,
                    // seven parts set everything up to the seconds, then date[7] throws and
                    // milliseconds is left as it was.
                    try {
                        TIME1_YEAR.set(Integer.parseInt(date[0]));
                        TIME1_MONTH.set(Integer.parseInt(date[1]));
                        TIME1_DAYOFWEEK.set(Integer.parseInt(date[2]));
                        TIME1_DAY.set(Integer.parseInt(date[3]));
                        TIME1_HOUR.set(Integer.parseInt(date[4]));
                        TIME1_MINUTE.set(Integer.parseInt(date[5]));
                        TIME1_SECOND.set(Integer.parseInt(date[6]));
                        TIME1_MILLISECONDS.set(Integer.parseInt(date[7]));
                    } catch (Exception e) {
                    }
                } else if (w.getType() == Widget.MONTH_CALENDAR_TYPE && "date".equalsIgnoreCase(propNames[propIdx])) {
                    // A month-calendar date uses only the first four parts and fills the first
                    // date of the layout; the second date and the month range are not touched.
                    String[] date = v.split("\\,");
                    MONTHCAL_SYSTEMTIMES.link((CobolVar) params[i]);
                    try {
                        DATE1_YEAR.set(Integer.parseInt(date[0]));
                        DATE1_MONTH.set(Integer.parseInt(date[1]));
                        DATE1_DAYOFWEEK.set(Integer.parseInt(date[2]));
                        DATE1_DAY.set(Integer.parseInt(date[3]));
                    } catch (Exception e) {
                    }
                } else if (w.getType() == Widget.DATE_TIME_PICKER_TYPE && "range".equalsIgnoreCase(propNames[propIdx])) {
                    // A picker range needs sixteen parts, eight for each time, and fills both
                    // halves of the 32-byte layout.
                    String[] date = v.split("\\,");
                    DATETIME_SYSTEMTIMES.link((CobolVar) params[i]);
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
                    } catch (Exception e) {
                    }
                } else if (w.getType() == Widget.MONTH_CALENDAR_TYPE && "range".equalsIgnoreCase(propNames[propIdx])) {
                    // A calendar range needs eight parts, four per date; the month-range field at
                    // offset 16 is never written by this call.
                    String[] date = v.split("\\,");
                    MONTHCAL_SYSTEMTIMES.link((CobolVar) params[i]);
                    try {
                        DATE1_YEAR.set(Integer.parseInt(date[0]));
                        DATE1_MONTH.set(Integer.parseInt(date[1]));
                        DATE1_DAYOFWEEK.set(Integer.parseInt(date[2]));
                        DATE1_DAY.set(Integer.parseInt(date[3]));
                        DATE2_YEAR.set(Integer.parseInt(date[4]));
                        DATE2_MONTH.set(Integer.parseInt(date[5]));
                        DATE2_DAYOFWEEK.set(Integer.parseInt(date[6]));
                        DATE2_DAY.set(Integer.parseInt(date[7]));
                    } catch (Exception e) {
                    }
                } else {
                    // A numeric destination gets the text parsed as a numeric literal, honouring
                    // its decimal-point-comma setting, and moved in; any other destination
                    // receives the raw string.
                    if (params[i] instanceof NumericVar) {
                        NumericVar dst = (NumericVar) params[i];
                        NumericVar src = NumericVar.literal(v, dst.isDecimalPointComma());
                        src.moveTo(dst);
                    } else
                        ((CobolVar) params[i]).set(v);
                }
            }
            // 1 is returned once every available value is stored, even when some packed values
            // failed to parse.
            return 1;
        } catch (IOException e) {
            ScreenUtility.handleIOException(e);
            return 0;
        }
    }
}
