package com.dravedor.loandebt.db;

import android.net.Uri;

/**
 * The history table: its URI and the index of each column in the table's order. DATE is the time
 * column under its other name.
 */
public final class EntryColumns {
    public static final Uri CONTENT_URI = DbContentProvider.buildUri("history");
    public static final int ID = 0;
    public static final int NAME = 1;
    public static final int TIME = 2;
    public static final int DATE = TIME;
    public static final int VALUE = 3;
    public static final int COMMENT = 4;
}
