/*
 * Butter Knife binding for one contact row. It fills the holder's three text views and its "more"
 * button from the row view by id. A missing id throws with the quoted field name. unbind does
 * nothing, since the binding keeps no reference to the holder.
 */
package com.dravedor.loandebt.view.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public class ContactsAdapter$Holder_ViewBinding implements Unbinder {
    public ContactsAdapter$Holder_ViewBinding(ContactsAdapter.Holder target, View source) {
        target.tvName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field \'tvName\'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.textViewValue, "field \'tvTotal\'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.textViewComment, "field \'tvComment\'", TextView.class);
        // The button is bound as a plain View, so its concrete class is not checked.
        target.viewMore = Utils.findRequiredView(source, R.id.buttonMore, "field \'viewMore\'");
    }

    @Override
    public void unbind() {
        // The binding keeps no reference to the holder, so there is nothing to release.
    }
}
