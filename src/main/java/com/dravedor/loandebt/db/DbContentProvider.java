/*
 * Exposes the app's SQLite tables through one content authority, with the URI path naming the
 * table, so query, insert, update and delete all run against the table that getTableName derives,
 * using the database opened by DbHelper. Update and delete always notify observers of the URI, and
 * insert does so only when a row was stored. Query registers its cursor for those notifications.
 * Writes that change rows also stamp a static lastChangeTime, which callers can read, snapshot
 * with saveChangeTime and roll back with restoreChangeTime.
 */
package com.dravedor.loandebt.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class DbContentProvider extends ContentProvider {
    public static final Uri contentUri = Uri.parse("content://com.dravedor.loandebt.provider");
    private DbHelper dbHelper;

    // Logging hook; does nothing.
    private void log(String msg){
    }

    public static long getLastChangeTime(){
        return lastChangeTime;
    }

    public static String getTableName(Uri uri){
        return uri.getPath().replace("/", "");
    }

    /**
     * Inverse of getTableName: appends the table name to contentUri as a path segment.
     */
    public static Uri buildUri(String table){
        return Uri.withAppendedPath(contentUri, table);
    }

    /**
     * Static, so it is shared by every provider instance in the process; it stays 0 until the
     * first write that changes rows.
     */
    private static long lastChangeTime;
    private static long savedChangeTime;

    /**
     * Copies the value captured by saveChangeTime back into lastChangeTime.
     */
    public static void restoreChangeTime(){
        lastChangeTime = savedChangeTime;
    }

    /**
     * Captures lastChangeTime so restoreChangeTime can put it back.
     */
    public static void saveChangeTime(){
        savedChangeTime = lastChangeTime;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        String table = getTableName(uri);
        int deleted = dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
        // Observers are notified even when nothing was deleted; only the timestamp below depends
        // on the count.
        getContext().getContentResolver().notifyChange(uri, null);
        log("deleted " + deleted + " rows from " + table);
        if(deleted > 0)
            lastChangeTime = System.currentTimeMillis();
        return deleted;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        String table = getTableName(uri);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // With CONFLICT_IGNORE, a row that breaks a constraint is skipped and -1 comes back
        // instead of an exception.
        long id = database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if(id != -1){
            getContext().getContentResolver().notifyChange(uri, null);
            uri = Uri.withAppendedPath(uri, "/" + id);
            log("inserted row " + id + " in " + table);
            lastChangeTime = System.currentTimeMillis();
        }
        else{
            // A null result tells the caller the row was not stored; no notification or timestamp
            // is produced.
            uri = null;
            log("insert failed to table " + table);
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        log("onCreate");
        // The helper opens the database only on the first getReadableDatabase or
        // getWritableDatabase call.
        dbHelper = new DbHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = getTableName(uri);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        // Lets the notifyChange calls in insert, update and delete reach observers of this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        log("select to table " + table + "{");
        log(" what: " + projection);
        if(selection != null){
            log(" where: " + selection);
            if(selectionArgs != null)
                for(String arg : selectionArgs)
                    log(" arg: " + arg);
        }
        log(" sort: " + sortOrder);
        log("}");
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = getTableName(uri);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        int updated = database.update(table, values, selection, selectionArgs);
        // As in delete, observers hear of the call whether or not any row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        log("updated " + updated + " rows in " + table);
        if(updated > 0)
            lastChangeTime = System.currentTimeMillis();
        return updated;
    }
}
