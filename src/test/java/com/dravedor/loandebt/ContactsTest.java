/*
 * Drives the contact list screen through its real widgets under Robolectric. Each test starts the
 * app through TestApp and acts through the add dialog, row menus, the sort dialog, the search bar,
 * the calculator and the calendar. It then checks shown texts, list rows and rows counted in the
 * content provider. withTwoContacts builds the shared Bob +100 / Ann -30 state, and the static add
 * helper is also used by the history and settings tests. tearDown calls TestApp.reset after every
 * test.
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

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TimePicker;
import android.widget.ListView;

import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.db.Columns;
import com.dravedor.loandebt.db.EntryColumns;
import com.dravedor.loandebt.data.debt.DefaultContactListSettings;
import com.dravedor.loandebt.data.debt.ContactListSettings;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.view.settings.SettingsContract;
import com.dravedor.loandebt.view.backup.BackupDisplay;
import com.dravedor.loandebt.view.history.HistoryContract;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Each test assigns this first; rows, rowMenu, names and sortIcon read it, so they cannot run
     * before a start.
     */
    private MainActivity activity;

    /**
     * Runs after every test, passed or failed, so data left by one test does not reach the next.
     */
    @After
    public void tearDown() throws Exception {
        TestApp.reset();
    }

    /** The add button's dialog, filled in and saved with the plus or minus button. */
    static void add(MainActivity activity, String name, String amount, String comment, int button) {
        // idle is called between the click and dialog() so that the dialog opened by the floating
        // add button can be fetched.
        activity.findViewById(R.id.fab).performClick();
        idle();
        Dialog dialog = dialog();
        type(dialog, R.id.editTextName, name);
        type(dialog, R.id.editTextValue, amount);
        type(dialog, R.id.editTextComment, comment);
        // The button passed sets the sign: buttonPlus saves a positive amount and buttonMinus a
        // negative one, as the +100 and -30 sums in addsContactsWithHistoryAndShowsTheSums show.
        click(dialog, button);
    }

    /** Removes every contact through its row's menu. */
    static void removeAll(MainActivity activity) {
        // The count is read again on each pass and row 0 is always taken, because the remaining
        // rows move up after each removal.
        while (((ListView) activity.findViewById(R.id.listView)).getCount() > 0) {
            row(activity, R.id.listView, 0).findViewById(R.id.buttonMore).performClick();
            pick(Navigator.getCurrentPage(), "cardPopup", R.id.menuItemRemove);
            // Confirms the removal prompt opened by the menu item.
            press(DialogInterface.BUTTON_POSITIVE);
        }
    }

    private int rows() {
        return ((ListView) activity.findViewById(R.id.listView)).getCount();
    }

    /** Picks an item of a contact row's menu. */
    private void rowMenu(int position, int itemId) {
        row(activity, R.id.listView, position).findViewById(R.id.buttonMore).performClick();
        pick(Navigator.getCurrentPage(), "cardPopup", itemId);
    }

    /**
     * Leaves Bob at +100 with comment lunch and Ann at -30 with no comment; the tests read Ann as
     * row 0 and Bob as row 1.
     */
    private void withTwoContacts() {
        activity = TestApp.start();
        add(activity, "Bob", "100", "lunch", R.id.buttonPlus);
        add(activity, "Ann", "30", "", R.id.buttonMinus);
    }

    @Test
    public void addsContactsWithHistoryAndShowsTheSums() {
        withTwoContacts();
        assertEquals(2, rows());
        // Each save also writes one history entry, so two adds give two entries.
        assertEquals(2, count(EntryColumns.CONTENT_URI, null));
        assertEquals("+100", text(activity, R.id.textViewTotalPlus));
        assertEquals("-30", text(activity, R.id.textViewTotalMinus));
        // +100 and -30 give the +70 total.
        assertEquals("+70", text(activity, R.id.textViewTotalSum));
        // Row 1 is Bob, whose comment is lunch.
        assertEquals("lunch", text(row(activity, R.id.listView, 1), R.id.textViewComment));
    }

    @Test
    public void refusesAnEmptyNameOrAmount() {
        activity = TestApp.start();
        // An empty name is refused with a toast, and the dialog stays open, so the same dialog is
        // filled in again below.
        add(activity, "", "10", "", R.id.buttonPlus);
        assertEquals(activity.getString(R.string.name_is_empty), TestApp.toast());
        Dialog dialog = dialog();
        type(dialog, R.id.editTextName, "Bob");
        type(dialog, R.id.editTextValue, "");
        click(dialog, R.id.buttonPlus);
        assertEquals(activity.getString(R.string.incorrect_value), TestApp.toast());
        // Neither refusal closes the dialog or adds a row.
        assertTrue(dialog.isShowing());
        assertEquals(0, rows());
    }

    @Test
    public void addsToAnExistingContact() {
        withTwoContacts();
        activity.findViewById(R.id.fab).performClick();
        // Waits 600 ms rather than only idling before the name field's suggestion adapter is
        // checked for both existing names.
        TestApp.wait(600);
        Dialog dialog = dialog();
        assertEquals(2, ((AutoCompleteTextView) dialog.findViewById(R.id.editTextName)).getAdapter().getCount());
        type(dialog, R.id.editTextName, "Bob");
        // Typing an existing name shows the already-exists notice, and saving then adds to Bob
        // instead of creating a third row: 100 + 50 gives +150, with still two rows.
        assertTrue(dialog.findViewById(R.id.tvContactAlreadyExists).isShown());
        type(dialog, R.id.editTextValue, "50");
        click(dialog, R.id.buttonPlus);
        assertEquals(2, rows());
        assertEquals("+150", text(activity, R.id.textViewTotalPlus));
    }

    @Test
    public void changesABalanceWithPreview() {
        withTwoContacts();
        ListView list = activity.findViewById(R.id.listView);
        // Clicking Bob's row at position 1 opens his balance dialog.
        list.performItemClick(row(activity, R.id.listView, 1), 1, 0);
        idle();
        Dialog dialog = dialog();
        assertEquals("Bob", text(dialog, R.id.textViewName));
        type(dialog, R.id.editTextValue, "40");
        // The dialog previews both outcomes for 40: plus gives 100 + 40 = +140, minus gives 100 -
        // 40 = +60.
        assertEquals("+140", text(dialog, R.id.tvResultPlus));
        assertEquals("+60", text(dialog, R.id.tvResultMinus));
        click(dialog, R.id.buttonMinus);
        assertEquals("+60", text(activity, R.id.textViewTotalPlus));
        // Choosing minus stores +60 and adds a third history entry.
        assertEquals(3, count(EntryColumns.CONTENT_URI, null));
    }

    @Test
    public void paysOffAndUndoes() {
        withTwoContacts();
        // Paying off Bob takes the plus total from +100 to 0; the snackbar's undo action then
        // brings back +100.
        rowMenu(1, R.id.menuItemPayOff);
        assertEquals("0", text(activity, R.id.textViewTotalPlus));
        View undo = activity.findViewById(android.support.design.R.id.snackbar_action);
        undo.performClick();
        idle();
        assertEquals("+100", text(activity, R.id.textViewTotalPlus));
    }

    @Test
    public void renamesAContactAndItsHistory() {
        withTwoContacts();
        // Blank spaces count as an empty name, and the rename dialog is still there for the second
        // try.
        rowMenu(1, R.id.menuItemRename);
        type(dialog(), R.id.editTextName, "  ");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.name_is_empty), TestApp.toast());
        type(dialog(), R.id.editTextName, "Robert");
        press(DialogInterface.BUTTON_POSITIVE);
        // The rename reaches both tables: the contact row and Bob's one history entry now carry
        // Robert, and no entry is left under Bob.
        assertEquals(1, count(Columns.CONTENT_URI, "name='Robert'"));
        assertEquals(1, count(EntryColumns.CONTENT_URI, "name='Robert'"));
        assertEquals(0, count(EntryColumns.CONTENT_URI, "name='Bob'"));
    }

    @Test
    public void removesAContactAndItsHistory() {
        withTwoContacts();
        // After the confirmation only Ann remains, and Bob's history entry is gone too.
        rowMenu(1, R.id.menuItemRemove);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows());
        assertEquals(0, count(EntryColumns.CONTENT_URI, "name='Bob'"));
    }

    /**
     * Joins the names of all rows with single spaces and skips rows without a name view, so the
     * result compares directly with strings such as Ann Bob Cid.
     */
    private String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows(); i++) {
            View row = row(activity, R.id.listView, i);
            if (row.findViewById(R.id.textViewName) != null) names.append(text(row, R.id.textViewName)).append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Opens the sort dialog from the sort layout, checks that it offers six orders, and clicks the
     * one at the given index; the item view is built from the adapter so the click has a view to
     * pass.
     */
    private void sortBy(int order) {
        activity.findViewById(R.id.laySort).performClick();
        idle();
        ListView orders = (ListView) dialog().findViewById(R.id.listView);
        assertEquals(6, orders.getCount());
        orders.performItemClick(orders.getAdapter().getView(order, null, orders), order, 0);
        idle();
    }

    /**
     * Reads which drawable resource the sort icon was created from, which tells the ascending icon
     * from the descending one.
     */
    private int sortIcon() {
        return Shadows.shadowOf(((ImageView) activity.findViewById(R.id.imageViewSort)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sortsAndHidesZeroBalancesAndKeepsTheChoice() {
        withTwoContacts();
        // Cid at 0.01 gives three distinct balances (-30, +0.01, +100) and a third add position,
        // so every order yields a different list.
        add(activity, "Cid", "0.01", "", R.id.buttonPlus);
        // Orders 0 to 2 run forward and 3 to 5 reverse them: by name Ann Bob Cid, by balance Ann
        // -30, Cid +0.01, Bob +100, and by add order Bob, Ann, Cid.
        String[] expected = {"Ann Bob Cid", "Ann Cid Bob", "Bob Ann Cid", "Cid Bob Ann", "Bob Cid Ann", "Cid Ann Bob"};
        for (int order = 0; order < 6; order++) {
            sortBy(order);
            assertEquals(expected[order], names());
            // The first three orders show the ascending icon and the last three the descending
            // one.
            assertEquals(order < 3 ? R.drawable.ic_sort_ascending : R.drawable.ic_sort_descending, sortIcon());
        }
        // The loop leaves order 5, Cid Ann Bob, so row 2 is Bob; paying him off gives a zero
        // balance, and the show-zero box then hides him, leaving Cid Ann.
        rowMenu(2, R.id.menuItemPayOff);
        activity.findViewById(R.id.laySort).performClick();
        idle();
        click(dialog(), R.id.checkBoxShowZero);
        assertEquals("Cid Ann", names());
        // A new settings object over the stored preferences reads back order 5 and hidden zero
        // balances, so both choices were saved.
        ContactListSettings kept = new DefaultContactListSettings(DiContainer.resolve(PrefsStore.class));
        assertEquals(5, kept.getSortOrder());
        assertFalse(kept.isZeroBalanceShown());
    }

    @Test
    public void searchesByNameCommentOrAmountAndClosesTheSearch() {
        withTwoContacts();
        // Each query matches one contact by a different field: An by Ann's name, lunch by Bob's
        // comment, and 30 by Ann's amount.
        TestApp.mainMenu(activity, R.id.menuItemSearch);
        assertTrue(activity.findViewById(R.id.laySearch).isShown());
        for (String query : new String[]{"An", "lunch", "30"}) {
            type(activity.getWindow().getDecorView(), R.id.editTextSearch, query);
            activity.findViewById(R.id.btnSearch).performClick();
            idle();
            // The query is the assertion message, so a failure names the query that missed.
            assertEquals(query, 1, rows());
        }
        // The first close tap only clears the text and restores both rows; the second hides the
        // search bar.
        activity.findViewById(R.id.closeSearchBtn).performClick();
        idle();
        assertEquals("", text(activity, R.id.editTextSearch));
        assertEquals(2, rows());
        activity.findViewById(R.id.closeSearchBtn).performClick();
        idle();
        assertFalse(activity.findViewById(R.id.laySearch).isShown());
    }

    @Test
    public void calculatesTheAmount() {
        activity = TestApp.start();
        activity.findViewById(R.id.fab).performClick();
        idle();
        Dialog add = dialog();
        // The calculator opens as a second dialog over the add dialog; OK writes its result into
        // the add dialog's amount: 12*3+4 gives 40, and 2*(-3)+10 gives 4.
        click(add, R.id.buttonCalc);
        Dialog calculator = dialog();
        click(calculator, R.id.buttonAns);
        type(calculator, R.id.editTextExpression, "12*3+4");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("40", text(add, R.id.editTextValue));
        click(add, R.id.buttonCalc);
        type(dialog(), R.id.editTextExpression, "2*(-3)+10");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("4", text(add, R.id.editTextValue));
        click(add, R.id.buttonCalc);
        // An unclosed bracket cannot be evaluated and gives a toast.
        type(dialog(), R.id.editTextExpression, "2*(");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.expression_cannot_calc), TestApp.toast());
    }

    @Test
    public void setsTheOperationsDateAndTime() {
        activity = TestApp.start();
        activity.findViewById(R.id.fab).performClick();
        idle();
        Dialog add = dialog();
        type(add, R.id.editTextName, "Bob");
        type(add, R.id.editTextValue, "5");
        click(add, R.id.buttonCalendar);
        Dialog calendar = dialog();
        // Month 2 is zero-based, as in Calendar, which matches the 14 Mar 2025 label checked
        // below.
        TestApp.pickDate((CalendarView) calendar.findViewById(R.id.calendarView), 2025, 2, 14);
        // The time row opens a time picker as a further dialog, and OK on it writes 09:05 back to
        // the calendar dialog.
        click(calendar, R.id.layTimePicker);
        TimePicker time = (TimePicker) dialog().findViewById(R.id.timePicker);
        time.setHour(9);
        time.setMinute(5);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("09:05", text(calendar, R.id.textViewTime));
        ((android.support.v7.app.AlertDialog) calendar).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After OK on the calendar dialog, the add dialog shows the chosen date.
        idle();
        assertEquals("14 Mar 2025", text(add, R.id.tvDate));
        click(add, R.id.buttonPlus);
        Calendar saved = Calendar.getInstance();
        // Only one entry exists, so the first row of the entry table is Bob's; its time column
        // holds epoch milliseconds, read into a local Calendar.
        try (Cursor cursor = activity.getContentResolver().query(EntryColumns.CONTENT_URI, null, null, null, null)) {
            cursor.moveToFirst();
            saved.setTimeInMillis(cursor.getLong(EntryColumns.TIME));
        }
        // The year, day, hour and minute must match the picks.
        assertEquals(2025, saved.get(Calendar.YEAR));
        assertEquals(14, saved.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, saved.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, saved.get(Calendar.MINUTE));
    }

    @Test
    public void opensAContactsHistoryFromTheBalanceDialog() {
        withTwoContacts();
        ListView list = activity.findViewById(R.id.listView);
        // Bob's balance dialog has a history button that opens the history page filtered to him.
        list.performItemClick(row(activity, R.id.listView, 1), 1, 0);
        idle();
        click(dialog(), R.id.buttonHistory);
        assertTrue(Navigator.getCurrentPage() instanceof HistoryContract);
        assertEquals("Bob", text(activity, R.id.historyFilterName));
    }

    @Test
    public void mainMenuAndMenuKeyOpenThePages() {
        activity = TestApp.start();
        // The menu key brings up the main popup, and pick then chooses items from the popup named
        // mainPopup on the current page.
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        idle();
        pick(Navigator.getCurrentPage(), "mainPopup", R.id.menuItemHistory);
        assertTrue(Navigator.getCurrentPage() instanceof HistoryContract);
        // Back returns to the contact list each time, so the next pick finds its main popup again.
        activity.onBackPressed();
        idle();
        pick(Navigator.getCurrentPage(), "mainPopup", R.id.menuItemBackup);
        assertTrue(Navigator.getCurrentPage() instanceof BackupDisplay);
        activity.onBackPressed();
        idle();
        pick(Navigator.getCurrentPage(), "mainPopup", R.id.menuItemSettings);
        assertTrue(Navigator.getCurrentPage() instanceof SettingsContract);
        activity.onBackPressed();
        idle();
        pick(Navigator.getCurrentPage(), "mainPopup", R.id.menuItemAbout);
        // About and Add open dialogs instead of pages, so each is checked by a view that its
        // dialog holds.
        assertNotNull(dialog().findViewById(R.id.textViewVersion));
        pick(Navigator.getCurrentPage(), "mainPopup", R.id.menuItemAdd);
        assertNotNull(dialog().findViewById(R.id.editTextName));
    }
}
