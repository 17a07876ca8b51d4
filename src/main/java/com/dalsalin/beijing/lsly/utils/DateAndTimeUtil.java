package com.dalsalin.beijing.lsly.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Steps a chart period: option "pre" goes back one unit, "next" forward. The result keeps the
 * input's pattern; an unparsable date or other option returns the input.
 */
public class DateAndTimeUtil {

    /** Day, "yyyy-MM-dd". */
    public static String checkOption(String option, String date) {
        return step(option, date, "yyyy-MM-dd", Calendar.DAY_OF_MONTH);
    }

    /** Month, "yyyy-MM". */
    public static String dateFormat(String option, String date) {
        return step(option, date, "yyyy-MM", Calendar.MONTH);
    }

    /** Year, "yyyy". */
    public static String dateYearFormat(String option, String date) {
        return step(option, date, "yyyy", Calendar.YEAR);
    }

    private static String step(String option, String date, String pattern, int field) {
        int amount;
        if ("pre".equals(option)) {
            amount = -1;
        } else if ("next".equals(option)) {
            amount = 1;
        } else {
            return date;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(date));
            calendar.add(field, amount);
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }
}
