/*
 * Stores entries through a QueryLoader on EntryColumns.CONTENT_URI, building each request with a
 * QueryBuilder and executing it at once. Writes return nothing except insertEntry, which returns
 * the new row id. The search text lives only in memory and affects only queryEntries. count and
 * getItem read the loader's held cursor, while findByName and getAll open their own and release or
 * close it.
 */
package com.dravedor.loandebt.store.entry;

import android.database.Cursor;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.db.EntryColumns;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.query.QueryBuilder;
import com.dravedor.loandebt.query.QueryCallback;
import com.dravedor.loandebt.query.QueryLoader;
import com.dravedor.loandebt.query.QueryResult;
import com.dravedor.loandebt.sort.SortSetting;

import java.util.ArrayList;
import java.util.List;

public final class EntryRepository implements EntryDataSource {
    private QueryLoader table;
    private HistoryListSettings settings;
    /**
     * Null means no search filter is applied.
     */
    private String searchText;

    public EntryRepository(HistoryListSettings settings) {
        this.settings = settings;
        this.table = new QueryLoader(EntryColumns.CONTENT_URI, AppResources.getContentResolver());
    }

    private Entry getEntryAt(Cursor cursor, int position){
        return CursorMapper.getEntry(cursor, position);
    }

    @Override
    public void deleteByNameExceptTime(String name, long time) {
        QueryBuilder req = table.delete();
        req.whereEquals("name", name);
        // Keeps only the row at the given time; for name "Ann" and time 100, every other "Ann" row
        // is deleted.
        req.andCondition("time", "!=", "" + time);
        req.execute();
    }

    @Override
    public void renameEntries(String beforeName, String name) {
        // Renames every row whose name equals beforeName.
        QueryBuilder req = table.update();
        req.setKeys("name");
        req.setValues(name);
        req.whereEquals("name", beforeName);
        req.execute();
    }

    @Override
    public void clearAll() {
        table.delete().execute();
    }

    @Override
    public Entry findByName(String name) {
        QueryBuilder req = table.select();
        req.whereEquals("name", name);
        // Descending _id puts the row with the highest id at position 0, so that row is the one
        // returned.
        req.orderBy(SortSetting.joinDescending("_id"));
        QueryResult result = req.execute();
        // Null when no row matches; the Entry holds copied values, so the result can be released
        // right after.
        Entry entry = getEntryAt(result.cursor, 0);
        result.release();
        return entry;
    }

    @Override
    public void updateEntry(Entry entry) {
        // Uses QueryBuilder's updateOrInsert mode with conditions on both name and time.
        QueryBuilder req = table.updateOrInsert();
        req.setKeys("name", "time", "value", "comment");
        req.setValues(entry.name, entry.time, entry.value, entry.comment);
        req.whereEquals("name", entry.name);
        req.whereEquals("time", entry.time+"");
        req.execute();
    }

    @Override
    public void deleteByName(String name) {
        QueryBuilder req = table.delete();
        req.whereEquals("name", name);
        req.execute();
    }

    @Override
    public void updateEntryById(long id, long time, long value, String comment) {
        QueryBuilder req = table.update();
        req.setKeys("time", "value", "comment");
        req.setValues(time, value, comment);
        req.whereEquals("_id", id+"");
        req.execute();
    }

    @Override
    public long insertEntry(String name, long time, long val, String comment) {
        QueryBuilder req = table.insert();
        req.setKeys("name", "time", "value", "comment");
        req.setValues(name, time, val, comment);
        return req.execute().rowId;
    }

    @Override
    public String getSearchText() {
        return searchText;
    }

    @Override
    public void queryEntries(String condColumn, QueryCallback callback){
        String label = settings.getOrderClause();
        QueryBuilder req = table.select();
        req.orderBy(label);
        String[] keys = {"name", "comment"};
        // A non-null search text takes precedence, and condColumn is then ignored.
        if(searchText != null) {
            // For search text "ann" this matches rows whose name or comment contains "ann".
            String val = "%"+searchText+"%";
            req.andCondition(keys[0], "like", val);
            req.orCondition(keys[1], "like", val);
            if(!searchText.equals("0")) {//numeric value
                long num = MoneyFormat.parseCentsFiltered(searchText, false);
                // If parsing yields, say, 1250, rows whose value contains the digits 1250 also
                // match; a result of 0 adds no value condition.
                if(num != 0) req.orCondition("value", "like", "%" + num + "%");
            }
        } else if(condColumn != null) req.whereEquals("name", condColumn);
        // Results arrive through the callback instead of a return value.
        req.executeWithCallback(callback);
    }

    @Override
    public void deleteById(long id){
        QueryBuilder req = table.delete();
        req.whereEquals("_id", id +"");
        req.execute();
    }

    @Override
    public void setSearchText(String text) {
        this.searchText = text;
    }

    @Override
    public int count(){
        Cursor cursor = table.getCursor();
        // Returns 0 when the loader holds no cursor.
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public Entry getItem(int pos){
        // Returns null for a position past the end of the held cursor.
        return getEntryAt(table.getCursor(), pos);
    }

    @Override
    public List<Entry> getAll() {
        Cursor cursor = table.queryAll();
        List<Entry> list;
        // An empty list covers both a failed query and a query with no rows.
        if(cursor == null || !cursor.moveToFirst()) list = new ArrayList<>(0);
        else {
            list = new ArrayList<>(cursor.getCount());
            do list.add(getEntryAt(cursor, cursor.getPosition()));
            while (cursor.moveToNext());
        }
        // Closed here because every entry already holds copied values.
        if(cursor != null) cursor.close();
        return list;
    }
}
