/*
 * Binds a WhatsNewAdapter.Holder's three TextView fields to views looked up by id inside the given
 * item view, using ButterKnife's required-view lookup, which fails if an id is absent or the view
 * is not a TextView.
 */
package com.dravedor.loandebt.view.whatsnew;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public class WhatsNewAdapter$Holder_ViewBinding implements Unbinder {
    public WhatsNewAdapter$Holder_ViewBinding(WhatsNewAdapter.Holder target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'tvDate'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
