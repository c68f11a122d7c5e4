/*
 * Presenter for a time picker dialog: cancel and confirm both dismiss the view, and confirm then
 * passes hour and minute to the listener if one is set.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.callback.BiAction;
import com.dravedor.loandebt.view.datetime.TimeView;

public final class TimePickerPresenter extends BasePresenter<TimeView> {
    private BiAction<Integer, Integer> resultListener;

    public void setResultListener(BiAction<Integer, Integer> resultListener) {
        this.resultListener = resultListener;
    }

    public void onCancel() {
        getViewOrNull().dismiss();
    }

    public void onConfirm(int hour, int minute) {
        getViewOrNull().dismiss();

        if (resultListener != null) {
            resultListener.accept(hour, minute);
        }
    }
}
