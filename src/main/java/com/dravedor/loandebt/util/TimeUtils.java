/*
 * Reads the hour and minute from a timestamp in the device's default time zone using Calendar, and
 * writes a formatted date into a view's tvDate text.
 */
package com.dravedor.loandebt.util;

import android.view.View;
import android.widget.TextView;

import com.dravedor.loandebt.R;

import java.util.Calendar;

public final class TimeUtils {
    public static int getHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // HOUR_OF_DAY gives 0–23, so 14:05 gives 14 rather than 2.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MINUTE);
    }

    public static void bindDate(View root, long time) {
        TextView tvDate = root.findViewById(R.id.tvDate);
        String formatted = DateFormats.format("dd MMM yyyy", time);
        tvDate.setText(formatted);
    }


}
