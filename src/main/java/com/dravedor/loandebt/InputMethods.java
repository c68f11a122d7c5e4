/*
 * Shows and hides the soft keyboard through an InputMethodManager obtained in init. Every method
 * returns without effect while that manager is unset, whether before init or after reset.
 * AppUi.attach calls init, and AppUi.reset calls reset.
 */
package com.dravedor.loandebt;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class InputMethods {
    private static InputMethodManager inputMethodManager;

    public static void reset() {
        inputMethodManager = null;
    }

    public static void hideKeyboard(View view) {
        if (inputMethodManager == null) return;
        // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
        if (view != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                                                       InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void init(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(View view) {
        if (inputMethodManager == null) return;
        if (view != null) {
            view.requestFocus();
            if (view instanceof EditText) {
                final EditText editText = (EditText) view;
                // Moves the cursor after the last character before the keyboard opens.
                editText.setSelection(editText.getText().length());
            }
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboardForEdit(EditText editText, boolean seek) {
        if (inputMethodManager == null)
            return;
        if (editText != null) {
            editText.requestFocus();
            // When seek is false, the current cursor position is kept.
            if (seek)
                editText.setSelection(editText.getText().length());
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
