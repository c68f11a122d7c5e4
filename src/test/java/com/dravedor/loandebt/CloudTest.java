/*
 * Tests cloud sync of backups for paid users; Purchases.setPaid is switched on before each test
 * and off after. The account's cloud files are read from drive/<account> under the app's files
 * folder, where each backup sits alone in its own subfolder. uploadElsewhere puts a backup there
 * as another phone would leave it. signIn walks through the page's button, the confirmation and
 * the sign-in result. The tests then compare the cloud and local sets, the list rows and the
 * sign-in panel.
 */
package com.dravedor.loandebt;

import static com.dravedor.loandebt.BackupTest.backups;
import static com.dravedor.loandebt.BackupTest.writeBackup;
import static com.dravedor.loandebt.TestApp.dialog;
import static com.dravedor.loandebt.TestApp.idle;
import static com.dravedor.loandebt.TestApp.pick;
import static com.dravedor.loandebt.TestApp.press;
import static com.dravedor.loandebt.TestApp.row;
import static com.dravedor.loandebt.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.presenter.Navigator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import billing.Purchases;

@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    private static final String ACCOUNT = "user@example.com";
    private MainActivity activity;

    @Before
    public void setUp() {
        Purchases.setPaid(true);
    }

    @After
    public void tearDown() throws Exception {
        Purchases.setPaid(false);
        TestApp.reset();
    }

    /** The backups kept in the stand-in's Drive app-data space of the account. */
    private static List<String> cloud() {
        List<String> names = new ArrayList<>();
        // Only the first name in each subfolder is taken and empty subfolders are skipped. A
        // missing account folder gives an empty list.
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "drive/" + ACCOUNT).listFiles();
        if (files != null)
            for (File file : files) {
                String[] inside = file.list();
                if (inside != null && inside.length > 0) names.add(inside[0]);
            }
        return names;
    }

    /** Puts a backup in the cloud as another phone of the account would have uploaded it. */
    private static void uploadElsewhere(String name) {
        File local = writeBackup(name);
        // The subfolder is named by the backup name's hashCode. renameTo moves the file out of
        // local storage, so only the cloud holds it.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "drive/" + ACCOUNT + "/" + name.hashCode());
        folder.mkdirs();
        assertTrue(local.renameTo(new File(folder, name)));
    }

    /** The page's sign-in button, the confirmation, then the sign-in screen's answer. */
    private void signIn(int result, String account) {
        activity.findViewById(R.id.buttonCloudSignIn).performClick();
        idle();
        assertEquals(activity.getString(R.string.cloud_enter_account), text(dialog(), android.R.id.message));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent signIn = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        // The sign-in screen is answered directly with the given result code. A null account sends
        // no data Intent, as a cancelled screen would.
        Shadows.shadowOf(activity).receiveResult(signIn, result,
                account == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
        idle();
    }

    private int listed() {
        return ((ListView) activity.findViewById(R.id.listViewBackups)).getCount();
    }

    @Test
    public void signsInAndSyncsBothWays() {
        // Fourteen cloud backups and two local ones make 16 distinct files. After sync both sides
        // hold 15 with the oldest cloud file dropped, so the same limit of 15 applies on both
        // sides. Every row then carries its in-cloud mark.
        for (int i = 1; i <= 14; i++)
            uploadElsewhere(String.format("loans_2020-01-%02d.txt", i));
        writeBackup("loans_2020-02-01.txt");
        writeBackup("loans_2020-02-02.txt");
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        assertEquals(2, listed());
        signIn(Activity.RESULT_OK, ACCOUNT);
        assertEquals(15, cloud().size());
        assertFalse(cloud().contains("loans_2020-01-01.txt"));
        assertTrue(cloud().contains("loans_2020-02-02.txt"));
        assertEquals(15, backups().length);
        assertEquals(15, listed());
        for (int i = 0; i < 15; i++)
            assertEquals(android.view.View.VISIBLE, row(activity, R.id.listViewBackups, i).findViewById(R.id.inCloudMark).getVisibility());
        assertFalse(activity.findViewById(R.id.layCloudSignIn).isShown());
    }

    @Test
    public void aCancelledSignInOrNoNetworkDoesNotSync() {
        writeBackup("loans_2020-02-01.txt");
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        signIn(Activity.RESULT_CANCELED, null);
        assertTrue(cloud().isEmpty());
        // A cancelled sign-in leaves no dialog open and keeps the sign-in panel shown.
        assertFalse(dialog().isShowing());
        assertTrue(activity.findViewById(R.id.layCloudSignIn).isShown());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the button stops at a no-internet message instead of signing in.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.buttonCloudSignIn).performClick();
        idle();
        assertEquals(activity.getString(R.string.cloud_have_no_internet), text(dialog(), android.R.id.message));
        assertTrue(cloud().isEmpty());
    }

    @Test
    public void syncsWithNothingOnEitherSide() {
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        signIn(Activity.RESULT_OK, ACCOUNT);
        assertTrue(cloud().isEmpty());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void uploadsNewBackupsAndQueuedDeletionsSurviveARestart() throws Exception {
        writeBackup("loans_2020-02-01.txt");
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        signIn(Activity.RESULT_OK, ACCOUNT);
        assertEquals(1, cloud().size());
        activity.onBackPressed();
        idle();
        ContactsTest.add(activity, "Bob", "100", "", R.id.buttonPlus);
        // The new contact leads to a second backup, which reaches the cloud by the time the
        // restart returns.
        activity = TestApp.restart();
        assertEquals(2, cloud().size());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back later.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        row(activity, R.id.listViewBackups, 1).findViewById(R.id.buttonMore).performClick();
        TestApp.pickShown(activity, R.id.menuItemDelete);
        // The deletion happens offline, so the cloud still holds 2 files even after Back and a new
        // process. It is carried out only on the restart after the network returns.
        press(DialogInterface.BUTTON_POSITIVE);
        activity.onBackPressed();
        idle();
        activity = TestApp.newProcess();
        assertEquals(2, cloud().size());
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        activity = TestApp.restart();
        assertEquals(1, cloud().size());
        assertFalse(cloud().contains("loans_2020-02-01.txt"));
    }

    @Test
    public void signsOutWithOrWithoutDeletingTheCloudFiles() {
        // The first pass signs in through the full flow and signs out while keeping the cloud
        // file. The second pass presses the sign-in button without the sign-in screen and signs
        // out deleting the files, so the cloud count ends at 1, then 0.
        for (boolean delete : new boolean[]{false, true}) {
            writeBackup("loans_2020-02-01.txt");
            activity = delete ? TestApp.restart() : TestApp.start();
            if (!delete) {
                TestApp.mainMenu(activity, R.id.menuItemBackup);
                signIn(Activity.RESULT_OK, ACCOUNT);
                activity.onBackPressed();
                idle();
            } else {
                TestApp.mainMenu(activity, R.id.menuItemBackup);
                activity.findViewById(R.id.buttonCloudSignIn).performClick();
                idle();
                activity.onBackPressed();
                idle();
            }
            assertEquals(1, cloud().size());
            TestApp.mainMenu(activity, R.id.menuItemBackup);
            activity.findViewById(R.id.itemMore).performClick();
            pick(Navigator.getCurrentPage(), "moreMenu", R.id.menuItemOptions);
            android.app.Dialog options = dialog();
            assertEquals(activity.getString(R.string.sign_out_button), text(options, R.id.buttonCloudSignOut));
            options.findViewById(R.id.buttonCloudSignOut).performClick();
            idle();
            // The first positive press confirms the sign-out. The second press answers whether to
            // delete the cloud files, and positive deletes them.
            press(DialogInterface.BUTTON_POSITIVE);
            press(delete ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
            assertEquals(activity.getString(R.string.sign_out_done_text), text(dialog(), android.R.id.message));
            assertEquals(activity.getString(R.string.google_drive_sign_in), text(options, R.id.buttonCloudSignOut));
            assertEquals(delete ? 0 : 1, cloud().size());
            dialog().dismiss();
            options.dismiss();
            activity.findViewById(R.id.buttonBack).performClick();
            idle();
        }
    }

    @Test
    public void cloudSyncIsForProUsersOnly() {
        activity = TestApp.start();
        // While paid, the contacts page shows the sign-in panel, and its button leads to the
        // backup page.
        assertTrue(activity.findViewById(R.id.layCloudSignIn).isShown());
        activity.findViewById(R.id.buttonCloudSignIn).performClick();
        idle();
        assertTrue(Navigator.getCurrentPage() instanceof com.dravedor.loandebt.view.backup.BackupDisplay);
        Purchases.setPaid(false);
        // Once paid status is lost and a new process starts, the sign-in panel stays hidden on
        // both the contacts page and the backup page.
        activity = TestApp.newProcessQuietly();
        assertFalse(activity.findViewById(R.id.layCloudSignIn).isShown());
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        assertFalse(activity.findViewById(R.id.layCloudSignIn).isShown());
    }
}
