/*
 * Robolectric tests of the about dialog, the what's-new list, the rating prompt, the pro-mode
 * purchase paths, the storage permission request and the main-thread watchdog. Most tests start
 * the app through TestApp, drive it with clicks and idle() so posted work runs, then check
 * dialogs, started intents and view visibility. tearDown resets the paid flag and TestApp after
 * every test, so a test that turns paid mode on cannot carry it into the next one. The watchdog
 * test uses a real thread and real sleeps and takes over eleven seconds.
 */
package com.dravedor.loandebt;

import static com.dravedor.loandebt.TestApp.dialog;
import static com.dravedor.loandebt.TestApp.idle;
import static com.dravedor.loandebt.TestApp.press;
import static com.dravedor.loandebt.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.view.password.SetupPasswordContract;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.watchdog.WatchDog;
import billing.Purchases;

@RunWith(RobolectricTestRunner.class)
public class AboutAndProTest {
    private MainActivity activity;

    @After
    public void tearDown() throws Exception {
        Purchases.setPaid(false);
        TestApp.reset();
    }

    @Test
    public void aboutShowsVersionYearWhatsNewAndOpensTheLink() {
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemAbout);
        android.app.Dialog about = dialog();
        // The version label is the about_version text with its {0} placeholder filled by 4.0.
        assertEquals(activity.getString(R.string.about_version).replace("{0}", "4.0"), text(about, R.id.textViewVersion));
        assertTrue(text(about, R.id.textViewCopyright).contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        about.findViewById(R.id.layStars).performClick();
        idle();
        // The click on the stars starts an ACTION_VIEW intent with a data URI.
        // getNextStartedActivity reads that intent once idle() has run the click.
        Intent link = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertNotNull(link.getData());
        about.findViewById(R.id.textViewWhatsNew).performClick();
        idle();
        // What's new opens as an AlertDialog list with three entries, and the first one is titled
        // Cloud backups.
        ListView news = ((android.support.v7.app.AlertDialog) dialog()).getListView();
        assertEquals(3, news.getCount());
        assertEquals("Cloud backups", text(news.getAdapter().getView(0, null, news), R.id.textViewTitle));
    }

