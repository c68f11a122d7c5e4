package com.dravedor.loandebt.drive;

import c.c.c.b.a.c.a;

public class FileEntry {
    public String title, subtitle;

    /**
     * Copies two values from the Drive file when built; later changes to that file are not
     * reflected.
     */
    public FileEntry(a DriveFile) {
        title= DriveFile.k();
        subtitle= DriveFile.l();
    }

    @Override
    public String toString() {
        return title+" "+subtitle;
    }
}
