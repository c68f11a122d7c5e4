/*
 * Per-version codec contract: it receives the text after the version line and a flag saying
 * whether its sections are encoded.
 */
package com.dravedor.loandebt.backup.format;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dravedor.loandebt.backup.BackupEntry;

import java.io.BufferedReader;

public interface VersionedCodec {

    void parse(String data, BackupData dest, boolean isEncrypted);

    @Nullable
    BackupEntry readHeader(@NonNull BufferedReader r, boolean isEncrypted);

    String format(BackupData src, BackupOptions opts);
}
