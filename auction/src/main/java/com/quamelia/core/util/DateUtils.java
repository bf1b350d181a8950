package com.quamelia.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the server's "yyyy-MM-dd HH:mm:ss" times.
 */
public class DateUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses text with the pattern. Empty or unparsable text gives the current time, so callers
     * that read getTime() never get a null.
     */
    public static Date parse(String text, String pattern) {
        if (text != null && text.length() > 0) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException e) {
                CLog.e("DateUtils", "parse " + text, e);
            }
        }
        return new Date();
    }

    /**
     * A server time shown as "MM月dd日 HH:mm", e.g. "2019-03-08 20:00:00" gives "03月08日 20:00". Text that
     * does not parse is returned as it is ("" for null).
     */
    public static String formatTimeToStr(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time);
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
