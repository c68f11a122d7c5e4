/*
 * Formats timestamps as display text through one shared SimpleDateFormat, whose pattern is swapped
 * on each call and which is rebuilt when the default locale changes. formatRelative shows a fixed
 * string for times under a minute old and the platform's relative span otherwise.
 */
package com.dravedor.loandebt.util;

import android.text.format.DateUtils;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    private static SimpleDateFormat formatter;
    private static Locale formatLocale;

    public static String formatRelative(long time) {
        long diff = System.currentTimeMillis() - time;

        // Also true for future times, since diff is then negative.
        if (diff < 60 * 1000) {
            return AppResources.getString(R.string.just_now);
        }

        // Для "1 min ago", "2 days ago" и т.д. — используем системный
        return DateUtils.getRelativeTimeSpanString(time).toString();
    }

    /**
     * @param withTime If true, returns date with time, otherwise just date.
     */
    public static String formatDateTime(long time, boolean withTime) {
        String pattern;

        // Gives day, short month, year and weekday; ", HH:mm" is appended when withTime is set.
        pattern = "d MMM yyyy, E";

        if (withTime)
            pattern += ", HH:mm";

        return format(pattern, time);
    }

    public static String formatShortDate(long time) {
        return format("dd.MM.yy", time);
    }

    public static String formatToday() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    public static String formatIsoDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String format(String pattern, long time) {
        Locale locale = Locale.getDefault();
        if (formatter == null || formatLocale != locale) {
            formatter = new SimpleDateFormat(pattern, locale);
            formatLocale = locale;
        }
        // applyPattern runs on every call, because the cached formatter keeps whatever pattern the
        // previous caller set.
        formatter.applyPattern(pattern);
        return formatter.format(Long.valueOf(time));
    }

    public static String formatTime(long time, boolean withSeconds) {
        String pattern = "HH:mm";
        if (withSeconds) {
            pattern += ":ss";
        }
        return format(pattern, time);
    }

    public static String formatIsoDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }
}
