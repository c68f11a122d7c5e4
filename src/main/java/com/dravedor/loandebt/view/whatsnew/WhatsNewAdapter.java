/*
 * Feeds a list widget with NewsItem rows held in a private array rather than in ArrayAdapter's own
 * list: getCount and getItem read that array, and setItems replaces it and triggers a refresh.
 * getView inflates whatsnew_item only when no recycled view is given, keeps a Holder in the view's
 * tag, and fills title, date and content from the item at that position. Every row is reported as
 * disabled.
 */
package com.dravedor.loandebt.view.whatsnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.store.whatsnew.NewsItem;

public class WhatsNewAdapter extends ArrayAdapter<NewsItem> {

    private NewsItem[] items;

    public WhatsNewAdapter(Context context) {
        super(context, 0);
        // Starts empty so getCount returns 0 until setItems is called.
        items = new NewsItem[0];
    }

    @Override
    public boolean isEnabled(int position) {
        return false; // block all to do it unclicked
    }

    @Override
    public NewsItem getItem(int position) {
        return items[position];
    }

    public void setItems(NewsItem[] items) {
        // The array is copied shallowly, so later writes to the caller's array do not reach the
        // rows until setItems runs again; a null argument throws NullPointerException.
        this.items = items.clone();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WhatsNewAdapter.Holder holder = null;

        if (convertView == null) {
            // attachToRoot is false so the list attaches the row itself, while the parent still
            // supplies the layout params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.whatsnew_item, parent, false);
            holder = new WhatsNewAdapter.Holder(convertView);
            convertView.setTag(holder);
        }
        // A recycled convertView already carries the Holder stored in its tag when it was first
        // inflated, so the id lookups run once per view.
        if (holder == null) holder = (WhatsNewAdapter.Holder) convertView.getTag();

        NewsItem item = getItem(position);

        holder.tvTitle.setText(item.title);
        holder.tvDate.setText(item.date);
        holder.tvContent.setText(item.content);

        return (convertView);
    }

    static class Holder {
        @BindView(R.id.textViewTitle)
        TextView tvTitle;
        @BindView(R.id.textViewDate)
        TextView tvDate;
        @BindView(R.id.textViewContent)
        TextView tvContent;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
