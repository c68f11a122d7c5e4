/*
 * Shows a list of comment strings, keeping them in its own array rather than in ArrayAdapter's
 * storage, so getItem and getCount are overridden to read that array. setComments swaps in a new
 * array and refreshes the list. getView inflates comment_item only when it has no view to reuse,
 * and caches a Holder in the view's tag. On every bind it sets the text and rewires the remove
 * button so a tap hands the comment shown in that row to the remove callback.
 */
package com.dravedor.loandebt.view.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.ParamAction;

public class CommentsAdapter extends ArrayAdapter<String> {
    /**
     * Starts as an empty array so getCount returns 0 before any comments arrive.
     */
    private String[] comments = new String[]{};
    private ParamAction<String> removeCallback;

    CommentsAdapter(Context context) {
        // The resource id is 0 because getView inflates comment_item itself.
        super(context, 0);
    }

    @Override
    public String getItem(int position) {
        return comments[position];
    }

    void setRemoveCallback(ParamAction<String> callback) {
        removeCallback = callback;
    }

    /**
     * The array is kept as given and must be non-null, because getCount reads its length.
     */
    void setComments(String[] comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }
        // A recycled view already carries the Holder that was made when it was first inflated.
        if (holder == null)
            holder = (Holder) convertView.getTag();
        String comment = getItem(position);
        holder.tvText.setText(comment);
        // The listener is replaced on each bind; a reused row would otherwise remove the comment
        // it showed earlier.
        holder.btnRemove.setOnClickListener(v -> {
            if (removeCallback != null) {
                removeCallback.call(comment);
            }
        });
        return convertView;
    }

    static class Holder {
        @BindView(R.id.text)
        TextView tvText;
        @BindView(R.id.buttonRemove)
        View btnRemove;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
