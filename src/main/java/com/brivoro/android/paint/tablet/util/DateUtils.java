/*
 * Time helpers: the current time and formatted strings, time-based locking of premium functions,
 * and conversion of compact period codes such as "1Y2M" into localized text. Locking reads a start
 * timestamp from preferences and compares the minutes elapsed since then with an interval, unless
 * extra functions are available. Period conversion scans characters, collecting digits until a
 * unit letter, then hands unit and digits to a converter. The default converter picks singular or
 * plural string resources through a Context.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;

import com.brivoro.android.paint.tablet.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility class providing functions for date and time.
 */
public class DateUtils {
    /**
     * Intervals in minutes, as passed to isLockFunctionForDate; e.g. 780 minutes is 13 hours.
     */
    public static final int INTERVAL_CLOUD_STORAGE = 780;
    public static final int INTERVAL_EXTERNAL_STORAGE = 780;
    public static final int INTERVAL_CANVAS_NO_AD = 30;
    public static final int INTERVAL_PAINT_PREMIUM_FUNCTION = 780;

    /**
     * Gets the current time.
     *
     * @return current time
     */
    public static Date getNowDate(){
        return new Date(System.currentTimeMillis());
    }

    /**
     * Gets the string of the current time.
     *
     * @return string of the current time
     */
    public static String getNowDateString(){
        // A fresh formatter per call keeps a SimpleDateFormat, which is not thread-safe, from
        // being shared; it uses the default locale and time zone.
        final DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return df.format(getNowDate());
    }

    /**
     * Gets the string of the current time.
     * @param format format
     *
     * @return string of the current time
     */
    public static String getNowDateString(String format){
        final DateFormat df = new SimpleDateFormat(format);
        return df.format(getNowDate());
    }

    /**
     * True means locked: never when extra functions are available, always when no start time is
     * stored (default 0). Otherwise it is locked once the elapsed minutes reach the interval; e.g.
     * 800 minutes ago with interval 780 is locked, 100 minutes ago is not.
     */
    public static boolean isLockFunctionForDate(Context context, String pref, int intervalMinutes){
        long startTime = PrefUtils.getLong(context,pref,0);
        long endTime = System.currentTimeMillis();

        if (DeviceUtils.isExtraFunctionAvailable(context)) {
            return false;
        }
        if (startTime == 0){
            return true;
        }else{
            // Integer division truncates, so 59 seconds count as 0 minutes; a start time in the
            // future gives a negative difference and stays unlocked.
            final long diffMinutes = (endTime - startTime) / (1000 * 60);
            return  diffMinutes >= intervalMinutes;
        }
    }

    /**
     * Same result as isLockFunctionForDate with the premium preference key and its interval.
     */
    public static boolean isLockPaintFunction(Context context){
        if (DeviceUtils.isExtraFunctionAvailable(context)) {
            return false;
        }
        if (isLockFunctionForDate(context, "pref_reward_paint_premium_function_date", INTERVAL_PAINT_PREMIUM_FUNCTION)) return true;
        return false;
    }


    // Period designators: 'Y', 'M', 'W', 'D'

    public enum ReadablePeriodUnit {
        YEAR(89),
        MONTH(77),
        WEEK(87),
        DAY(68);
        int code;
        ReadablePeriodUnit(int code) {
            this.code = code;
        }
        /**
         * Takes a character code and scans linearly; any other character returns null, which
         * toReadablePeriod skips as a non-unit.
         */
        public static ReadablePeriodUnit valueOf(int keyChar){
            for (ReadablePeriodUnit value : ReadablePeriodUnit.values()) {
                if (keyChar == value.code){
                    return value;
                }
            }
            return null;
        }
    }

    public interface ReadablePeriodConverter {
        String convert(ReadablePeriodUnit unit, String value);
    }

    public static class DefaultReadablePeriodConverter implements ReadablePeriodConverter {

        private Context context;

        public DefaultReadablePeriodConverter(Context context){
            this.context = context;
        }

        @Override
        public String convert(ReadablePeriodUnit unit, String value) {
            switch(unit) {
                case YEAR:
                    // Only exactly "1" selects the singular resource; "01" or an empty value
                    // selects the plural.
                    return context.getString(value.equals("1") ? R.string.period_unit_year : R.string.period_unit_years, value);
                case MONTH:
                    return context.getString(value.equals("1") ? R.string.period_unit_month : R.string.period_unit_months, value);
                case WEEK:
                    return context.getString(value.equals("1") ? R.string.period_unit_week : R.string.period_unit_weeks, value);
                case DAY:
                    return context.getString(value.equals("1") ? R.string.period_unit_day : R.string.period_unit_days, value);
                default:
                    break;
            }
            return null;
        }
    }

    public static String toReadablePeriod(String period, Context context) {
        return toReadablePeriod(period, new DefaultReadablePeriodConverter(context));
    }
    /**
     * E.g. "P1Y2M" gives the year text for "1", a space, then the month text for "2". Characters
     * that are neither digits nor units are skipped, and trailing digits without a unit are
     * dropped.
     */
    public static String toReadablePeriod(String period, ReadablePeriodConverter converter) {
        if (period == null || period.isEmpty()) {
            return "";
        }
        String result = "";
        String temp = "";
        for (int i = 0; i < period.length(); i++) {
            char key = period.charAt(i);
            ReadablePeriodUnit readableKey = ReadablePeriodUnit.valueOf(key);
            if (readableKey != null) {
                if (readableKey != ReadablePeriodUnit.YEAR && !result.isEmpty()) {
                    result += " ";
                }
                // A unit with no digits before it passes an empty value to the converter.
                result += converter.convert(readableKey, temp);
                temp = "";
            } else if (key >= '0' && key <= '9') {
                temp += String.valueOf(key);
            }
        }
        return result;
    }
}
