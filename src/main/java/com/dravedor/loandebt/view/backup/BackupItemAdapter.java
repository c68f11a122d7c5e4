/*
 * Backs the backup list with one row per BackupEntry and keeps the entries unique by timestamp:
 * addAll and insert first drop any entry whose timestamp matches the incoming one. getView fills a
 * recycled row through a ViewHolder kept in the row's tag. It also wires the row's more button to
 * the listener from setItemClickListener, passing the row position and the clicked view.
 */
package com.dravedor.loandebt.view.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.BiAction;
import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.money.MoneyFormat;

import java.util.Collection;
import java.util.List;

public class BackupItemAdapter extends ArrayAdapter<BackupEntry> {
    /**
     * Called with the row position and the more button; while it is null, taps on that button do
     * nothing.
     */
    private BiAction<Integer, View> itemClickListener;

    BackupItemAdapter(Context context, int resource, List<BackupEntry> objects) {
        super(context, resource, objects);
        // With notify-on-change on, each add, remove and insert below refreshes the list on its
        // own.
        setNotifyOnChange(true);
        notifyDataSetChanged();
    }

    /**
     * Linear scan by timestamp that returns the first match, or null when no entry matches.
     */
    private BackupEntry findById(long id) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            BackupEntry backup = getItem(i);
            if (backup.timestamp == id) {
                return backup;
            }
        }
        return null;
    }

    @Override
    public void addAll(Collection<? extends BackupEntry> collection) {
        // A later duplicate replaces the earlier one and lands at the end: adding entries with
        // timestamps 5, 7, 5 leaves 7 followed by the second 5.
        for (BackupEntry backup : collection) {
            BackupEntry existing = findById(backup.timestamp);
            if (existing != null) {
                remove(existing);
            }
            add(backup);
        }
        notifyDataSetChanged();
    }

    @Override
    public void insert(BackupEntry object, int index) {
        BackupEntry existing = findById(object.timestamp);
        if (existing != null) remove(existing);
        // The entry with the same timestamp is removed before inserting, so index counts positions
        // after that removal.
        super.insert(object, index);
    }

    void setItemClickListener(BiAction<Integer, View> listener) {
        itemClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.backup_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        BackupEntry info = getItem(position);
        holder.dateView.setText(info.getDateLabel());
        holder.namesView.setText(String.valueOf(info.loanCount));
        holder.historyView.setText(String.valueOf(info.paymentCount));
        MoneyFormat.setAmountText(holder.plusView, info.totalAmount);
        MoneyFormat.setSignedAmountText(holder.minusView, info.totalPaid, MoneyFormat.SignMode.Minus);
        holder.cloudMark.setVisibility(info.uploaded ? View.VISIBLE : View.GONE);
        // Set again on each call so a recycled row reports its current position, not the one it
        // was created for.
        holder.moreButton.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.accept(position, v);
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView dateView;
        TextView minusView;
        TextView plusView;
        TextView namesView;
        TextView historyView;
        View moreButton;
        View cloudMark;

        ViewHolder(View row) {
            dateView = row.findViewById(R.id.textViewDate);
            namesView = row.findViewById(R.id.textViewNames);
            historyView = row.findViewById(R.id.textViewHistory);
            plusView = row.findViewById(R.id.textViewPlus);
            minusView = row.findViewById(R.id.textViewMinus);
            moreButton = row.findViewById(R.id.buttonMore);
            cloudMark = row.findViewById(R.id.inCloudMark);
        }
    }
}
