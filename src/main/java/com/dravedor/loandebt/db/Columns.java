package com.dravedor.loandebt.db;

import android.net.Uri;

/**
 * The contacts table: its URI and the index of each column in the table's order.
 */
public final class Columns {
    public static final Uri CONTENT_URI = DbContentProvider.buildUri("contacts");
    public static final int ID = 0;
    public static final int NAME = 1;
    public static final int TOTAL = 2;
    public static final int TIME = 3;
    public static final int VALUE = 4;
    public static final int COMMENT = 5;
}
