package com.dravedor.loandebt.util;

import java.util.Calendar;

public final class DateUtil {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * The local calendar day of a time, counted from 1970-01-01.
     */
    public static int toDayNumber(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return (int) Math.floorDiv(time + offset, DAY);
    }

    /**
     * Makes text safe inside a quoted backup field: the escaped text holds no quote and no line
     * break. unescape is its exact inverse.
     */
    public static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\q").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static String unescape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char next = s.charAt(++i);
                sb.append(next == 'q' ? '"' : next == 'n' ? '\n' : next == 'r' ? '\r' : next);
            } else
                sb.append(c);
        }
        return sb.toString();
    }
}
