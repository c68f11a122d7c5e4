/*
 * Reads and writes version 2 backup text: one header line of five semicolon-separated numbers,
 * then notes, loans and payments, with the four parts joined by "\n#####\n". Each record is one
 * line of quoted fields; amounts and times are written as plain longs, and text fields pass
 * through escape. When encrypted, each of the four parts is encoded separately with Base64Codec,
 * and parse decodes each part before reading it.
 */
package com.dravedor.loandebt.backup.format.codec;

import android.support.annotation.NonNull;

import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.backup.format.BackupData;
import com.dravedor.loandebt.backup.format.BackupOptions;
import com.dravedor.loandebt.backup.format.VersionedCodec;
import com.dravedor.loandebt.codec.Base64Codec;
import com.dravedor.loandebt.codec.StringCodec;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.store.entry.Entry;
import com.dravedor.loandebt.util.DateUtil;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

public final class TextBackupCodec implements VersionedCodec {

    /**
     * One buffer is shared by every instance. formatLoans and formatPayments each reset it and
     * copy their result out with toString before returning.
     */
    private static StringBuilder buffer = new StringBuilder(10_000);
    private static StringCodec cipher = new Base64Codec();

    private void parseLoans(String s, BackupData dest) {
        List<DebtRecord> loans = new ArrayList<>();
        String[] lines = s.split("\n");
        for (String line : lines) {
            // An empty section (no loans) has no lines to read.
            if (line.isEmpty())
                continue;
            // Strips the outer quotes and splits the fields. Example: "Bob";"100";"5";"40";""
            // becomes Bob";"100";"5";"40";" and splits into Bob, 100, 5, 40 and an empty string,
            // which split drops as a trailing empty field.
            String v1 = line.substring(1, line.length() - 1);
            String[] v = v1.split("\";\"");

            String name = unescape(v[0]);
            long total = Long.parseLong(v[1]);
            long date = Long.parseLong(v[2]);
            long value = Long.parseLong(v[3]);
            String comment;
            // So a row with an empty comment yields only four fields, and it is read here as an
            // empty comment.
            if (v.length >= 5)
                comment = unescape(v[4]);
            else
                comment = "";
            DebtRecord entry = new DebtRecord();
            entry.name = name;
            entry.total = total;
            entry.value = value;
            entry.time = date;
            entry.comment = comment;
            loans.add(entry);
        }
        dest.loans = loans;
    }

    private void parsePayments(String str, BackupData dest) {
        List<Entry> payments = new ArrayList<>();
        for (String line : str.split("\n")) {
            if (line.isEmpty())
                continue;
            String value = line.substring(1, line.length() - 1);
            String[] data = value.split("\";\"");

            String name = unescape(data[0]);
            long date = Long.parseLong(data[1]);
            long amount = Long.parseLong(data[2]);
            String comment;
            // Payments have four fields; an empty comment leaves three after the split.
            if (data.length >= 4)
                comment = unescape(data[3]);
            else
                comment = "";
            Entry entry = new Entry();
            entry.name = name;
            entry.time = date;
            entry.value = amount;
            entry.comment = comment;
            payments.add(entry);
        }
        dest.payments = payments;
    }

    private void parseNotes(String str, BackupData dest) {
        str = str.trim();
        int len = str.length();
        // Blank notes give an empty array, not null; each line is unescaped to restore newlines
        // inside a note.
        if (len > 0) {
            String[] notes = str.split("\n");
            for (int i = 0; i < notes.length; i++)
                notes[i] = unescape(notes[i]);
            dest.notes = notes;
        } else
            dest.notes = new String[0];
    }

    private static StringCodec getCipher() {
        return cipher;
    }

    private static BackupEntry parseHeader(String str) {
        // Expects at least five fields: loan count, payment count, total amount, total paid and
        // timestamp. A bad number throws, and readHeader then returns null.
        String s[] = str.split(";");
        BackupEntry entry = new BackupEntry();
        entry.loanCount = Integer.parseInt(s[0]);
        entry.paymentCount = Integer.parseInt(s[1]);
        entry.totalAmount = Long.parseLong(s[2]);
        entry.totalPaid = Long.parseLong(s[3]);
        entry.timestamp = Long.parseLong(s[4]);
        return entry;
    }

    private static String formatHeader(BackupEntry src) {
        return src.loanCount + ";" + src.paymentCount + ";" +
                src.totalAmount + ";" + src.totalPaid + ";" + src.timestamp;
    }

