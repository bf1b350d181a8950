package cn.com.syderix.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.zhenbaoshijie.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.com.syderix.MainApplication;

/**
 * 时间的显示与换算。服务器时间串为 DATE_TIME_FORMAT；剩余时间参数为毫秒，
 * 名字带 Limit/End 的两个方法收的是拍场的 limitTimeLong（秒）。
 */
public class TimeFormatter {

    /** Server date-time strings, e.g. an auction's startTime/endTime. */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** Date-time typed or picked on screen. */
    public static final SimpleDateFormat DISPLAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** Date-time sent to the server. */
    public static final SimpleDateFormat REQUEST_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static final String SHORT_PATTERN = "MM月dd日 HH:mm";

    /**
     * Server time as "MM月dd日 HH:mm"; text that is not a server time is returned as it is.
     */
    public static String formatTime(String serverTime) {
        Date date = parse(serverTime);
        return date == null ? nonNull(serverTime) : formatTime(date.getTime());
    }

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat(SHORT_PATTERN, Locale.CHINA).format(new Date(timeMillis));
    }

    public static String formatStartTime(String serverTime) {
        return formatTime(serverTime) + " 开拍";
    }

    /**
     * Server time as DISPLAY_FORMAT.
     */
    public static String formatDateTime(String serverTime) {
        Date date = parse(serverTime);
        return date == null ? nonNull(serverTime) : DISPLAY_FORMAT.format(date);
    }

    /**
     * "" when the time cannot be read, the home_has_stop text once the start time has passed,
     * otherwise when it starts ("今天HH:mm开拍" or "MM月dd日 HH:mm开拍").
     */
    public static String getStartStatusText(String startTime) {
        Date date = parse(startTime);
        if (date == null) {
            return "";
        }
        long start = date.getTime();
        if (start <= System.currentTimeMillis()) {
            return MainApplication.getInstance().getString(R.string.home_has_stop);
        }
        String pattern = DateUtils.isToday(start) ? "今天HH:mm开拍" : SHORT_PATTERN + "开拍";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Remaining milliseconds as "HH:mm:ss" (hours not wrapped at a day); negative counts as 0.
     */
    public static String formatCountdown(long millis) {
        return formatHours(millis) + ":" + formatMinutes(millis) + ":" + formatSeconds(millis);
    }

    /**
     * Remaining milliseconds, whole days first, e.g. "2天03:04:05" or "03:04:05".
     */
    public static String formatRemainTime(long millis) {
        long days = Math.max(0, millis) / DateUtils.DAY_IN_MILLIS;
        String rest = formatCountdown(Math.max(0, millis) % DateUtils.DAY_IN_MILLIS);
        return days > 0 ? days + "天" + rest : rest;
    }

    /**
     * An auction's limitTimeLong (seconds left) as the time left, or the done text when none.
     */
    public static String formatLimitTime(long limitSeconds) {
        if (limitSeconds <= 0) {
            return MainApplication.getInstance().getString(R.string.limit_time_special_done);
        }
        return formatRemainTime(limitSeconds * 1000);
    }

    /**
     * An auction's limitTimeLong (seconds left) as the moment it ends, "MM月dd日 HH:mm".
     */
    public static String formatEndTime(long limitSeconds) {
        return formatTime(System.currentTimeMillis() + limitSeconds * 1000);
    }

    /** Whole hours in millis, at least two digits. */
    public static String formatHours(long millis) {
        return NumberFormatter.padZero((int) (Math.max(0, millis) / DateUtils.HOUR_IN_MILLIS));
    }

    /** Minutes past the whole hours, two digits. */
    public static String formatMinutes(long millis) {
        return NumberFormatter.padZero((int) (Math.max(0, millis) / DateUtils.MINUTE_IN_MILLIS % 60));
    }

    /** Seconds past the whole minutes, two digits. */
    public static String formatSeconds(long millis) {
        return NumberFormatter.padZero((int) (Math.max(0, millis) / DateUtils.SECOND_IN_MILLIS % 60));
    }

    private static Date parse(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return null;
        }
        try {
            return DATE_TIME_FORMAT.parse(serverTime);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
