/*
 * Fills CalendView's three bound fields from the inflated layout. Each lookup is required, so a
 * missing id or wrong widget type fails at bind time. unbind does nothing; the fields are cleared
 * only by CalendView.release.
 */
package com.dravedor.loandebt.view.datetime;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class CalendView_ViewBinding implements Unbinder {
    public CalendView_ViewBinding(CalendView target, View view) {
        target.calendar = Utils.findRequiredViewAsType(view,
            R.id.calendarView, "field 'calendar'", CalendarView.class);
        target.layTimePicker = Utils.findRequiredView(view, R.id.layTimePicker, "field 'layTimePicker'");
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.textViewTime, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
