/*
 * Keeps name/state pairs that load from and save to JSON through Gson. setState adds or updates a
 * pair by name, removeEntry deletes one, and the two collectors copy out the pairs whose state is
 * 2 or 1. Only setState and removeEntry are synchronized.
 */
package com.dravedor.loandebt.backup;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class EntryRegistry {

    static class Entry {
        String name;
        int state;
    }

    private final List<Entry> entries = new ArrayList<>();

    private EntryRegistry() {}

    @Nullable
    private Entry findEntry(@NonNull String name) {
        for (Entry e : entries)
            if (e.name.equals(name))
                return e;
        return null;
    }

    // factories ////////////////////////////////////////////////////////

    @NonNull
    static EntryRegistry fromJson(String json) {
        // Null or empty JSON gives an empty registry instead of going through Gson.
        if(json == null || json.length() == 0)
            return new EntryRegistry();
        return new Gson().fromJson(json, EntryRegistry.class);
    }

    ///////////////////////////////////////////////////////////////////

    public synchronized Entry setState(@NonNull String name, int state) {
        Entry e = findEntry(name);
        // An unknown name is appended, so setState keeps at most one entry per name.
        if (e == null) {
            e = new Entry();
            e.name = name;
            entries.add(e);
        }
        e.state = state;
        return e;
    }


    public synchronized boolean removeEntry(@NonNull String name) {
        Entry e = findEntry(name);
        if (e != null) {
            entries.remove(e);
            return true;
        }
        return false;
    }

    /**
     * Appends to out without clearing it, and the added entries are the registry's own objects, so
     * changes to them change the registry.
     */
    void collectDeletions(@NonNull List<Entry> out) {
        for (Entry e : entries)
            if (e.state == 2)
                out.add(e);
    }

    void collectUploads(@NonNull List<Entry> out) {
        for (Entry e : entries)
            if (e.state == 1)
                out.add(e);
    }


    ///////////////////////////////////////////////////////////////////

    String toJson() {
        return new Gson().toJson(this);
    }
}
