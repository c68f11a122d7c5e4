/*
 * Shows a calendar dialog whose date taps, time-row taps and Done or Cancel presses go straight to
 * the date-time presenter. The presenter pushes the date, time and calendar options back through
 * the contract setters. The dialog comes from AlertDialogBuilder, which calls initView on the
 * inflated layout while building. initView binds the views before attaching the presenter, so the
 * presenter's first calls find them set.
 */
package com.dravedor.loandebt.view.datetime;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppEnv;
import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.DateTimePresenter;
import com.dravedor.loandebt.util.DateFormats;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

import java.util.Calendar;

/**
 * Calendar dialog with a time row. Its views are bound in initView, which runs during build(), so
 * the setters work only between show() and release().
 */
public final class CalendView extends BaseDialogView<DateTimePresenter> implements
    CalendarViewContract {

    @BindView(R.id.calendarView)
    CalendarView calendar;
    @BindView(R.id.textViewTime)
    TextView tvTime;
    @BindView(R.id.layTimePicker)
    View layTimePicker;

    public CalendView(DateTimePresenter presenter) {
        super(presenter);
    }

    @Override
    public void showDate(long date) {
        calendar.setDate(date);
        this.tvTime.setText(DateFormats.formatTime(date,false));
    }

    public void initView(View view) {
        ButterKnife.bind(this, view);
        this.calendar
            .setOnDateChangeListener((calendarView, year, month, day) -> {
                // CalendarView reports the month zero-based, so January arrives as 0 and the value
                // is passed on unchanged.
                this.presenter.setDate(year, month, day);
            });
        layTimePicker.setOnClickListener(v -> {
            this.presenter.onPickTime();
        });
        // Attaching last means any setter the presenter calls from attachView runs on views that
        // are already bound.
        this.presenter.attachView(this);
    }


    /**
     * The base release dismisses and drops the dialog. The view references are dropped too, and
     * the next show() rebuilds the dialog and binds them again.
     */
    @Override
    public void release() {
        super.release();
        this.calendar = null;
        this.tvTime = null;
        this.layTimePicker = null;
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setLayout(R.layout.dialog_calendar);
        // The hook runs inside build(), before the dialog is created, so the fields are bound once
        // createDialog returns.
        builder.setOnViewInflated(this::initView);
        // The action is non-null, so the builder does not dismiss on this tap; closing is left to
        // the presenter.
        builder.setPositiveButton(AppResources.getString(R.string.done), () -> {
            this.presenter.onOk();
        });
        builder.setNegativeButton(AppResources.getString(R.string.cancel), () -> {
            this.presenter.onCancel();
        });
        return builder.build();
    }

    @Override
    public void setWeekNumberVisible(boolean weekNumberVisible) {
        calendar.setShowWeekNumber(weekNumberVisible);
    }

    @Override
    public void showTime(int hourOfDay, int minute) {
        // Pads each part to two digits, so hour 9 and minute 5 give "09:05", while 14 and 30 give
        // "14:30".
        String aTime = ((hourOfDay < 10) ? "0" + hourOfDay : hourOfDay + "") + ":"
            + ((minute < 10) ? "0" + minute : minute + "");
        this.tvTime.setText(aTime);
    }

    @Override
    public void setMondayFirst(boolean mondayFirst) {
        // Below SDK 24 nothing is changed and the widget keeps its own first weekday.
        if (AppEnv.isSdkAtLeast(24)) {
            calendar.setFirstDayOfWeek(mondayFirst ?
                Calendar.MONDAY :
                Calendar.SUNDAY);
        }

    }
}
