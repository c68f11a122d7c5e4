/*
 * Shows a message against a view along with an undo action.
 */
package com.dravedor.loandebt.view.snackbar;

import android.view.View;

import com.dravedor.loandebt.callback.Action;

public interface SnackbarView {
    void show(View anchorView, String message, Action undoAction);
}
