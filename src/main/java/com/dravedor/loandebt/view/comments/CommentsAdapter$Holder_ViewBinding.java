package com.dravedor.loandebt.view.comments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

/**
 * Looks up both holder views in the row; a layout missing either id fails here with the quoted
 * field name.
 */
public class CommentsAdapter$Holder_ViewBinding implements Unbinder {
    public CommentsAdapter$Holder_ViewBinding(CommentsAdapter.Holder target, View source) {
        target.tvText = Utils.findRequiredViewAsType(source, R.id.text, "field \'tvText\'", TextView.class);
        target.btnRemove = Utils.findRequiredView(source, R.id.buttonRemove, "field \'btnRemove\'");
    }

    @Override
    public void unbind() {
        // The binding keeps no reference to the holder, so there is nothing to release.
    }
}