    /**
     * Newlines are replaced with a backslash and n before DateUtil.escape because the parsers
     * split sections on newline characters; unescape undoes the two steps in reverse order.
     */
    private static String escape(String s) {
        return DateUtil.escape(s.replace("\n","\\n"));
    }

    private static String unescape(String s) {
        return DateUtil.unescape(s).replace("\\n","\n");
    }

    private String joinNotes(String[] notes) {
        if (notes == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (String str : notes) {
            if (sb.length() > 0)
                sb.append('\n');
            sb.append(escape(str));
        }
        return sb.toString();
    }

    private String formatLoans(Iterable<DebtRecord> loans) {
        StringBuilder buf = buffer;
        buf.setLength(0);

        for (DebtRecord entry : loans) {
            // Newlines go only between rows, so no loans gives an empty string and one loan gives
            // a single line with no trailing newline.
            if (buf.length() > 0)
                buf.append('\n');
            buf.append('"');
            buf.append(escape(entry.name));
            buf.append('"').append(';');
            buf.append('"');
            buf.append(entry.total);
            buf.append('"').append(';');
            buf.append('"');
            buf.append(entry.time);
            buf.append('"').append(';');
            buf.append('"');
            buf.append(entry.value);
            buf.append('"').append(';');
            buf.append('"');
            buf.append(escape(entry.comment));
            buf.append('"');
        }

        return buf.toString();
    }

    private String formatPayments(Iterable<Entry> payments) {
        StringBuilder buf = buffer;
        buf.setLength(0);
        for (Entry e : payments) {
            if (buf.length() > 0)
                buf.append('\n');
            buf.append('"');
            buf.append(escape(e.name));
            buf.append('"').append(';');
            buf.append('"');
            buf.append(e.time);
            buf.append('"').append(';');
            buf.append('"');
            buf.append(e.value);
            buf.append('"').append(';');
            buf.append('"');
            buf.append(escape(e.comment));
            buf.append('"');
        }
        return buf.toString();
    }

    ///////////////////////////////////

    @Override
    public void parse(String s, BackupData dest, boolean encrypted) {
        // Each separator is 7 characters long, hence each + 7. The header before the first
        // separator is skipped because readHeader reads it separately.
        try {
            // skip header
            int start = s.indexOf("\n#####\n") + 7;
            int end = s.indexOf("\n#####\n", start);
            // notes
            String str = s.substring(start, end);
            if (encrypted)
                str = getCipher().decode(str);
            parseNotes(str, dest);
            // loans
            end += 7;

            // The search starts at the beginning of the loans, so when there are no loans it finds
            // the separator right there and gives an empty section.
            int i1 = s.indexOf("\n#####\n", end);
            str = s.substring(end, i1);
            if (encrypted)
                str = getCipher().decode(str);
            parseLoans(str, dest);

            // payments
            i1 += 7;

            // Payments take the rest of the text, since format writes no separator after them.
            str = s.substring(i1);
            if (encrypted)
                str = getCipher().decode(str);
            parsePayments(str, dest);
        } catch (Exception e) {
            // Sections parsed before the failure stay set in dest, so notes can be present while
            // loans or payments are not.
            dest.error ="Error parsing file!\n"+e.getMessage();
            e.printStackTrace();
        }
    }

    @Override
    public BackupEntry readHeader(@NonNull BufferedReader r, boolean encrypted) {
        try {
            // The header is the first line; an encrypted header is decoded before parsing, and any
            // failure gives null.
            String line = r.readLine();
            return parseHeader(encrypted?getCipher().decode(line):line);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public String format(BackupData src, BackupOptions opts) {
        boolean encrypt = opts.encrypted;
        String header = formatHeader(src.header);
        String notes = joinNotes(src.notes);
        // Both calls reuse the static buffer, so loans is already copied out as a String before
        // formatPayments resets it.
        String loans = formatLoans(src.loans);
        String payments = formatPayments(src.payments);
        if(encrypt) {
            StringCodec cipher = getCipher();
            header = cipher.encode(header);
            notes = cipher.encode(notes);
            loans = cipher.encode(loans);
            payments = cipher.encode(payments);
        }
        // 21 covers the three 7-character separators.
        return new StringBuilder(header.length()+notes.length()+loans.length()+payments.length()+21)
                .append(header)
                .append("\n#####\n")
                .append(notes)
                .append("\n#####\n")
                .append(loans)
                .append("\n#####\n")
                .append(payments).toString();
    }
}
