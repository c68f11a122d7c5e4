/*
 * Fills the five AboutView fields from the inflated layout by id, with type checks for the two
 * TextViews. ButterKnife's findRequiredView methods throw if an id is absent, so the layout must
 * contain every id.
 */
package com.dravedor.loandebt.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class AboutView_ViewBinding implements Unbinder {
    
    public AboutView_ViewBinding(AboutView target, View source) {
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.textViewVersion, "field 'tvVersion'", TextView.class);
        target.tvCopyright =
                Utils.findRequiredViewAsType(source, R.id.textViewCopyright, "field 'tvCopyright'", TextView.class);
        target.email = Utils.findRequiredView(source, R.id.textViewEmail, "field 'email'");
        target.rateUs = Utils.findRequiredView(source, R.id.layStars, "field 'rateUs'");
        target.whatsNew = Utils.findRequiredView(source, R.id.textViewWhatsNew, "field 'whatsNew'");
    }

    /**
     * unbind does nothing, so the bound views stay referenced by the target after unbinding.
     */
    @Override
    public void unbind() {
    }
}
