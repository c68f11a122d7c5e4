/*
 * Binds TimePickerView's picker field to the required timePicker view, failing at bind time if it
 * is missing or has the wrong type; unbind does nothing.
 */
package com.dravedor.loandebt.view.datetime;

import android.view.View;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class TimePickerView_ViewBinding implements Unbinder {

    public TimePickerView_ViewBinding(TimePickerView target, View view) {
        target.timePicker = Utils.findRequiredViewAsType(view, R.id.timePicker,
            "field 'timePicker'", TimePicker.class);
    }

    @Override
    public void unbind() {
    }
}
