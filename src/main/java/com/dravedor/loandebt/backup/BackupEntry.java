/*
 * Header of one backup file: counts, totals, timestamp, local path and cloud-upload flag, with
 * helpers for its display label and its canonical "loans_" file name.
 */
package com.dravedor.loandebt.backup;

import com.dravedor.loandebt.util.DateFormats;

public final class BackupEntry {
    public String path;
    public int loanCount;
    public int paymentCount;
    public long timestamp;
    public long totalAmount;
    public long totalPaid;
    public boolean uploaded;

    public BackupEntry() {
    }

    public String getDateLabel() {
        return DateFormats.formatRelative(timestamp);
    }

    /**
     * Cuts at the last underscore past index 5, so "loans_A_2.txt" becomes "loans_A.txt" and
     * "loans_A.txt" stays as it is. A name with a space and no such underscore becomes empty,
     * which callers treat as invalid.
     */
    public static String normalizeName(String name) {
        int index = name.lastIndexOf('_');
        if (index > 5)
            name = name.substring(0, index) + ".txt";
        else if (name.indexOf(' ') != -1)
            name = "";
        return name;
    }

    public String getFileName() {
        return "loans_" + DateFormats.formatIsoDate(timestamp) + ".txt";
    }
}
