/*
 * List adapter for the contact filter dialog. It renders each contact's name and total into a
 * history_filter_item row and reuses rows through a holder kept in each view's tag.
 */
package com.dravedor.loandebt.view.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.data.debt.NamedTotal;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.widget.ItemListAdapter;

public final class FilterAdapter extends ItemListAdapter<NamedTotal> {
    public FilterAdapter(Context context, NamedTotal[] items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // holder stays null unless the row is inflated here; a recycled row passed in as view
        // already carries its holder in the tag from an earlier call.
        ViewHolder holder = null;
        if (view == null) {
            Context context = parent.getContext();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.history_filter_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        if (holder == null) {
            holder = (ViewHolder) view.getTag();
        }

        //---- Contacts
        NamedTotal contact = getItem(position);
        holder.labelView.setText(contact.name);
        // The total is rendered into the value view by MoneyFormat rather than set as plain text.
        MoneyFormat.setAmountText(holder.valueView, contact.total);

        return view;
    }


    //---------------------------- nested
    private static class ViewHolder {
        TextView labelView;
        TextView valueView;

        ViewHolder(View view) {
            labelView = view.findViewById(R.id.tvText);
            valueView = view.findViewById(R.id.tvValue);
        }
    }
}
