/*
 * Parses dates into Date objects, turning parse failures into unchecked exceptions, and maps a
 * date to a weekday index that starts at zero.
 */
package com.prileno.shared.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 日期工具
 */
public class DateUtil {

    public static Date parseDate(String date, String pattern) {
        try {
            // A new SimpleDateFormat is made on every call, so no formatter instance is shared
            // between callers; the Chinese locale fixes how names in the pattern are read.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            // The failing input text becomes the message and the ParseException is kept as the
            // cause.
            throw new IllegalArgumentException(date, e);
        }
    }

    /**
     * 星期几,0为星期天
     */
    public static int getWeekOfDatePos(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 gives 0 for Sunday
        // through 6 for Saturday, using the default time zone.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
