/*
 * Cursor-backed list of contacts that can hide rows whose total is zero. It is built with no
 * cursor, so rows appear only after one is supplied through CursorAdapter. When showZeroBalance is
 * off, getItemViewType reads each row's total and marks zero rows as type 1. newView and bindView
 * then give those rows an empty Space instead of a contact_item. Normal rows show the name and the
 * total, and the comment only when it is non-empty and the total is non-zero. The "more" button
 * reports the row position and the button itself to itemCallback. release drops that callback.
 */
package com.dravedor.loandebt.view.contacts;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.callback.BiAction;
import com.dravedor.loandebt.data.debt.DebtQueries;
import com.dravedor.loandebt.db.Columns;
import com.dravedor.loandebt.money.MoneyFormat;

public class ContactsAdapter extends CursorAdapter implements Releasable {
    /**
     * Defaults to true, so every row is shown and getItemViewType never reads the cursor.
     */
    private boolean showZeroBalance = true;
    private BiAction<Integer, View> itemCallback;

    public ContactsAdapter(Context context, BiAction<Integer, View> itemCallback) {
        super(context, null, 0);
        this.itemCallback = itemCallback;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view;
        // Type-1 rows get a bare Space with no holder tag, which is why bindView returns early for
        // them.
        if (getItemViewType(cursor.getPosition()) == 1) {
            view = new Space(context);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false);
            view.setTag(new Holder(view));
        }
        return view;
    }

    @Override
    public void release() {
        itemCallback = null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The position is captured now so the click reports the row this view was bound for.
        int index = cursor.getPosition();
        if (getItemViewType(index) == 1) {
            return;
        }
        Holder holder = (Holder) view.getTag();
        String name = cursor.getString(Columns.NAME);
        holder.tvName.setText(name);
        long value = cursor.getLong(Columns.TOTAL);
        MoneyFormat.setAmountText(holder.tvTotal, value);
        String comment = cursor.getString(Columns.COMMENT);
        int visibility;
        // For example, comment "rent" with total 0 is hidden, and an empty comment is hidden
        // whatever the total.
        if (comment.length() > 0 && value != 0) {
            holder.tvComment.setText(comment);
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        holder.tvComment.setVisibility(visibility);
        holder.viewMore.setOnClickListener(v -> {
            itemCallback.accept(index, holder.viewMore);
        });
    }

    public void setShowZeroBalance(boolean show) {
        // Skips the refresh when the value is unchanged, since rows would come out the same.
        if (show == showZeroBalance) {
            return;
        }
        showZeroBalance = show;
        notifyDataSetChanged();
    }

    // Type 1 marks a zero-balance row that is hidden behind an empty view.
    @Override
    public int getItemViewType(int position) {
        if (showZeroBalance) {
            return 0;
        }
        // The total is read from the current cursor at the given position, not from the cursor's
        // own current row.
        long total = DebtQueries.getTotalAt(getCursor(), position);
        return total == 0 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle Space rows and contact rows separately, so bindView never
        // gets a Space for a type-0 row.
        return 2;
    }

    static class Holder {
        @BindView(R.id.textViewName)
        TextView tvName;

        @BindView(R.id.textViewValue)
        TextView tvTotal;
        @BindView(R.id.textViewComment)
        TextView tvComment;
        @BindView(R.id.buttonMore)
        View viewMore;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
