/*
 * Drives the settings page and what its choices change elsewhere: the pay-off comment, theme,
 * language, the password lock with fingerprint unlock, and phone book access. Tests start the app
 * through TestApp, open Settings from the main menu and change a row through its dialog. They then
 * check the page, the contact list, or an activity that was restarted, recreated or turned. Paid
 * mode is switched on with Purchases.setPaid where the password needs it. lockAfter sets a
 * password and shifts the stored stop time, and the nested PhoneBook provider serves one name as
 * the phone's contacts.
 */
package com.dravedor.loandebt;

import static com.dravedor.loandebt.TestApp.click;
import static com.dravedor.loandebt.TestApp.count;
import static com.dravedor.loandebt.TestApp.dialog;
import static com.dravedor.loandebt.TestApp.idle;
import static com.dravedor.loandebt.TestApp.pick;
import static com.dravedor.loandebt.TestApp.press;
import static com.dravedor.loandebt.TestApp.row;
import static com.dravedor.loandebt.TestApp.text;
import static com.dravedor.loandebt.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.provider.ContactsContract;
import android.app.KeyguardManager;
import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.db.Columns;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.view.contacts.ContactListContract;
import com.dravedor.loandebt.view.password.CheckPasswordContract;
import com.dravedor.loandebt.view.settings.SettingsContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import billing.Purchases;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity activity;

    @After
    public void tearDown() throws Exception {
        // Paid mode and the default night mode are set through static calls, so they are put back
        // here after each test; otherwise a paid or dark setting would carry into the next test.
        Purchases.setPaid(false);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        TestApp.reset();
    }

    @Test
    public void showsEverySettingAndGoesBack() {
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemSettings);
        assertTrue(Navigator.getCurrentPage() instanceof SettingsContract);
        // A fresh start shows the default pay-off comment, no password, system language and theme,
        // and pro not active.
        assertEquals(activity.getString(R.string.total_sum_comment), text(activity, R.id.textViewPayOffComment));
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.checkBoxPasswordSet)).isChecked());
        assertEquals(activity.getString(R.string.app_language_system), text(activity, R.id.textViewAppLanguage));
        assertEquals(activity.getString(R.string.app_theme_mode_system), text(activity, R.id.textViewAppTheme));
        assertEquals(activity.getString(R.string.not_activated), text(activity, R.id.textViewProActive));
        activity.findViewById(R.id.buttonBack).performClick();
        idle();
        assertTrue(Navigator.getCurrentPage() instanceof ContactListContract);
    }

    @Test
    public void savesThePayOffCommentThatPayOffUses() {
        activity = TestApp.start();
        ContactsTest.add(activity, "Bob", "100", "", R.id.buttonPlus);
        TestApp.mainMenu(activity, R.id.menuItemSettings);
        // The comment typed here, settled, is what the later pay-off writes on Bob's contact row
        // along with total 0.
        activity.findViewById(R.id.layPayOff).performClick();
        idle();
        type(dialog(), R.id.editText, "settled");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("settled", text(activity, R.id.textViewPayOffComment));
        activity.findViewById(R.id.buttonBack).performClick();
        idle();
        row(activity, R.id.listView, 0).findViewById(R.id.buttonMore).performClick();
        pick(Navigator.getCurrentPage(), "cardPopup", R.id.menuItemPayOff);
        assertEquals(1, count(Columns.CONTENT_URI, "name='Bob' AND total=0 AND comment='settled'"));
    }

    /** Picks an option in the dialog of a settings row. */
    private void choose(int rowId, int optionId) {
        activity.findViewById(rowId).performClick();
        idle();
        // The option is clicked inside the row's dialog, and then OK confirms it.
        click(dialog(), optionId);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void appliesAndKeepsTheTheme() {
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemSettings);
        choose(R.id.layAppTheme, R.id.appThemeDark);
        assertEquals(activity.getString(R.string.app_theme_mode_dark), text(activity, R.id.textViewAppTheme));
        activity.findViewById(R.id.buttonBack).performClick();
        idle();
        // The dark choice takes effect at once through the default night mode; after the mode is
        // reset to follow-system, the restart must show night again and open on the contact list,
        // so the choice is reapplied at start.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        MainActivity restarted = TestApp.restart();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, restarted.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(Navigator.getCurrentPage() instanceof ContactListContract);
    }

    @Test
    public void recreatesInTheChosenThemeAndTurns() {
        activity = TestApp.start();
        for (int theme : new int[]{R.id.appThemeDark, R.id.appThemeLight}) {
            TestApp.mainMenu(activity, R.id.menuItemSettings);
            choose(R.id.layAppTheme, theme);
            // Recreating after each choice must give the matching night flag in the configuration
            // and a shown add button.
            activity = TestApp.controller().recreate().get();
            idle();
            assertEquals(theme == R.id.appThemeDark ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO,
                    activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            assertTrue(activity.findViewById(R.id.fab).isShown());
        }
        TestApp.mainMenu(activity, R.id.menuItemSettings);
        // A landscape configuration change while Settings is open must still yield an activity
        // with the add button.
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity = TestApp.controller().configurationChange(turned).get();
        idle();
        assertNotNull(activity.findViewById(R.id.fab));
    }

    @Test
    public void switchesTheLanguageAtTheNextStart() {
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemSettings);
        // The language choice shows on the page at once, but the locale string reads ru only in
        // the restarted activity.
        choose(R.id.layAppLanguage, R.id.appLanguageRu);
        assertEquals(activity.getString(R.string.app_language_ru), text(activity, R.id.textViewAppLanguage));
        activity.findViewById(R.id.buttonBack).performClick();
        idle();
        MainActivity restarted = TestApp.restart();
        assertEquals("ru", restarted.getString(R.string.locale));
    }

    @Test
    public void passwordIsProOnly() {
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemSettings);
        activity.findViewById(R.id.layPassword).performClick();
        idle();
        // Without paid mode, the password row only shows the pro-only message.
        assertEquals(activity.getString(R.string.pro_mode_only_info), text(dialog(), android.R.id.message));
    }

    @Test
    public void setsChangesAndResetsThePassword() {
        Purchases.setPaid(true);
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemSettings);
        activity.findViewById(R.id.layPassword).performClick();
        idle();
        Dialog password = dialog();
        // 1234 against 12345 fails the confirmation and leaves the dialog open for the corrected
        // 1234.
        type(password, R.id.editTextPass1, "1234");
        type(password, R.id.editTextPass2, "12345");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.incorrect_confirm_password), TestApp.toast());
        type(password, R.id.editTextPass2, "1234");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.checkBoxPasswordSet)).isChecked());
        activity.findViewById(R.id.layPassword).performClick();
        idle();
        password = dialog();
        // Once a password is set, the dialog also asks for the current one; 0000 is refused, and
        // 1234 then allows the change to 5678.
        assertTrue(password.findViewById(R.id.layCurPassword).isShown());
        type(password, R.id.editTextPassCur, "0000");
        type(password, R.id.editTextPass1, "5678");
        type(password, R.id.editTextPass2, "5678");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.incorrect_current_password), TestApp.toast());
        type(password, R.id.editTextPassCur, "1234");
        press(DialogInterface.BUTTON_POSITIVE);
        activity.findViewById(R.id.layPassword).performClick();
        idle();
        type(dialog(), R.id.editTextPassCur, "5678");
        // Reset, with the current 5678 typed, clears the password and unticks the set box.
        click(dialog(), R.id.textViewReset);
        assertEquals(activity.getString(R.string.password_resetted), TestApp.toast());
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.checkBoxPasswordSet)).isChecked());
    }

    /**
     * Robolectric's shadow of the fingerprint service, used to fake hardware, an enrolled print
     * and a successful scan.
     */
    private static ShadowFingerprintManager fingerprints(Context context) {
        return Shadow.extract(context.getSystemService(Context.FINGERPRINT_SERVICE));
    }

    /** Sets a password, then leaves the app and comes back later than the given seconds. */
    private ActivityController<MainActivity> lockAfter(boolean fingerprint) {
        Purchases.setPaid(true);
        // Fingerprint unlock needs the permissions, detected hardware, an enrolled print and a
        // secure keyguard; with these, the password dialog ticks the fingerprint box by default.
        if (fingerprint) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC, Manifest.permission.USE_FINGERPRINT);
            fingerprints(app).setIsHardwareDetected(true);
            fingerprints(app).setHasEnrolledFingerprints(true);
            Shadows.shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        }
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemSettings);
        activity.findViewById(R.id.layPassword).performClick();
        idle();
        Dialog password = dialog();
        type(password, R.id.editTextPass1, "1234");
        type(password, R.id.editTextPass2, "1234");
        if (fingerprint) assertTrue(((android.widget.CheckBox) password.findViewById(R.id.chbUseFingerprint)).isChecked());
        press(DialogInterface.BUTTON_POSITIVE);
        ActivityController<MainActivity> controller = TestApp.controller();
        // Leaving and stopping the activity stores the stop time that is shifted below.
        controller.userLeaving().pause().stop();
        // The app reads the real clock, so the 11 seconds away are moved into the stored stop time.
        PrefsStore prefs = DiContainer.resolve(PrefsStore.class);
        prefs.putLong("appStopTime", prefs.getLong("appStopTime", 0) - 11000);
        // Coming back after the shifted stop time brings up the lock on resume.
        controller.restart().start().resume();
        idle();
        return controller;
    }

    @Test
    public void locksAfterTenSecondsAwayAndAfterEachLaunch() {
        lockAfter(false);
        assertTrue(Navigator.getCurrentPage() instanceof CheckPasswordContract);
        // The lock page shows no error until a wrong password is entered.
        assertFalse(activity.findViewById(R.id.textViewError).isShown());
        type(activity, R.id.editText, "0000");
        activity.findViewById(R.id.buttonEnter).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.textViewError).isShown());
        assertEquals(activity.getString(R.string.incorrect_password), text(activity, R.id.textViewError));
        // Launch 0 is the locked resume, and launches 1 and 2 are fresh restarts; each one asks
        // for the password again, even right after an unlock.
        for (int launch = 0; launch < 3; launch++) {
            if (launch > 0) activity = TestApp.restart();
            assertTrue(Navigator.getCurrentPage() instanceof CheckPasswordContract);
            type(activity, R.id.editText, "1234");
            activity.findViewById(R.id.buttonEnter).performClick();
            idle();
            assertTrue(Navigator.getCurrentPage() instanceof ContactListContract);
        }
    }

    @Test
    public void unlocksWithAFingerprint() {
        lockAfter(true);
        assertTrue(Navigator.getCurrentPage() instanceof CheckPasswordContract);
        assertTrue(activity.findViewById(R.id.layFingerprint).isShown());
        // A successful scan reported by the fingerprint shadow unlocks straight to the contact
        // list.
        fingerprints(activity).authenticationSucceeds();
        idle();
        assertTrue(Navigator.getCurrentPage() instanceof ContactListContract);
    }

    @Test
    public void asksForThePhoneBook() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TestApp.mainMenu(activity, R.id.menuItemSettings);
        // Before READ_CONTACTS is granted, the settings page shows the phone book button.
        assertTrue(activity.findViewById(R.id.buttonAccessToPhoneBook).isShown());
        activity.findViewById(R.id.buttonAccessToPhoneBook).performClick();
        idle();
        // OK on the explanation dialog leads to the permission request; the permission is then
        // granted and answered, which hides the button.
        press(DialogInterface.BUTTON_POSITIVE);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        TestApp.answerPermission(activity, Manifest.permission.READ_CONTACTS);
        assertFalse(activity.findViewById(R.id.buttonAccessToPhoneBook).isShown());
        // the phone book holds one contact
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        activity.findViewById(R.id.buttonBack).performClick();
        idle();
        activity.findViewById(R.id.fab).performClick();
        TestApp.wait(600);
        android.widget.ListAdapter names = ((android.widget.AutoCompleteTextView) dialog().findViewById(R.id.editTextName)).getAdapter();
        // The name suggestions hold only Carol from the phone book, because no contact has been
        // added in the app.
        assertEquals(1, names.getCount());
        assertEquals("Carol", names.getItem(0));
    }

    /** The phone's contacts provider, with one contact. */
    public static class PhoneBook extends android.content.ContentProvider {
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, projection, selection and sort are ignored: every query returns one row
            // whose display-name column holds Carol.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[]{"Carol"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports a successful start; the other operations give no type, insert
            // nothing and change zero rows.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
