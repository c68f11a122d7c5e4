/*
 * Wraps a Drive file for display: title holds its id, subtitle its name, and toString joins them
 * with a space.
 */
package com.dravedor.loandebt.drive;

import com.google.api.services.drive.model.File;

public class FileEntry {
    public String title, subtitle;

    public FileEntry(File DriveFile) {
        title= DriveFile.getId();
        subtitle= DriveFile.getName();
    }

    @Override
    public String toString() {
        return title+" "+subtitle;
    }
}
