/*
 * Contract for turning backup text into BackupData, reading only the header entry from a reader,
 * and writing BackupData back to text.
 */
package com.dravedor.loandebt.backup.format;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dravedor.loandebt.backup.BackupEntry;

import java.io.BufferedReader;

public interface BackupCodec {

    void parse(String data, BackupData dest);

    @Nullable
    BackupEntry readHeader(@NonNull BufferedReader r);

    String format(BackupData src, BackupOptions opts);
}
