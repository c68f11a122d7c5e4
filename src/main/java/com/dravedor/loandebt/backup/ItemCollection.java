/*
 * Holds FileEntry records that round-trip through Gson JSON. add, contains and removeByName match
 * on title. findByKey and containsKey match on subtitle, and containsKey compares it with the
 * normalized file name of a path.
 */
package com.dravedor.loandebt.backup;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import com.dravedor.loandebt.drive.FileEntry;
import com.dravedor.loandebt.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemCollection {

    private final List<FileEntry> items = new ArrayList<>();

    private ItemCollection() {}

    @Nullable
    private FileEntry findByName(@NonNull String name) {
        for (FileEntry e : items)
            if (e.title.equals(name))
                return e;
        return null;
    }

    @Nullable
    FileEntry findByKey(String key) {
        for (FileEntry e : items)
            if (e.subtitle.equals(key))
                return e;
        return null;
    }

    // factories ////////////////////////////////////////////////////////


    @NonNull
    static ItemCollection fromJson(String json) {
        if(json == null || json.length() == 0)
            return new ItemCollection();
        return new Gson().fromJson(json, ItemCollection.class);
    }


    ///////////////////////////////////////////////////////////////////

    void add(FileEntry entry) {
        // An entry whose title is already present is ignored, so titles stay unique and
        // removeByName has at most one entry to remove.
        if(!contains(entry))
            items.add(entry);
    }

    public void clear() {
        items.clear();
    }

    public boolean contains(@NonNull FileEntry entry) {
        return findByName(entry.title) != null;
    }

    public boolean containsKey(@NonNull String name) {
        // The path is cut to its file name and normalized with the same BackupEntry.normalizeName
        // that Candidate uses for keys, so a full path and a bare name of the same file give the
        // same key.
        name = BackupEntry.normalizeName(FileUtils.getFileName(name));
        return findByKey(name) != null;
    }

    public boolean removeByName(@NonNull String name) {
        FileEntry entry = findByName(name);
        if(entry != null) {
            items.remove(entry);
            return true;
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////

    String toJson() {
        return new Gson().toJson(this);
    }
}
