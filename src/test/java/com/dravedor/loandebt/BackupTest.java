/*
 * Drives the backup features through MainActivity under Robolectric and checks the files left in
 * LoansDebts/store on external storage. Helpers either let the app write a backup, by adding
 * contacts and pressing Back on the contacts page, or write loans_<day>.txt files directly with
 * VersionedBackupFormat. The direct route lets a test seed older or foreign backups before
 * TestApp.start or restart. Tests then open the backup page from the main menu and act on its
 * list, page menu and dialogs, calling idle after each action so posted work finishes before the
 * next assertion.
 */
package com.dravedor.loandebt;

import static com.dravedor.loandebt.ContactsTest.add;
import static com.dravedor.loandebt.TestApp.click;
import static com.dravedor.loandebt.TestApp.count;
import static com.dravedor.loandebt.TestApp.dialog;
import static com.dravedor.loandebt.TestApp.idle;
import static com.dravedor.loandebt.TestApp.pick;
import static com.dravedor.loandebt.TestApp.press;
import static com.dravedor.loandebt.TestApp.row;
import static com.dravedor.loandebt.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.db.Columns;
import com.dravedor.loandebt.db.EntryColumns;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.store.entry.Entry;
import com.dravedor.loandebt.util.FileUtils;
import com.dravedor.loandebt.view.backup.BackupDisplay;

