/*
 * Gives the backup format one shared StringCodec, an AbstractCipher with a fixed key, reachable
 * only through INSTANCE.
 */
package com.dravedor.loandebt.backup.format;

import com.dravedor.loandebt.codec.AbstractCipher;
import com.dravedor.loandebt.codec.StringCodec;

public final class CsvBackupCipher extends AbstractCipher {

    private CsvBackupCipher() { super(277); }

    public static final StringCodec INSTANCE = new CsvBackupCipher();
}
