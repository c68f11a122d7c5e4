/*
 * Copies one row of an entry cursor into an Entry, moving the cursor to the requested row and then
 * back to where it was so a caller iterating the same cursor is not disturbed.
 */
package com.dravedor.loandebt.store.entry;

import android.database.Cursor;

import com.dravedor.loandebt.db.EntryColumns;

public final class CursorMapper {
    static Entry getEntry(Cursor cursor, int position) {
            // Past the end returns null; with 3 rows, position 3 gives null.
            if(position >= cursor.getCount())
                return null;
            Entry entry = new Entry();
            fillEntry(cursor, position, entry);
            return entry;
    }

    public static void fillEntry(Cursor cursor, int position, Entry entry){
        int initPos = cursor.getPosition();
        // If the move fails the entry keeps whatever values it already had.
        if(!cursor.moveToPosition(position))
            return;
            entry.id      = cursor.getLong(EntryColumns.ID);
            entry.name    = cursor.getString(EntryColumns.NAME);
            entry.time    = cursor.getLong(EntryColumns.TIME);
            entry.value   = cursor.getLong(EntryColumns.VALUE);
            entry.comment = cursor.getString(EntryColumns.COMMENT);
        // Restoring the position lets getAll's do/while loop continue with moveToNext from the
        // same row.
        cursor.moveToPosition(initPos);
    }
}
