package cn.com.syderix.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 数字的显示与解析：价格、金额、人数/次数、费率、两位补零、手机号。
 */
public class NumberFormatter {

    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    private static final long TEN_THOUSAND = 10000;

    /**
     * Price without trailing zeros and without grouping, e.g. 100 -> "100", 99.5 -> "99.5", so
     * that {@link #parsePrice} reads it back (the bid box formats what it parses).
     */
    public static String formatPrice(double price) {
        BigDecimal value = BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    /**
     * Money with two decimals, e.g. 12 -> "12.00".
     */
    public static String formatMoney(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatAmount(double amount) {
        return formatMoney(amount);
    }

    public static String formatBalance(double balance) {
        return formatMoney(balance);
    }

    public static String formatDeposit(double deposit) {
        return formatMoney(deposit);
    }

    /**
     * Counts from ten thousand up are shown in 万 with one decimal, e.g. 12345 -> "1.2万".
     */
    public static String formatCount(long count) {
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }
        BigDecimal wan = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(TEN_THOUSAND), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }

    public static String format(long count) {
        return formatCount(count);
    }

    /**
     * A rate given as a fraction shown as a percentage, e.g. 0.05 -> "5%".
     */
    public static String formatRate(double rate) {
        return formatPrice(rate * 100) + "%";
    }

    /**
     * Two digits at least, e.g. 5 -> "05".
     */
    public static String padZero(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    /**
     * 0 for empty or unreadable text.
     */
    public static double parsePrice(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseAmount(String text) {
        return parsePrice(text);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_PATTERN.matcher(text).matches();
    }
}
