package cn.priletia.auction.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's "yyyy-MM-dd HH:mm:ss" times and second counts for display.
 */
public class DateUtil {

    public static final String FORMAT_ONE = "yyyy-MM-dd HH:mm:ss";

    private static Date parse(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(FORMAT_ONE, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A server time in another pattern, e.g. "2019-03-08 20:00:00" with "MM月dd日 HH:mm" gives
     * "03月08日 20:00". Text that does not parse is returned as it is ("" for null).
     */
    public static String getStringByFormat(String date, String format) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        return getStringByFormat(parsed, format);
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * A server time in ms, 0 when it does not parse.
     */
    public static long getLongByFormatOne(String date) {
        Date parsed = parse(date);
        return parsed == null ? 0L : parsed.getTime();
    }

    /**
     * A start time named by its day: "今天 20:00", "明天 20:00", otherwise "03月08日 20:00".
     */
    public static String getDateFromToday(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        int days = daysFromToday(parsed);
        String time = getStringByFormat(parsed, "HH:mm");
        if (days == 0) {
            return "今天 " + time;
        } else if (days == 1) {
            return "明天 " + time;
        }
        return getStringByFormat(parsed, "MM月dd日 HH:mm");
    }

    /**
     * How long ago a time was: "刚刚" under a minute, "N分钟前", "N小时前" today, "昨天 HH:mm", then
     * "yyyy-MM-dd".
     */
    public static String fromToday(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        long passed = System.currentTimeMillis() - parsed.getTime();
        int days = daysFromToday(parsed);
        if (days == 0 && passed >= 0) {
            if (passed < 60 * 1000L) {
                return "刚刚";
            } else if (passed < 60 * 60 * 1000L) {
                return passed / (60 * 1000L) + "分钟前";
            }
            return passed / (60 * 60 * 1000L) + "小时前";
        } else if (days == -1) {
            return "昨天 " + getStringByFormat(parsed, "HH:mm");
        }
        return getStringByFormat(parsed, "yyyy-MM-dd");
    }

    /**
     * Calendar days from today to the date: 0 today, 1 tomorrow, -1 yesterday.
     */
    private static int daysFromToday(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        setToMidnight(today);
        setToMidnight(day);
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    private static void setToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Seconds as a clock: "05:30" under an hour, "01:05:30" from an hour on. Negative counts as 0.
     */
    public static String secToTime(long seconds) {
        long s = Math.max(seconds, 0);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long secs = s % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * The live countdown's remaining seconds, in the secToTime clock form.
     */
    public static String formatTime(long seconds) {
        return secToTime(seconds);
    }

    /**
     * An auction setting's duration as the publish screen's labels read it: whole minutes as
     * "3分钟", anything else as "45秒".
     */
    public static String secToTimeString(int seconds) {
        if (seconds >= 60 && seconds % 60 == 0) {
            return seconds / 60 + "分钟";
        }
        return seconds + "秒";
    }

    /**
     * A remaining time in seconds as days, hours and minutes, e.g. 90061 gives "1天1小时1分"; leading
     * zero units are left out, and under a minute gives "0分".
     */
    public static String formatDateTime(long seconds) {
        long s = Math.max(seconds, 0);
        long days = s / 86400;
        long hours = (s % 86400) / 3600;
        long minutes = (s % 3600) / 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            builder.append(hours).append("小时");
        }
        builder.append(minutes).append("分");
        return builder.toString();
    }
}
