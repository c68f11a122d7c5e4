/*
 * Holds one operation's outcome as public fields: its type, row id, row count and cursor.
 */
package com.dravedor.loandebt.query;

import android.database.Cursor;

import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.query.QueryBuilder.QueryType;

/**
 * Simple wrapper for query results.
 */
public final class QueryResult implements Releasable {

    /**
     * count is the loader's affected-row count when the result was built; for a Select it is
     * whatever the last write left.
     */
    public long rowId, count;
    public QueryType type;
    public Cursor cursor;

    public QueryResult(QueryType type, Cursor cursor, long affectedRows, long rowId) {
        this.cursor = cursor;
        this.type = type;
        this.count = affectedRows;
        this.rowId = rowId;
    }

    @Override
    public void release() {
        // The cursor is the loader's own current one, so closing it here also closes what
        // QueryLoader.getCursor returns.
        if (cursor != null)
            cursor.close();
    }

    @Override
    public String toString() {
        String result = "";
        // A null type prints as an empty "type()", giving for example "type() row(5) count(0)".
        String type = "type(" + (this.type == QueryType.Select ? "select" :
                this.type == QueryType.UpdateOrInsert ? "update-insert" :
                        this.type == QueryType.Insert ? "insert" :
                                this.type == QueryType.Delete ? "delete" :
                                        this.type == QueryType.Update ? "update" : "") + ")";
        result += type;

        String row = " row(" + rowId + ")";
        result += row;

        String count = " count(" + this.count + ")";
        result += count;

        return result;
    }

}
