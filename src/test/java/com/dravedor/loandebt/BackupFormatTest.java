/*
 * Round-trips backup data through VersionedBackupFormat, both plain and encrypted, and reads
 * hand-built version-one files in both forms. Each check formats a BackupData and confirms the
 * first line is the version marker. It then parses the text into a fresh BackupData and asserts
 * that its error field stayed null. Finally it reads the header on its own through a separate
 * reader over the same text.
 */
package com.dravedor.loandebt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.backup.format.BackupData;
import com.dravedor.loandebt.backup.format.BackupOptions;
import com.dravedor.loandebt.backup.format.CsvBackupCipher;
import com.dravedor.loandebt.backup.format.VersionedBackupFormat;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.store.entry.Entry;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupFormatTest {
    private final VersionedBackupFormat format = new VersionedBackupFormat();

    @After
    public void tearDown() throws Exception {
        TestApp.reset();
    }

    /**
     * Names, comments and notes hold quotes, semicolons and a newline, the characters a quoted
     * semicolon-separated format must escape, so the round trip shows they survive. Loan i gets
     * total 10050 - i, so with two loans the second is 10049. Payment i gets time 1700000000000 +
     * i, so the third is 1700000000002. The header totals are fixed and do not follow the counts;
     * only timestamp and totalPaid are compared.
     */
    private static BackupData data(int loans, int payments) {
        BackupData data = new BackupData();
        data.loans = new ArrayList<>();
        data.payments = new ArrayList<>();
        for (int i = 0; i < loans; i++) {
            DebtRecord loan = new DebtRecord("Bob \"B\"; x" + i, 10050 - i);
            loan.comment = "line one\nline \"two\";\"three\"";
            data.loans.add(loan);
        }
        for (int i = 0; i < payments; i++) {
            Entry payment = new Entry();
            payment.name = "Ann" + i;
            payment.time = 1700000000000L + i;
            payment.value = -3000;
            payment.comment = "taxi";
            data.payments.add(payment);
        }
        data.notes = new String[]{"lunch", "taxi \"fare\""};
        data.header = new BackupEntry();
        data.header.loanCount = loans;
        data.header.paymentCount = payments;
        data.header.totalAmount = 10050;
        data.header.totalPaid = -3000;
        data.header.timestamp = 1700000000000L;
        return data;
    }

    private BackupData roundTrip(BackupData source, boolean encrypted) {
        BackupOptions options = new BackupOptions();
        options.encrypted = encrypted;
        String text = format.format(source, options);
        // Version 2 output starts with the line "2", or "~2" when encrypted, so the tilde alone
        // tells the two forms apart.
        assertEquals(encrypted ? "~2" : "2", text.substring(0, text.indexOf('\n')));
        BackupData read = new BackupData();
        format.parse(text, read);
        assertNull(read.error);
        // readHeader works from its own reader over the whole text, so the header can be read
        // without parsing the loans and payments.
        BackupEntry header = format.readHeader(new BufferedReader(new StringReader(text)));
        assertEquals(source.header.timestamp, header.timestamp);
        assertEquals(source.header.totalPaid, header.totalPaid);
        return read;
    }

    @Test
    public void readsBackTheWrittenData() {
        for (boolean encrypted : new boolean[]{false, true}) {
            BackupData source = data(2, 3);
            BackupData read = roundTrip(source, encrypted);
            assertEquals(2, read.loans.size());
            assertEquals(source.loans.get(1).name, read.loans.get(1).name);
            assertEquals(source.loans.get(1).comment, read.loans.get(1).comment);
            assertEquals(10049, read.loans.get(1).total);
            assertEquals(3, read.payments.size());
            assertEquals("taxi", read.payments.get(2).comment);
            assertEquals(1700000000002L, read.payments.get(2).time);
            assertEquals("taxi \"fare\"", read.notes[1]);
        }
    }

    @Test
    public void readsBackEmptySections() {
        for (boolean encrypted : new boolean[]{false, true}) {
            // Each section is emptied in turn, and an empty section must still read back as an
            // empty list.
            assertEquals(0, roundTrip(data(0, 2), encrypted).loans.size());
            assertEquals(0, roundTrip(data(2, 0), encrypted).payments.size());
        }
    }

    @Test
    public void readsVersionOneFiles() {
        String header = "1\n1\n100.00\n-30.00\n1500000000000";
        // Amounts are decimal strings and the sections are separated by lines holding only "#".
        String body = "1\n\"Bob\";\"100.00\";\"1500000000000\";\"100.00\";\"lunch\";\n#\n\"Bob\";\"1500000000000\";\"100.00\";\"lunch\";\n\"Eve\";\"1\";\"5.00\";\"\";\n#";
        String plain = "1\n" + header + "\n#\nlunch\n#\n" + body;
        // In the encrypted variant each section is encoded separately with CsvBackupCipher, while
        // the "~1" marker and the "#" separators stay plain.
        String encrypted = "~1\n" + CsvBackupCipher.INSTANCE.encode(header) + "\n#\n"
                + CsvBackupCipher.INSTANCE.encode("lunch") + "\n#\n" + CsvBackupCipher.INSTANCE.encode(body);
        for (String text : new String[]{plain, encrypted}) {
            BackupData read = new BackupData();
            format.parse(text, read);
            assertNull(read.error);
            assertEquals("Bob", read.loans.get(0).name);
            // "100.00" is read as 10000, so amounts are held as whole hundredths.
            assertEquals(10000, read.loans.get(0).total);
            assertEquals(1500000000000L, read.loans.get(0).time);
            assertEquals(10000, read.loans.get(0).value);
            assertEquals("lunch", read.loans.get(0).comment);
            assertEquals(1, read.payments.size());
            assertEquals(1500000000000L, read.payments.get(0).time);
            assertEquals("lunch", read.notes[0]);
            assertEquals(1500000000000L, format.readHeader(new BufferedReader(new StringReader(text))).timestamp);
        }
    }
}
