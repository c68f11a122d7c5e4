/*
 * Shows an undo snackbar, caching the instance and reusing it as long as calls keep the same
 * anchor view.
 */
package com.dravedor.loandebt.view.snackbar;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.Action;

public final class SnackbarViewImpl implements SnackbarView {
    private View anchorView;
    private Snackbar snackbar;

    private Snackbar createSnackbar(View root, String msg) {
        // A custom duration of 5000 ms, passed where Snackbar also accepts its LENGTH_ constants.
        int duration = 5000;
        Snackbar snackbar = Snackbar.make(root, msg, duration);

        View layout = snackbar.getView();
        TextView textView = layout.findViewById(R.id.snackbar_text);
        textView.setTextColor(AppResources.getColor(R.color.text));
        return snackbar;
    }

    @Override
    public void show(View view, String msg, Action undoAction) {
        // A new snackbar is built only on the first call or when the anchor changes. A reused one
        // gets its text and undo action reset below, so each call shows its own message and
        // action.
        if (snackbar == null || view != anchorView) {
            snackbar = createSnackbar(view, msg);
        }
        snackbar.setText(msg);
        snackbar.setAction(R.string.undo, v -> undoAction.call());
        snackbar.show();
        this.anchorView = view;
    }
}
