/*
 * Dialog contract for the date-time presenter: it shows a date and a time, and sets the
 * week-number display and the first weekday.
 */
package com.dravedor.loandebt.view.datetime;

import com.dravedor.loandebt.presenter.DateTimePresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface CalendarViewContract extends DialogView<DateTimePresenter> {
    void showDate(long date);
    void setWeekNumberVisible(boolean isShowWeekNumber);
    void showTime(int hourOfDay, int minute);
    void setMondayFirst(boolean mondayFirst);
}
