/*
 * Chooses a codec from the first line of a backup: "1" selects CsvBackupCodec, "2" selects
 * TextBackupCodec, and a leading "~" marks the sections as encrypted. parse and readHeader consume
 * that line and hand the rest to the chosen codec. format always writes with TextBackupCodec
 * behind a "2" or "~2" line.
 */
package com.dravedor.loandebt.backup.format;

import android.support.annotation.NonNull;

import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.backup.format.codec.CsvBackupCodec;
import com.dravedor.loandebt.backup.format.codec.TextBackupCodec;

import java.io.BufferedReader;
import java.io.IOException;

public final class VersionedBackupFormat implements BackupCodec {

    @Override
    public void parse(String s, BackupData data) {
        // Without a newline there is no version line to read, so the text is rejected.
        int i = s.indexOf("\n");
        if(i < 0) {
            data.error = "Invalid backup file format!";
            return;
        }
        String version = s.substring(0, i);
        boolean encrypted = false;
        if(version.startsWith("~")) {
            version = version.substring(1);
            encrypted = true;
        }
        // The codec gets the text after the version line, starting at its own header.
        s = s.substring(i + 1);
        VersionedCodec parser;
        switch (version) {
            case "1":
                parser = new CsvBackupCodec();
                break;
            case "2":
                parser = new TextBackupCodec();
                break;
            default:
                data.error = "Invalid backup file format!";
                return;
        }
        parser.parse(s, data, encrypted);
    }

    @Override
    public BackupEntry readHeader(@NonNull BufferedReader r) {
        String version;
        boolean encrypted = false;
        try {
            version = r.readLine();
            if(version.startsWith("~")) {
                version = version.substring(1);
                encrypted = true;
            }

            VersionedCodec parser;
            switch (version) {
                case "1":
                    parser = new CsvBackupCodec();
                    break;
                case "2":
                    parser = new TextBackupCodec();
                    break;
                default:
                    return null;
            }

            // readLine has already consumed the version line, so the codec reads its header from
            // the next line.
            return parser.readHeader(r, encrypted);

        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String format(BackupData src, BackupOptions opts) {
        VersionedCodec formatter = new TextBackupCodec();
        String str = formatter.format(src, opts);

        String version = "2";

        if(opts.encrypted)
            version = "~"+version;

        // Example: encrypted output begins with "~2" and a newline, which parse maps back to
        // TextBackupCodec with encrypted set to true.
        return version + "\n" + str;
    }
}