    @Test
    public void whatsNewShowsAfterAnUpdateOnly() throws Exception {
        activity = TestApp.start();
        // A fresh start shows no what's-new dialog.
        assertFalse(dialog() != null && dialog().isShowing());
        // the installed version was an older one
        DiContainer.resolve(PrefsStore.class).putString("appVersion", "0.9");
        // The new process finds the stored appVersion older than the app and shows the list. The
        // date line of its first entry is 4.0.
        activity = TestApp.newProcess();
        ListView news = ((android.support.v7.app.AlertDialog) dialog()).getListView();
        assertEquals(3, news.getCount());
        assertEquals("4.0", text(news.getAdapter().getView(0, null, news), R.id.textViewDate));
        dialog().dismiss();
        // After a dismissal, the next process shows no dialog, so the list appears only once per
        // update.
        activity = TestApp.newProcess();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void asksForARatingAfterThreeDaysAndFiveLaunches() {
        activity = TestApp.start();
        PrefsStore prefs = DiContainer.resolve(PrefsStore.class);
        // Moves rateTime three days back: 3 * 86400000 ms is 259200000 ms.
        prefs.putLong("rateTime", System.currentTimeMillis() - 3 * 86400000L);
        // Four restarts are not enough to show the rate row. The fifth restart in the next step
        // shows it.
        for (int launch = 0; launch < 4; launch++) activity = TestApp.restart();
        assertFalse(activity.findViewById(R.id.layRate).isShown());
        activity = TestApp.restart();
        assertTrue(activity.findViewById(R.id.layRate).isShown());
        // Registers an activity for the market URI so that the rate button's ACTION_VIEW can
        // resolve.
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, com.dravedor.loandebt.AppEnv.getMarketUri()), new android.content.pm.ResolveInfo());
        // A click on layTotal opens the rating dialog with its later, rate and never buttons.
        activity.findViewById(R.id.layTotal).performClick();
        idle();
        dialog().findViewById(R.id.buttonLater).performClick();
        idle();
        assertFalse(activity.findViewById(R.id.layRate).isShown());
        // Later hides the row. Moving rateTime back again and launching five more times brings the
        // row back.
        prefs.putLong("rateTime", System.currentTimeMillis() - 3 * 86400000L);
        for (int launch = 0; launch < 5; launch++) activity = TestApp.restart();
        assertTrue(activity.findViewById(R.id.layRate).isShown());
        activity.findViewById(R.id.layTotal).performClick();
        idle();
        dialog().findViewById(R.id.buttonRate).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertFalse(activity.findViewById(R.id.layRate).isShown());
        activity.findViewById(R.id.layTotal).performClick();
        idle();
        dialog().findViewById(R.id.buttonNever).performClick();
        // After never, even 30 days and six launches leave the row hidden.
        prefs.putLong("rateTime", System.currentTimeMillis() - 30 * 86400000L);
        for (int launch = 0; launch < 6; launch++) activity = TestApp.restart();
        assertFalse(activity.findViewById(R.id.layRate).isShown());
    }

    @Test
    public void proModeStaysUnpaidWithTheStandIn() {
        activity = TestApp.start();
        // Without a purchase the footer holds one child, while the paid test expects none.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.footer)).getChildCount());
        activity.findViewById(R.id.layRate).performClick();
        idle();
        android.app.Dialog pro = dialog();
        // With no purchase made, the turn-on button shows pro_mode_not_purchased and stays visible
        // in the pro dialog.
        pro.findViewById(R.id.buttonTurnOn).performClick();
        idle();
        assertEquals(activity.getString(R.string.pro_mode_not_purchased), text(dialog(), android.R.id.message));
        dialog().dismiss();
        assertTrue(pro.findViewById(R.id.buttonTurnOn).isShown());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the same button reports pro_mode_have_no_internet instead.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        pro.findViewById(R.id.buttonTurnOn).performClick();
        idle();
        assertEquals(activity.getString(R.string.pro_mode_have_no_internet), text(dialog(), android.R.id.message));
        dialog().dismiss();
        pro.dismiss();
        // The positive button of the pro-only prompt shows the same pro dialog object again, even
        // though it was dismissed.
        Navigator.showProOnlyDialog(R.string.password_protect);
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(pro.isShowing());
    }

    @Test
    public void paidProModeHasNoAdsAndOpensProRows() {
        // Paid is set before the app starts, so startup already sees the purchase.
        Purchases.setPaid(true);
        activity = TestApp.start();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.footer)).getChildCount());
        TestApp.mainMenu(activity, R.id.menuItemSettings);
        assertEquals(activity.getString(R.string.activated), text(activity, R.id.textViewProActive));
        activity.findViewById(R.id.layProMode).performClick();
        idle();
        assertFalse(dialog().findViewById(R.id.buttonTurnOn).isShown());
        dialog().dismiss();
        // With pro active, the password row opens a dialog that has the first password field.
        activity.findViewById(R.id.layPassword).performClick();
        idle();
        assertNotNull(dialog().findViewById(R.id.editTextPass1));
    }

    @Test
    public void asksForStorageWithTheRationaleFirst() {
        // The activity is built directly with Robolectric, and idle() then runs its startup work.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ContactsTest.add(activity, "Bob", "5", "", R.id.buttonPlus);
        TestApp.mainMenu(activity, R.id.menuItemBackup);
        // Opening backups first shows the permission_ext_storage rationale. Its positive button
        // then requests WRITE_EXTERNAL_STORAGE.
        assertEquals(activity.getString(R.string.permission_ext_storage), text(dialog(), android.R.id.message));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted and the request is answered, the backup list shows one
        // entry.
        TestApp.answerPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(1, ((ListView) activity.findViewById(R.id.listViewBackups)).getCount());
    }

    @Test
    public void watchDogReportsAStalledMainThreadOnce() throws Exception {
        AtomicInteger hangs = new AtomicInteger();
        WatchDog watchDog = new WatchDog(hangs::incrementAndGet);
        watchDog.start();
        try {
            // Fifty 100 ms sleeps, each followed by draining the main looper, keep the main thread
            // responsive for about five seconds, and no hang is counted.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            assertEquals(0, hangs.get());
            // For 6.5 s the looper is not drained, and exactly one hang is counted, so a stall
            // that goes on is reported only once.
            Thread.sleep(6500);
            assertEquals(1, hangs.get());
        } finally {
            // The watchdog thread is read by reflection and interrupted even when an assertion has
            // failed, so it does not outlive the test.
            java.lang.reflect.Field thread = WatchDog.class.getDeclaredField("watchdogThread");
            thread.setAccessible(true);
            ((Thread) thread.get(watchDog)).interrupt();
        }
    }
}
