/*
 * Shows at most one custom toast at a time, inflated from R.layout.toast with the inflater that
 * AppUi.attach provides. Each new toast cancels the previous one, and the last one shown is kept
 * in a static field so that cancelToast and reset can dismiss it. After reset, showing does
 * nothing until an inflater is set again.
 */
package com.dravedor.loandebt;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastHelper {
    private static Toast toast;
    private static LayoutInflater layoutInflater;

    public static void reset() {
        if (toast != null) toast.cancel();
        toast = null;
        layoutInflater = null;
    }

    private static Context getAppContext() {
        return AppResources.getAppContext();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void setInflater(LayoutInflater inflater) {
        layoutInflater = inflater;
    }

    public static void showToastResource(int messageId) {
        showToastText(AppResources.getString(messageId));
    }

    public static void showToastText(String messageText) {
        // Mode 0 gives the short duration, and no title is shown.
        showTitledToast(null, messageText, 0);
    }

    public static void showTitledToast(String titleText, String messageText, int mode) {
        cancelToast();
        // The previous toast is cancelled even when nothing new can be shown.
        if (layoutInflater == null) return;

        // Modes 0 and 1 become the short and long durations before setDuration. Any other mode is
        // passed unchanged.
        switch (mode) {
            case 0:
                mode = Toast.LENGTH_SHORT;
                break;
            case 1:
                mode = Toast.LENGTH_LONG;
                break;
        }

        final View view = layoutInflater.inflate(R.layout.toast, null);
        final TextView titleTextView = view.findViewById(R.id.title);

        // A null or empty title hides the title view, so only the message is shown.
        if (titleText == null || titleText.length() <= 0)
            titleTextView.setVisibility(View.GONE);
        else
            titleTextView.setText(titleText);

        final TextView textView = view.findViewById(R.id.text);
        textView.setText(messageText);

        // Uses the application context from AppResources rather than the activity.
        final Toast toast = new Toast(getAppContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(mode);
        toast.setView(view);
        toast.show();

        // The local variable shadows the field, so the class name is needed to store the toast.
        ToastHelper.toast = toast;
    }

    public static void showLongToastResource(int messageId) {
        showLongToastText(AppResources.getString(messageId));
    }

    public static void showLongToastText(String toastText) {
        showTitledToast(null, toastText, 1);
    }
}
