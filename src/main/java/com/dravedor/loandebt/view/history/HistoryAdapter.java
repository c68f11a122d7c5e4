/*
 * Cursor-backed adapter for the history list. newView inflates a history_item row with a holder in
 * its tag, and bindView fills the row from the cursor's name, date, comment and value columns.
 * Each row's more button reports the row position and the button itself to the click callback
 * given by the owner. release drops that callback.
 */
package com.dravedor.loandebt.view.history;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.callback.BiAction;
import com.dravedor.loandebt.db.EntryColumns;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.util.DateFormats;

public class HistoryAdapter extends CursorAdapter implements Releasable {
    private BiAction<Integer, View> itemClickListener;

    HistoryAdapter(Context context, BiAction<Integer, View> clickListener) {
        // The adapter starts with no cursor and so shows no rows until the owner supplies one
        // through changeCursor.
        super(context, null, 0);
        itemClickListener = clickListener;
    }

    //---- Releasable
    @Override
    public void release() {
        itemClickListener = null;
    }

    //------ CursorAdapter
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                    .inflate(R.layout.history_item, parent, false);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.nameView.setVisibility(View.VISIBLE);

        String name = cursor.getString(EntryColumns.NAME);
        holder.nameView.setText(name);

        long timestamp = cursor.getLong(EntryColumns.DATE);
        String date = DateFormats.formatDateTime(timestamp, true);
        String comment = cursor.getString(EntryColumns.COMMENT);
        // A non-empty comment gets three leading spaces to set it apart from the date; for
        // example, date text D with comment "rent" shows as D + "   rent". An empty comment leaves
        // the date alone.
        if(!comment.isEmpty()) comment = "   " + comment;
        holder.commentView.setText(date + comment);

        long total = cursor.getLong(EntryColumns.VALUE);
        MoneyFormat.setAmountText(holder.valueView, total);

        // The position is copied at bind time because the cursor moves on to other rows
        // afterwards. The listener is reassigned on every bind, so a recycled row always reports
        // its current position.
        final int pos = cursor.getPosition();

        View v = holder.moreButton;
        holder.moreButton.setOnClickListener(view1 -> {
           itemClickListener.accept(pos, v);
        });
    }


    //=============================================== nested
    private static class ViewHolder
    {
        TextView nameView;
        TextView valueView;
        TextView commentView;
        View moreButton;

        ViewHolder(View view)
        {
            nameView = view.findViewById(R.id.textViewName);
            valueView = view.findViewById(R.id.textViewValue);
            commentView = view.findViewById(R.id.textViewComment);
            moreButton = view.findViewById(R.id.buttonMore);
        }
    }
}
