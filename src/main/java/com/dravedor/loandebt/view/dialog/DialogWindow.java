/*
 * Adds title and message setters, by resource id or text, to a showable, dismissable dialog
 * handle.
 */
package com.dravedor.loandebt.view.dialog;

public interface DialogWindow extends DialogHandle {

    void setTitle(int title);

    void setTitle(CharSequence title);

    void setMessage(int msg);

    void setMessage(CharSequence msg);

}
