/*
 * Edits a payoff comment in a dialog: the presenter can fill in the text, Save sends the text back
 * unmodified, and Cancel tells the presenter to drop it. Unlike the other dialogs here, it
 * attaches the presenter in its constructor, before the layout is inflated and commentInput is
 * found.
 */
package com.dravedor.loandebt.view.settings;

import android.view.View;
import android.widget.EditText;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.settings.PayoffCommentPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class PayOffCommentDialog
        extends BaseDialogView<PayoffCommentPresenter>
        implements CommentContract {

    private EditText commentInput;

    public PayOffCommentDialog(PayoffCommentPresenter controller) {
        super(controller);
        // Attached before createDialog runs, so the input field is not found yet at this point.
        controller.attachView(this);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.comment);
        builder.setLayout(R.layout.dialog_comment_payoff);
        builder.setOnViewInflated(this::initViews);
        builder.setPositiveButton(AppResources.getString(R.string.save),
                () -> presenter.confirm(commentInput.getText().toString()));
        builder.setNegativeButton(AppResources.getString(R.string.cancel), () -> presenter.cancel());
        builder.setOnShowListener(() -> InputMethods.showKeyboard(commentInput));

        return builder.build();
    }

    @Override
    public void setComment(String comment) {
        // Needs the layout inflated first, because commentInput stays null until initViews runs.
        commentInput.setText(comment);
    }

    public void initViews(View rootView) {
        // Looked up with findViewById instead of ButterKnife, searching only this dialog's root.
        commentInput = rootView.findViewById(R.id.editText);
    }
}
