/*
 * Runs insert, update, delete and select operations against one content Uri through a
 * ContentResolver. QueryBuilder objects collect the parameters and call back into execute. Each
 * operation runs on the calling thread and returns a QueryResult built from shared fields: the
 * latest cursor, the last affected-row count and the last insert id. The most recent select is
 * remembered and re-run after every write. Each cursor it yields goes to the optional cursor
 * callback.
 */
package com.dravedor.loandebt.query;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.callback.ResultAction;
import com.dravedor.loandebt.query.QueryBuilder.QueryType;

/**
 * Simple query wrapper for a {@link ContentResolver},
 * queries are created with {@link QueryBuilder}.
 */
public final class QueryLoader implements Releasable {

    private final Uri uri;
    private final ContentResolver contentResolver;
    /**
     * Builder of the last executed select, re-run after every write; while it is null, writes only
     * log instead of refreshing.
     */
    private QueryBuilder storedQuery;
    private Cursor cursor;
    /**
     * affectedRows and lastInsertId persist between calls and are overwritten only by the
     * operations that set them, so a Delete result still carries the id of an earlier insert.
     */
    private int affectedRows;
    private long lastInsertId;
    /**
     * Receives every cursor passed through deliverCursor, including each re-run's cursor and null
     * on release.
     */
    private ParamAction<Cursor> callback;

    public QueryLoader(Uri uri, ContentResolver contentResolver) {
        this.uri = uri;
        this.contentResolver = contentResolver;
    }

    private QueryResult insertValues(ContentValues values) {
        lastInsertId = insertRow(values);
        // The result is built before the re-run, so its cursor is the one held before this insert,
        // not the refreshed one.
        QueryResult result = buildResult(QueryType.Insert);
        rerunStoredQuery();
        return result;
    }

    private void rerunStoredQuery() {
        QueryBuilder b = storedQuery;
        if (b == null) {
            Log.d("loader", "storedQuery operation is null!");
            return;
        }
        Cursor cursor = contentResolver.query(uri, b.projection, b.selection, b.selectionArgs, b.sortOrder);
        deliverCursor(cursor);
    }

    private QueryResult executeSelect(String[] projection, String selection, String[] args, String sort) {
        Cursor cursor = contentResolver.query(uri, projection, selection, args, sort);
        deliverCursor(cursor);
        return buildResult(QueryType.Select);
    }

    private void deliverCursor(Cursor cursor) {
        // Filled here, before other threads can reach it: two threads filling one cursor at once
        // break it. The previous cursor is replaced without being closed here.
        if (cursor != null)
            cursor.getCount();
        this.cursor = cursor;
        if (callback != null)
            callback.call(cursor);
    }

    private QueryResult executeUpdate(ContentValues values, String selection, String[] selectionArgs) {
        affectedRows = contentResolver.update(uri, values, selection, selectionArgs);
        QueryResult result = buildResult(QueryType.Update);
        rerunStoredQuery();
        return result;
    }

    private QueryResult executeUpdateOrInsert(ContentValues values, String selection, String[] args) {
        QueryType resultType = QueryType.Update;
        affectedRows = contentResolver.update(uri, values, selection, args);
        //affected rows count equals 0, no data to update, insert new.
        if (affectedRows == 0) {
            lastInsertId = insertRow(values);
            resultType = QueryType.Insert;
        }
        // Example: 3 matched rows give an Update result with count 3 and lastInsertId unchanged; 0
        // rows give an Insert result whose rowId is the new id and whose count is 0.
        QueryResult result = buildResult(resultType);
        rerunStoredQuery();
        return result;
    }

    private QueryResult buildResult(QueryType type) {
        return new QueryResult(type, cursor, affectedRows, lastInsertId);
    }

    private int insertRow(ContentValues values) {
        // Stays -1 when insert returns null; otherwise the id is the Uri's last path segment, so a
        // Uri ending in 42 yields 42.
        int id = -1;
        Uri result = contentResolver.insert(uri, values);
        if (result != null)
            id = Integer.parseInt(result.getLastPathSegment());
        return id;
    }

    private QueryResult executeDelete(String selection, String[] selectionArgs) {
        affectedRows = contentResolver.delete(uri, selection, selectionArgs);
        QueryResult result = buildResult(QueryType.Delete);
        rerunStoredQuery();
        return result;
    }

    @Override
    public void release() {
        // Clears the cursor field and passes null to the callback; storedQuery is kept, so a later
        // write still re-runs the old select.
        deliverCursor(null);
    }

    /**
     * Picks one action per operation type, runs it on the calling thread, then hands the same
     * result to the optional callback before returning it.
     */
    QueryResult execute(QueryBuilder op, QueryCallback callback) {
        QueryResult result;
        ResultAction<QueryResult> action = null;
        switch (op.type) {
            case Insert:
                action = () -> insertValues(op.buildValues());
                break;
            case Update:
                action = () -> executeUpdate(op.buildValues(), op.selection, op.selectionArgs);
                break;
            case UpdateOrInsert:
                action = () -> executeUpdateOrInsert(op.buildValues(), op.selection, op.selectionArgs);
                break;
            case Select:
                action = () -> {
                    // Stored only when the action runs, before querying, so later writes on this
                    // loader refresh this selection.
                    storedQuery = op;
                    return executeSelect(op.projection, op.selection, op.selectionArgs, op.sortOrder);
                };
                break;
            case Delete:
                action = () -> executeDelete(op.selection, op.selectionArgs);
                break;
        }
        result = action.call();
        if (callback != null) {
            callback.call(result);
        }
        return result;
    }

    /**
     * Returns the cursor of the last request.
     *
     * @return cursor from last request
     */
    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Each factory returns a fresh builder bound to this loader, whose execute calls route back
     * here.
     */
    public QueryBuilder select() {
        return new QueryBuilder(QueryType.Select, this);
    }

    /**
     * Bypasses the cursor field, storedQuery and callback, leaving the returned cursor to the
     * caller.
     */
    public Cursor queryAll() {
        return contentResolver.query(uri, null, null, null, null);
    }

    public void setCallback(ParamAction<Cursor> callback) {
        this.callback = callback;
    }

    public QueryBuilder update() {
        return new QueryBuilder(QueryType.Update, this);
    }

    public QueryBuilder updateOrInsert() {
        return new QueryBuilder(QueryType.UpdateOrInsert, this);
    }

    public QueryBuilder insert() {
        return new QueryBuilder(QueryType.Insert, this);
    }

    public QueryBuilder delete() { return new QueryBuilder(QueryType.Delete, this); }

}
