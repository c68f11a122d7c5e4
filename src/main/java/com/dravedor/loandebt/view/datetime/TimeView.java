/*
 * Dialog contract for the time picker presenter, which shows a chosen hour and minute.
 */
package com.dravedor.loandebt.view.datetime;

import com.dravedor.loandebt.presenter.TimePickerPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface TimeView extends DialogView<TimePickerPresenter> {
    void showTime(int hourOfDay, int minute);
}
