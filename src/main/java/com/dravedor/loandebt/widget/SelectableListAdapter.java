/*
 * String list adapter that shows each item in one text view and draws the row at the selected
 * position in bold.
 */
package com.dravedor.loandebt.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedor.loandebt.R;

public final class SelectableListAdapter extends ItemListAdapter<String> {
    /**
     * -1 matches no row, so nothing is bold until a position is set.
     */
    private int selectedPosition=-1;

    public SelectableListAdapter(Context context, String[] items) {
        super(context, items);
    }

    public void setSelectedPosition(int position) {
        selectedPosition=position;
        // Every visible row rebinds, so the bold typeface moves to the new position.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;

        // A row is inflated only when no recycled view is given; its ViewHolder is kept in the
        // tag, so recycled rows skip findViewById.
        if (convertView==null) {
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            convertView=inflater.inflate(R.layout.simple_list_view_item, parent, false);

            holder=new ViewHolder(convertView);

            convertView.setTag(holder);
        }

        if (holder==null) {
            holder=(ViewHolder)convertView.getTag();
        }

        String item=getItem(position);

        holder.label.setText(item);
        // The typeface is set on every bind because a recycled view keeps its previous row's
        // style. With selectedPosition 2, row 2 is bold and rows 0, 1 and 3 are normal.
        holder.label.setTypeface(null, (position==selectedPosition)? Typeface.BOLD:Typeface.NORMAL);

        return convertView;
    }

    private static class ViewHolder {
        TextView label;

        ViewHolder(View view) {
            label=view.findViewById(R.id.textView);
        }
    }
}
