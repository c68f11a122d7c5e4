/*
 * Minimal handle for anything that can be shown and dismissed.
 */
package com.dravedor.loandebt.view.dialog;

public interface DialogHandle {
    void dismiss();
    void show();
}
