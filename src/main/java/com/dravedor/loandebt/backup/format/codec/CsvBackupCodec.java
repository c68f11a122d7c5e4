/*
 * Reads and writes version 1 backup text: a five-line header, a "#" line, the notes, another "#"
 * line, then a CSV body. When encrypted, format encodes the header, notes and body separately with
 * CsvBackupCipher, and parse decodes the notes and body separately. The body holds its own version
 * line, the loan rows, a "#" line, the payment rows and a closing "#". parseRecords switches from
 * loans to payments at the first "#".
 */
package com.dravedor.loandebt.backup.format.codec;

import android.support.annotation.NonNull;

import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.backup.format.BackupData;
import com.dravedor.loandebt.backup.format.BackupOptions;
import com.dravedor.loandebt.backup.format.CsvBackupCipher;
import com.dravedor.loandebt.backup.format.VersionedCodec;
import com.dravedor.loandebt.codec.StringCodec;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.store.entry.Entry;
import com.dravedor.loandebt.util.DateUtil;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

public final class CsvBackupCodec implements VersionedCodec {

    ///////////////////////////////////////////

    private String joinLines(String[] lines) {
        // Null notes give an empty section; newlines inside a note become spaces, so each note
        // stays on one line.
        if(lines == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for(String str : lines) {
            str = str.replace("\n", " ");
            if(sb.length() > 0)
                sb.append('\n');
            sb.append(str);
        }
        return sb.toString();
    }

    private String formatAmount(long cents) {
        return MoneyFormat.formatCents(cents,false, false);
    }

    //////////////////////////////////////////////////////////

    private void parseRecords(String[] data, BackupData dest) {
        // category counts the "#" lines seen so far: 0 while reading loans, 1 while reading
        // payments, and any rows after that are ignored.
        int category = 0;
       List<DebtRecord> loans = new ArrayList<>();
        List<Entry> payments = new ArrayList<>();
        DebtRecord entry;
        try {
            // ln starts at 1 to skip the body's version line in data[0].
            int ln = 1, length = data.length;
            String line;
            String[] s;
            String name, rawComment, comment;
            long total, value, date;
            boolean exists;
            while (ln < length) {
                line = data[ln];
                if (line.equals("#"))
                    category++;
                else {
                    // Drops the leading quote and splits on quote-semicolon-quote. Example: the
                    // row "Bob";"A";"T";"V";"rent"; splits into Bob, A, T, V and rent";, so the
                    // last field keeps a closing quote and semicolon.
                    s = line.substring(1).split("\";\"");

                    if (category == 0) {
                        name = DateUtil.unescape(s[0]);
                        total = MoneyFormat.parseCents(s[1]);
                        date = Long.parseLong(s[2]);
                        value = MoneyFormat.parseCents(s[3]);
                        rawComment = DateUtil.unescape(s[4]);
                        // Cuts the two characters left over from the row's closing quote and
                        // semicolon, so rent"; becomes rent.
                        comment = rawComment.substring(0, rawComment.length() - 2);

                        entry = new DebtRecord();
                        entry.name = name;
                        entry.total = total;
                        entry.value = value;
                        entry.time = date;
                        entry.comment = comment;
                        loans.add(entry);
                    } else if (category == 1) {
                        name = DateUtil.unescape(s[0]);

                        // A payment is kept only when a loan with the same name appeared earlier
                        // in the body; other payment rows are skipped.
                        exists = false;
                        for (DebtRecord loan : loans)
                            if (loan.name.equals(name)) {
                                exists = true;
                                break;
                            }

                        if (exists) {
                            date = Long.parseLong(s[1]);
                            value = MoneyFormat.parseCents(s[2]);
                            rawComment = DateUtil.unescape(s[3]);
                            // Payment rows have four fields, so the comment is in s[3] and ends
                            // with the same two leftover characters.
                            comment = rawComment.substring(0, rawComment.length() - 2);

                            Entry payment = new Entry();
                            payment.name = name;
                            payment.time = date;
                            payment.value = value;
                            payment.comment = comment;
                            payments.add(payment);
                        }
                    }
                }
                ln++;
            }
        } catch (Exception e) {
            // On any failure, dest.loans and dest.payments stay as they were and only the
            // exception message is reported.
            dest.error = e.getMessage();
            return;
        }
        dest.loans = loans;
        dest.payments = payments;
    }

    private void parseNotes(String str, BackupData dest) {
        // Notes stay null when the section is blank after trimming, which also removes the newline
        // left before the closing "#".
        str = str.trim();
        if(str.length() > 0) {
            dest.notes = str.split("\n");
        }
    }

    private static StringCodec getCipher() {
        return CsvBackupCipher.INSTANCE;
    }

    /**
     * Expects at least five newline-separated values: loan count, payment count, total amount,
     * total paid and timestamp. The amounts are parsed with MoneyFormat, and any bad value throws.
     */
    private static BackupEntry parseHeader(String str) {
        String s[] = str.split("\n");
        BackupEntry entry = new BackupEntry();
        entry.loanCount = Integer.parseInt(s[0]);
        entry.paymentCount = Integer.parseInt(s[1]);
        entry.totalAmount = MoneyFormat.parseCents(s[2]);
        entry.totalPaid = MoneyFormat.parseCents(s[3]);
        entry.timestamp = Long.parseLong(s[4]);
        return entry;
    }

    private static String formatHeader(BackupEntry src) {
        String amount = MoneyFormat.formatCents(src.totalAmount,
                false, false);
        String paid = MoneyFormat.formatCents(src.totalPaid,
                false, false);
        return src.loanCount + "\n" + src.paymentCount + "\n" + amount +
                "\n" + paid + "\n" + src.timestamp;
    }

    //////////////////////////////

    @Override
    public void parse(String s, BackupData dest, boolean encrypted) {

        try {
            // header -> skip
            String value = s.substring(s.indexOf("#\n") + 2);
            // notes
            int i1 = value.indexOf("#\n");
            // The notes run up to the next "#\n", which comes after the newline that ends the
            // notes, so str keeps a trailing newline.
            String str = value.substring(0, i1);
            if(str.length() > 0)
                parseNotes(encrypted?getCipher().decode(str):str, dest);
            // body
            value = value.substring(i1 + 2);
            // The body is decoded as one block because format encodes it as one.
            if(encrypted)
                value = getCipher().decode(value);
            // parse body
            String[] data = value.split("\n");

            // data[0] is the CSV version line; only "1" has a row parser.
            String version = data[0];
            // run version specific parser
            if(version.equals("1"))
                parseRecords(data, dest);
            else
                dest.error = "Unsupported CSV version: "+version+"!";
        } catch (Exception e) {
            dest.error = "Error parsing CSV data!\n"+e.getMessage();
        }
    }

    @Override
    public BackupEntry readHeader(@NonNull BufferedReader r, boolean encrypted) {
        try {
            String h;
            // A plain header spans several lines and is read until the "#" line or the end of
            // input; an encrypted header is a single encoded line.
            if (!encrypted) {
                StringBuilder header = new StringBuilder();

                String line;
                while ((line = r.readLine()) != null && !line.equals("#"))
                    header.append(line).append("\n");

                h = header.toString();

            } else {
                String line = r.readLine();
                h = getCipher().decode(line);
            }
            return parseHeader(h);
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public String format(BackupData src, BackupOptions opts) {
        boolean encrypt = opts.encrypted;

        // src.header, src.loans and src.payments must be non-null; only notes may be null.
        String header = formatHeader(src.header);
        if (encrypt)
            header = getCipher().encode(header);

        String notes = joinLines(src.notes);
        if (encrypt)
            notes = getCipher().encode(notes);

        // The body starts with its CSV version line, which parse reads first.
        StringBuilder buf = new StringBuilder(10_000).append("1\n");

        // Each loan row ends with a semicolon and a newline, so the "#" appended after the loop
        // starts its own line, and parse relies on that trailing semicolon when it cuts the
        // comment.
        for (DebtRecord entry : src.loans) {
            buf.append('"');
            buf.append(DateUtil.escape(entry.name));
            buf.append('"').append(';');
            buf.append('"');
            buf.append(formatAmount(entry.total));
            buf.append('"').append(';');
            buf.append('"');
            buf.append(entry.time);
            buf.append('"').append(';');
            buf.append('"');
            buf.append(formatAmount(entry.value));
            buf.append('"').append(';');
            buf.append('"');
            buf.append(DateUtil.escape(entry.comment));
            buf.append('"').append(';');
            buf.append('\n');
        }
        buf.append("#");

        // Payment rows start with a newline instead, so they follow the "#" line, and the closing
        // "\n#" ends the last one.
        for (Entry e : src.payments) {
            buf.append('\n');
            buf.append('"');
            buf.append(DateUtil.escape(e.name));
            buf.append('"').append(';');
            buf.append('"');
            buf.append(e.time);
            buf.append('"').append(';');
            buf.append('"');
            buf.append(formatAmount(e.value));
            buf.append('"').append(';');
            buf.append('"');
            buf.append(DateUtil.escape(e.comment));
            buf.append('"').append(';');
        }

        buf.append("\n#");

        String body = buf.toString();
        if (encrypt)
            body = getCipher().encode(body);

        // The separators take 6 characters, so 30 leaves spare capacity.
        return new StringBuilder(header.length() +
                notes.length() + body.length() + 30)
                .append(header)
                .append("\n#\n")
                .append(notes)
                .append("\n#\n")
                .append(body).toString();
    }
}
