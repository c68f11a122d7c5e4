/*
 * Creates and versions the "loans" database at schema version 2, with a contacts table holding a
 * name, a total and last-operation fields, and a history table with one row per operation.
 * Upgrading from version 1 creates these tables and then copies the old persons and actions tables
 * into them.
 */
package com.dravedor.loandebt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    public DbHelper(Context context) {
        super(context, "loans", null, 2);
    }

    /**
     * IF NOT EXISTS leaves existing tables and their rows as they are, so a repeated call changes
     * nothing unless drop is true; both callers here pass false.
     */
    private void createTables(SQLiteDatabase db, boolean drop){
        if(drop)
            dropTables(db);

        db.execSQL("CREATE TABLE IF NOT EXISTS contacts " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, total LONG, time INTEGER, value LONG, comment VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS history " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, time INTEGER, value LONG, comment VARCHAR);");
    }

    private void dropTables(SQLiteDatabase db){
        String[] tables = {"contacts", "history"};
        for(String t : tables)
            db.execSQL("DROP TABLE IF EXISTS " + t);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db, false);
    }

    // Downgrades leave the existing tables untouched.
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables are created first because the version-1 migration below inserts into them.
        createTables(db, false);

        if(oldVersion == 1){
            // Amounts are multiplied by 100 as they are copied, so an old total of 12 is stored as
            // 1200.
            db.execSQL("INSERT INTO contacts(name,total,time,value,comment) SELECT name,total*100,time,value*100,comment FROM persons;");
            db.execSQL("INSERT INTO history(name,time,value,comment) SELECT name,time,value*100,comment FROM actions;");
            // The old tables are dropped only after both copies have run.
            db.execSQL("DROP TABLE IF EXISTS persons;");
            db.execSQL("DROP TABLE IF EXISTS actions;");
        }
    }
}
