/*
 * Message dialog whose setters only store the title and message. createDialog applies them when it
 * builds the dialog and adds a single OK button that dismisses it. Setting text after the dialog
 * has been built does not change the dialog that already exists.
 */
package com.dravedor.loandebt.view;

import android.view.View;

import com.dravedor.loandebt.presenter.EmptyPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class MessageDialogView extends BaseDialogView<EmptyPresenter> implements MessageContract {
    
    private String title;
    private String message;
    
    private int titleRes;
    private int messageRes;
    
    public MessageDialogView(EmptyPresenter presenter) {
        super(presenter);
    }
    
    @Override
    public void setTitle(int titleRes) {
        this.titleRes = titleRes;
    }
    
    @Override
    public void setTitle(CharSequence text) {
        // The text is stored as a String. A null clears the text but leaves any resource id in
        // place, and that id still takes precedence.
        this.title = text != null ? text.toString() : null;
    }
    
    @Override
    public void setMessage(int messageRes) {
        this.messageRes = messageRes;
    }
    
    @Override
    public void setMessage(CharSequence text) {
        this.message = text != null ? text.toString() : null;
    }
    
    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        // A resource id, when set, takes precedence over plain text
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        else {
            builder.setTitle(title);
        }
        if (messageRes != 0) {
            builder.setMessage(messageRes);
        }
        else {
            builder.setMessage(message);
        }
        builder.setOnViewInflated(this::bindMessageDialog);
        // The OK label is a literal string, not a string resource.
        builder.setPositiveButton("OK", this::dismiss);
        return builder.build();
    }
    
    public void bindMessageDialog(View view) {
    }
}
