/*
 * Base for presenter-backed dialog views. A subclass supplies createDialog, and show and dismiss
 * keep the real dialog in step with the base view's shown state. release dismisses the dialog and
 * drops it, so the next show builds it afresh. The title and message setters pass straight to the
 * current dialog, so they need a dialog created by an earlier show and not yet released.
 */
package com.dravedor.loandebt.view.dialog;

import com.dravedor.loandebt.presenter.Presenter;
import com.dravedor.loandebt.view.BasePresenterView;

/**
 * Creates the dialog lazily on the first show() and again after each release().
 */
public abstract class BaseDialogView<TPresenter extends Presenter>
    extends BasePresenterView<TPresenter> implements DialogWindow {
    protected DialogWindow dialog;

    public BaseDialogView(TPresenter presenter) {
        super(presenter);
    }

    private void ensureDialog() {
        if(this.dialog == null) {
            this.dialog=createDialog();
        }
    }

    @Override
    public void release() {
        super.release();
        if(dialog != null) {
            // Dismissing through the wrapper also hides the keyboard and marks the dialog
            // cancelled before the reference is dropped.
            dialog.dismiss();
            dialog = null;
        }
    }


    protected abstract DialogWindow createDialog();

    @Override
    public void setMessage(int resId) {
        dialog.setMessage(resId);
    }

    @Override
    public void setMessage(CharSequence string) {
        dialog.setMessage(string);
    }

    @Override
    public void setTitle(int resId) {
        dialog.setTitle(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }


    /**
     * Also tells the presenter, through the base view, that the dialog is hidden.
     */
    @Override
    public void dismiss() {
        // The dialog object is kept, so a later show reuses it instead of building a new one.
        dialog.dismiss();
        super.hide();
    }

    @Override
    public void show() {
        ensureDialog();
        // If createDialog returned null, nothing is shown and the base view is not told that it is
        // showing.
        if (dialog == null) return;
        dialog.show();
        // The base view is told only after the dialog itself is on screen.
        super.show();
    }
}
