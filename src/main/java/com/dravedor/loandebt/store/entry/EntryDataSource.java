/*
 * Contract for reading and changing stored entries by id or name, plus a search text that the
 * implementation applies when querying entries.
 */
package com.dravedor.loandebt.store.entry;

import com.dravedor.loandebt.query.QueryCallback;

import java.util.List;

public interface EntryDataSource {
    void deleteByNameExceptTime(String name, long time);
    void renameEntries(String from, String to);
    void clearAll();
    Entry findByName(String name);
    void updateEntry(Entry entry);
    void deleteByName(String name);
    void updateEntryById(long id, long time, long value, String comment);
    long insertEntry(String name, long time, long val, String comment);
    String getSearchText();
    int count();
    void queryEntries(String condColumn, QueryCallback callback);
    void deleteById(long id);
    void setSearchText(String text);
    Entry getItem(int pos);
    List<Entry> getAll();
}
