/*
 * Formatting options; encrypted makes the codecs encode each section with their cipher.
 */
package com.dravedor.loandebt.backup.format;

public final class BackupOptions {

    public boolean encrypted;
}
