/*
 * Array adapter that keeps items in its own list and answers count and lookup from that list.
 */
package com.dravedor.loandebt.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ItemListAdapter<T> extends ArrayAdapter<T> {
    private final ArrayList<T> items=new ArrayList<>();

    /**
     * The array goes both to ArrayAdapter and into items. Later add, addAll and clear change only
     * items and do not notify, so callers must call notifyDataSetChanged.
     */
    public ItemListAdapter(Context context, T[] objects) {
        super(context, 0, objects);
        Collections.addAll(items, objects);
    }

    @Override
    public void add(T object) {
        items.add(object);
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        items.addAll(collection);
    }

    @Override
    public void addAll(T... items) {
        Collections.addAll(this.items, items);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount minus one.
        return items.get(position);
    }
}
