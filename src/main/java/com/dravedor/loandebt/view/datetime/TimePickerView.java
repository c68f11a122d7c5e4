/*
 * Shows a 24-hour time picker dialog for the time picker presenter. The presenter sets the shown
 * time through showTime. Pressing Choose reads the picker and passes the hour and minute to
 * onConfirm, and Cancel calls onCancel. The picker is bound while the dialog is built, and the
 * presenter is attached only after that.
 */
package com.dravedor.loandebt.view.datetime;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppEnv;
import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.TimePickerPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class TimePickerView extends BaseDialogView<TimePickerPresenter> implements TimeView {

    @BindView(R.id.timePicker)
    TimePicker timePicker;

    public TimePickerView(TimePickerPresenter presenter) {
        super(presenter);
    }

    @TargetApi(23)
    private void saveTime() {
        int hour,minute;
        // The getHour and getMinute getters arrived in API 23; on older platforms the older
        // getCurrentHour and getCurrentMinute getters return the same values.
        if (AppEnv.getMarshmallowOrLater()) {
            hour=this.timePicker.getHour();
            minute=this.timePicker.getMinute();
        } else {
            hour=this.timePicker.getCurrentHour();
            minute=this.timePicker.getCurrentMinute();
        }
        this.presenter.onConfirm(hour,minute);
    }
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // This affects only the display; the hour read back is 0 to 23 either way, so 3 PM arrives
        // as 15.
        this.timePicker.setIs24HourView(Boolean.TRUE);
        // Attached after binding, so a showTime call made during attach finds the picker set.
        presenter.attachView(this);
    }


    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.time_setup);
        builder.setLayout(R.layout.dialog_time_picker);
        builder.setOnViewInflated(v -> {
            initView(v);
        });
        // A non-null action means the builder does not dismiss on this tap; the dialog stays open
        // until the presenter closes it.
        builder.setPositiveButton(AppResources.getString(R.string.choose), () -> {
            saveTime();
        });
        builder.setNegativeButton(AppResources.getString(R.string.cancel), () -> {
            presenter.onCancel();
        });
        return builder.build();
    }

    @TargetApi(23)
    @Override
    public void showTime(int hour, int minute) {
        // Uses the same API split as saveTime, so the setter and getter pairs always match on a
        // device.
        if (AppEnv.getMarshmallowOrLater()) {
            this.timePicker.setHour(hour);
            this.timePicker.setMinute(minute);
        } else {
            this.timePicker.setCurrentHour(hour);
            this.timePicker.setCurrentMinute(minute);
        }
    }
}