import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.backup.format.BackupCodec;
import com.dravedor.loandebt.backup.format.BackupData;
import com.dravedor.loandebt.backup.format.BackupOptions;
import com.dravedor.loandebt.backup.format.VersionedBackupFormat;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private MainActivity activity;

    @After
    public void tearDown() throws Exception {
        TestApp.reset();
    }

    static File store() {
        return new File(Environment.getExternalStorageDirectory(), "LoansDebts/store");
    }

    static File[] backups() {
        // Only plain files count, so the daily subfolder is left out. listFiles gives null while
        // the folder does not exist yet, and that becomes an empty array so a length of 0 can be
        // checked.
        File[] files = store().listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    /** Two contacts, then Back on the contacts page, which backs up and closes the app. */
    private void backUpTwoContacts() {
        activity = TestApp.start();
        add(activity, "Bob", "100", "lunch", R.id.buttonPlus);
        add(activity, "Ann", "30", "", R.id.buttonMinus);
        activity.onBackPressed();
        idle();
    }

    /** A copy of the given backup as if made on an earlier day, through the app's own format. */
    static File earlierCopy(File backup, String date, long millisBack) {
        // Parses the backup and shifts only its header timestamp back. It then writes the result
        // under the new name with the same encryption as the source, which is detected by the
        // leading tilde. With millisBack of 86400000 * 30 the copy claims to be 30 days older, so
        // it lists after the real backup.
        String text = FileUtils.readText(backup.getPath());
        BackupCodec codec = new VersionedBackupFormat();
        BackupData data = new BackupData();
        codec.parse(text, data);
        data.header = codec.readHeader(new BufferedReader(new StringReader(text)));
        data.header.timestamp -= millisBack;
        BackupOptions options = new BackupOptions();
        options.encrypted = text.startsWith("~");
        File copy = new File(backup.getParent(), "loans_" + date + ".txt");
        FileUtils.writeText(copy.getPath(), codec.format(data, options));
        return copy;
    }

    /** A backup of Bob (+100, lunch) and Ann (-30) made on the day its name gives, in the app's own format, as another phone would leave it. */
    static File writeBackup(String name) {
        long timestamp;
        try {
            // Characters 6 to 16 of the name are the yyyy-MM-dd part after "loans_", set to noon.
            // Names carrying an extra suffix after the day still parse. A name whose day does not
            // parse stops the test with an AssertionError.
            timestamp = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(name.substring(6, 16) + " 12:00").getTime();
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
        BackupData data = new BackupData();
        data.loans = new java.util.ArrayList<>();
        data.payments = new java.util.ArrayList<>();
        // Each contact gives one loan and one matching payment: Bob with 10000 (+100) and Ann with
        // -3000 (-30). This is why the list and restore checks expect two names, +100 and -30.
        for (String[] contact : new String[][]{{"Bob", "10000", "lunch"}, {"Ann", "-3000", ""}}) {
            DebtRecord loan = new DebtRecord(contact[0], Long.parseLong(contact[1]));
            loan.comment = contact[2];
            data.loans.add(loan);
            Entry payment = new Entry();
            payment.name = contact[0];
            payment.value = loan.total;
            payment.time = timestamp;
            payment.comment = contact[2];
            data.payments.add(payment);
        }
        data.notes = new String[]{"lunch"};
        data.header = new BackupEntry();
        data.header.loanCount = 2;
        data.header.paymentCount = 2;
        data.header.totalAmount = 10000;
        data.header.totalPaid = -3000;
        data.header.timestamp = timestamp;
        File file = new File(store(), name);
        // The folder is created here because tests call this before the app has started.
        file.getParentFile().mkdirs();
        // Default options write the backup unencrypted.
        FileUtils.writeText(file.getPath(), new VersionedBackupFormat().format(data, new BackupOptions()));
        return file;
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.listViewBackups);
    }

    @Test
    public void backsUpOnBackOnlyWhenTheDataChanged() {
        backUpTwoContacts();
        assertTrue(activity.isFinishing());
        assertEquals(1, backups().length);
        assertTrue(backups()[0].getName().startsWith("loans_"));
        // Besides the one backup, exactly one file lands in the daily subfolder.
        assertEquals(1, new File(store(), "daily").list().length);
        long written = backups()[0].lastModified();
        // The backup's time is set back a minute. A restart with no data change must leave that
        // time untouched, which shows no new backup was written.
        backups()[0].setLastModified(written - 60000);
        activity = TestApp.restart();
        assertEquals(written - 60000, backups()[0].lastModified());
    }

    @Test
    public void listsTheBackupsNewestFirstWithTheirFigures() {
        backUpTwoContacts();
        // The copy is 30 days older, so the real backup is row 0 and shows just_now.
        earlierCopy(backups()[0], "2020-01-01", 86400000L * 30);
        activity = TestApp.restart();
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        assertTrue(Navigator.getCurrentPage() instanceof BackupDisplay);
        assertEquals(2, list().getCount());
        android.view.View newest = row(activity, R.id.listViewBackups, 0);
        assertEquals("2", text(newest, R.id.textViewNames));
        assertEquals("2", text(newest, R.id.textViewHistory));
        assertEquals("+100", text(newest, R.id.textViewPlus));
        assertEquals("-30", text(newest, R.id.textViewMinus));
        assertEquals(activity.getString(R.string.just_now), text(newest, R.id.textViewDate));
    }

    private void pageMenu(int itemId) {
        activity.findViewById(R.id.itemMore).performClick();
        // The page's overflow menu is found through TestApp.pick under the name moreMenu.
        pick(Navigator.getCurrentPage(), "moreMenu", itemId);
    }

    @Test
    public void savesNow() {
        activity = TestApp.start();
        add(activity, "Bob", "100", "", R.id.buttonPlus);
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        assertEquals(1, list().getCount());
        // Deleting the only file before Save now shows that Save now writes a new file rather than
        // the list just keeping its old row.
        backups()[0].delete();
        pageMenu(R.id.menuItemSaveNow);
        assertEquals(1, backups().length);
        assertEquals(1, list().getCount());
        assertEquals(activity.getString(R.string.import_data_saved), TestApp.toast());
    }

    @Test
    public void keepsFifteenBackupsWhenTheOldestIsAlreadyGone() {
        // Fifteen seeded files fill the list. After the oldest is deleted by hand and one more
        // save is made, the count is back at 15, so the save does not also drop a further file.
        for (int i = 1; i <= 15; i++) writeBackup(String.format("loans_2020-01-%02d.txt", i));
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        assertEquals(15, list().getCount());
        activity.onBackPressed();
        idle();
        assertTrue(new File(store(), "loans_2020-01-01.txt").delete());
        add(activity, "Bob", "100", "", R.id.buttonPlus);
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        pageMenu(R.id.menuItemSaveNow);
        assertEquals(15, list().getCount());
        assertEquals(15, backups().length);
    }

    /** Taps the backup at a position and imports it, replacing the data or not. */
    private void restore(int position, boolean removeData) {
        // Tapping a row opens a summary dialog. Its remove-data checkbox decides whether the
        // import replaces the contacts or merges with them.
        list().performItemClick(row(activity, R.id.listViewBackups, position), position, 0);
        idle();
        Dialog summary = dialog();
        assertEquals("2", text(summary, R.id.textViewNames));
        if (removeData) click(summary, R.id.checkBoxRemoveData);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void restoresByMergingOrReplacing() {
        writeBackup("loans_2020-01-01.txt");
        activity = TestApp.start();
        add(activity, "Cid", "5", "", R.id.buttonPlus);
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        // Row 1 is the seeded older file. Merging its Bob and Ann with the added Cid gives 3
        // contacts.
        restore(1, false);
        assertEquals(3, count(Columns.CONTENT_URI, null));
        assertEquals(3, ((ListView) activity.findViewById(R.id.listView)).getCount());
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        // Replacing leaves only the file's 2 contacts, and Cid is gone.
        restore(1, true);
        assertEquals(2, count(Columns.CONTENT_URI, null));
        assertEquals(0, count(Columns.CONTENT_URI, "name='Cid'"));
    }

    @Test
    public void offersTheBackupWhenTheContactsAreEmpty() {
        writeBackup("loans_2020-01-01.txt");
        activity = TestApp.start();
        // With no contacts and a backup on disk, the contacts page shows a found-backup panel with
        // that backup's name count. Importing through the panel hides it.
        assertTrue(activity.findViewById(R.id.layBackupFound).isShown());
        assertEquals("2", text(activity, R.id.textViewNames));
        activity.findViewById(R.id.buttonImport).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, count(Columns.CONTENT_URI, null));
        assertFalse(activity.findViewById(R.id.layBackupFound).isShown());
    }

    @Test
    public void importsFromAFileAndRefusesOtherFiles() {
        backUpTwoContacts();
        File elsewhere = new File(Environment.getExternalStorageDirectory(), "Download");
        elsewhere.mkdirs();
        FileUtils.writeText(new File(elsewhere, "notes.txt").getPath(), "not a backup");
        FileUtils.writeText(new File(elsewhere, "copy.txt").getPath(), FileUtils.readText(backups()[0].getPath()));
        activity = TestApp.restart();
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        pageMenu(R.id.menuItemFromFile);
        ListView files = (ListView) dialog().findViewById(R.id.listView);
        // Row 0 is tapped twice, climbing two folders, before Download can be found in the list.
        for (int up = 0; up < 2; up++) files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        int download = TestApp.position(files, "Download");
        files.performItemClick(files.getAdapter().getView(download, null, files), download, 0);
        idle();
        int notes = TestApp.position(files, "notes.txt");
        files.performItemClick(files.getAdapter().getView(notes, null, files), notes, 0);
        idle();
        // A file not in the backup format is refused with the incorrect-format message.
        assertEquals(activity.getString(R.string.import_incorrect_format), text(dialog(), android.R.id.message));
        pageMenu(R.id.menuItemFromFile);
        files = (ListView) dialog().findViewById(R.id.listView);
        // Reopening the picker starts in the folder visited last.
        assertEquals(elsewhere.getPath(), text(dialog(), R.id.textViewFilePath));
        int copy = TestApp.position(files, "copy.txt");
        files.performItemClick(files.getAdapter().getView(copy, null, files), copy, 0);
        idle();
        assertEquals("2", text(dialog(), R.id.textViewNames));
        // A long press on a file offers to delete it, and confirming removes it from disk.
        files.getOnItemLongClickListener().onItemLongClick(files, null, TestApp.position(files, "notes.txt"), 0);
        idle();
        ((android.support.v7.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(elsewhere, "notes.txt").exists());
    }

    @Test
    public void sharesAndDeletesABackup() {
        backUpTwoContacts();
        earlierCopy(backups()[0], "2020-01-01", 86400000L * 30);
        activity = TestApp.restart();
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        row(activity, R.id.listViewBackups, 1).findViewById(R.id.buttonMore).performClick();
        TestApp.pickShown(activity, R.id.menuItemSend);
        // Send starts a chooser intent for sharing the backup.
        Intent chooser = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        row(activity, R.id.listViewBackups, 1).findViewById(R.id.buttonMore).performClick();
        TestApp.pickShown(activity, R.id.menuItemDelete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list().getCount());
        // Row 1 is the 30-day-older copy, so deleting it leaves one row and removes that file.
        assertFalse(new File(store(), "loans_2020-01-01.txt").exists());
    }

    @Test
    public void showsStorageAndSwitchesEncryption() {
        backUpTwoContacts();
        activity = TestApp.restart();
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        pageMenu(R.id.menuItemInfo);
        assertEquals(activity.getString(R.string.backup_storage_info), text(dialog(), android.R.id.message));
        pageMenu(R.id.menuItemOptions);
        TestApp.wait(200);
        Dialog options = dialog();
        assertTrue(text(options, R.id.tvInternalPath).endsWith("LoansDebts/store/"));
        assertFalse(text(options, R.id.textViewDate).equals("---"));
        // Encryption is read from the file itself, where a "~2" first line means encrypted, and it
        // must match the checkbox. Toggling the box and saving flips the marker. Restoring the new
        // file must still give 2 contacts.
        boolean encrypted = FileUtils.readText(backups()[0].getPath()).startsWith("~2\n");
        assertEquals(encrypted, ((android.widget.CheckBox) options.findViewById(R.id.checkBoxEncrypt)).isChecked());
        click(options, R.id.checkBoxEncrypt);
        pageMenu(R.id.menuItemSaveNow);
        assertEquals(encrypted ? "2" : "~2", FileUtils.readText(backups()[0].getPath()).split("\n")[0]);
        restore(0, true);
        assertEquals(2, count(Columns.CONTENT_URI, null));
    }

    @Test
    public void putsOldBackupNamesRight() {
        // Seventeen files carry an extra _<n> suffix. After start only 15 remain and the two
        // oldest are gone. The kept files are renamed to the plain loans_<day>.txt form.
        for (int day = 1; day <= 17; day++)
            writeBackup(String.format("loans_2020-01-%02d_%d.txt", day, day));
        activity = TestApp.start();
        assertEquals(15, backups().length);
        assertTrue(new File(store(), "loans_2020-01-17.txt").exists());
        assertTrue(new File(store(), "loans_2020-01-03.txt").exists());
        assertFalse(new File(store(), "loans_2020-01-02_2.txt").exists());
    }
}
