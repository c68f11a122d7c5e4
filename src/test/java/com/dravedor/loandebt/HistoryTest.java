/*
 * Drives the history page under Robolectric over three entries made with ContactsTest.add. The
 * page is opened from the main menu, and each test filters, sorts, searches, copies, exports,
 * edits or removes entries through the page's own widgets. Results are checked against shown
 * texts, the toast, the clipboard, the written CSV file and row counts in the contact and entry
 * tables. Stored amounts are in hundredths, so the table queries use totals such as 12500 for 125.
 * tearDown calls TestApp.reset after every test.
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
import static com.dravedor.loandebt.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.db.Columns;
import com.dravedor.loandebt.db.EntryColumns;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.view.history.HistoryContract;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private MainActivity activity;

    @After
    public void tearDown() throws Exception {
        TestApp.reset();
    }

    /** Bob +100 (lunch) and -20 (taxi), Ann -30 (book), then the history of all contacts. */
    private void openHistory() {
        activity = TestApp.start();
        add(activity, "Bob", "100", "lunch", R.id.buttonPlus);
        add(activity, "Ann", "30", "book", R.id.buttonMinus);
        add(activity, "Bob", "20", "taxi", R.id.buttonMinus);
        TestApp.mainMenu(activity, R.id.menuItemHistory);
    }

    private int rows() {
        return ((ListView) activity.findViewById(R.id.listView)).getCount();
    }

    /**
     * Name and value of a history row joined by a space, as in Ann -30.
     */
    private String entry(int position) {
        View row = row(activity, R.id.listView, position);
        return text(row, R.id.textViewName) + " " + text(row, R.id.textViewValue);
    }

    /** Picks an item of a history row's menu. */
    private void rowMenu(int position, int itemId) {
        row(activity, R.id.listView, position).findViewById(R.id.buttonMore).performClick();
        idle();
        // The row menu is chosen with pickShown, while the page menu and the contact rows use pick
        // with a named popup.
        TestApp.pickShown(activity, itemId);
    }

    private void pageMenu(int itemId) {
        // The page's more button opens its item popup, and pick chooses the item from it.
        activity.findViewById(R.id.itemMore).performClick();
        pick(Navigator.getCurrentPage(), "itemPopup", itemId);
    }

    @Test
    public void showsAllEntriesAndOneContactsHistory() {
        openHistory();
        assertTrue(Navigator.getCurrentPage() instanceof HistoryContract);
        assertEquals(3, rows());
        assertEquals(activity.getString(R.string.history_filter_all_contacts), text(activity, R.id.historyFilterName));
        // With all contacts shown, the filter value is the sum of all entries: 100 - 30 - 20 =
        // +50.
        assertEquals("+50", text(activity, R.id.historyFilterValue));
        activity.findViewById(R.id.selectContact).performClick();
        idle();
        ListView contacts = ((android.support.v7.app.AlertDialog) dialog()).getListView();
        assertEquals(3, contacts.getCount());
        // The picker lists three items and index 2 is Bob; choosing him shows 100 - 20 = +80 and
        // his two entries.
        contacts.performItemClick(contacts.getAdapter().getView(2, null, contacts), 2, 0);
        idle();
        assertEquals("Bob", text(activity, R.id.historyFilterName));
        assertEquals("+80", text(activity, R.id.historyFilterValue));
        assertEquals(2, rows());
    }

    @Test
    public void refusesTheContactPickerWhileSearching() {
        openHistory();
        // With search on, the contact picker is refused with a toast.
        pageMenu(R.id.menuItemSearch);
        activity.findViewById(R.id.selectContact).performClick();
        idle();
        assertEquals(activity.getString(R.string.cant_filter_while_searching), TestApp.toast());
    }

    @Test
    public void sortsTheHistory() {
        openHistory();
        activity.findViewById(R.id.laySort).performClick();
        idle();
        ListView orders = ((android.support.v7.app.AlertDialog) dialog()).getListView();
        assertEquals(6, orders.getCount());
        // Order 1 puts Ann's -30, the lowest value, first and shows the ascending icon; the order
        // list still holds six items after the click.
        orders.performItemClick(orders.getAdapter().getView(1, null, orders), 1, 0);
        idle();
        assertEquals(6, orders.getCount());
        assertEquals("Ann -30", entry(0));
        assertEquals(R.drawable.ic_sort_ascending, Shadows.shadowOf(((android.widget.ImageView) activity.findViewById(R.id.imageViewSort)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchesAcrossContactsAndClosesTheSearch() {
        openHistory();
        pageMenu(R.id.menuItemSearch);
        // lunch matches only Bob's first entry; the first close tap clears the query and restores
        // all three rows, and the second hides the search bar.
        type(activity, R.id.editTextSearch, "lunch");
        activity.findViewById(R.id.btnSearch).performClick();
        idle();
        assertEquals(1, rows());
        activity.findViewById(R.id.closeSearchBtn).performClick();
        idle();
        assertEquals("", text(activity, R.id.editTextSearch));
        assertEquals(3, rows());
        activity.findViewById(R.id.closeSearchBtn).performClick();
        idle();
        assertFalse(activity.findViewById(R.id.laySearch).isShown());
    }

    @Test
    public void copiesTheHistory() {
        openHistory();
        pageMenu(R.id.menuItemCopyToClipboard);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must hold Ann's -30, Bob's 100 and the taxi comment; the text itself is
        // the failure message.
        assertTrue(copied, copied.contains("Ann: -30") && copied.contains("Bob: 100") && copied.contains("taxi"));
        assertEquals(activity.getString(R.string.copied), TestApp.toast());
    }

    @Test
    public void exportsTheHistoryAsCsv() {
        openHistory();
        pageMenu(R.id.menuItemExportCSV);
        // Export starts a chooser intent and writes the CSV under LoansDebts/csv in external
        // storage, named after the all-contacts filter label; its trimmed text splits into three
        // lines.
        Intent chooser = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File csv = new File(android.os.Environment.getExternalStorageDirectory(), "LoansDebts/csv/" + activity.getString(R.string.history_filter_all_contacts) + ".csv");
        assertEquals(3, com.dravedor.loandebt.util.FileUtils.readText(csv.getPath()).trim().split("\n").length);
    }

    @Test
    public void closesTheProgressWhenThereIsNothingToExport() {
        activity = TestApp.start();
        TestApp.mainMenu(activity, R.id.menuItemHistory);
        pageMenu(R.id.menuItemExportCSV);
        // With no entries to export, the dialog left after export must no longer be showing.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void editsAnEntryAndTheBalanceFollows() {
        openHistory();
        ListView list = activity.findViewById(R.id.listView);
        // Row 0 is Bob's -20 entry, as the totals below show.
        list.performItemClick(row(activity, R.id.listView, 0), 0, 0);
        idle();
        Dialog edit = dialog();
        // A zero amount is refused with a toast, and the edit dialog stays open.
        type(edit, R.id.editTextValue, "0");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.incorrect_value), TestApp.toast());
        type(edit, R.id.editTextValue, "25");
        click(edit, R.id.radioButtonPlus);
        type(edit, R.id.editTextComment, "cab");
        press(DialogInterface.BUTTON_POSITIVE);
        // 25 is stored as 2500, and switching the entry from -20 to +25 moves Bob's total from 80
        // to 100 + 25 = 125, stored as 12500.
        assertEquals(1, count(EntryColumns.CONTENT_URI, "comment='cab' AND value=2500"));
        assertEquals(1, count(Columns.CONTENT_URI, "name='Bob' AND total=12500"));
    }

    @Test
    public void removesAnEntryWithTheBalanceAndUndoes() {
        openHistory();
        rowMenu(0, R.id.menuItemRemove);
        // The check box makes the removal also take the -20 off Bob's balance, so his total goes
        // from 80 to 100 (10000); undo brings back the entry and 80 (8000).
        click(dialog(), R.id.checkBox);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, rows());
        assertEquals(1, count(Columns.CONTENT_URI, "name='Bob' AND total=10000"));
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
        assertEquals(3, rows());
        assertEquals(1, count(Columns.CONTENT_URI, "name='Bob' AND total=8000"));
    }

    @Test
    public void clearsAContactsHistory() {
        openHistory();
        // Back on the contact list, row 1 is Bob.
        activity.onBackPressed();
        idle();
        row(activity, R.id.listView, 1).findViewById(R.id.buttonMore).performClick();
        pick(Navigator.getCurrentPage(), "cardPopup", R.id.menuItemClearHistory);
        // With the remove-active box checked, every entry of Bob is deleted.
        click(dialog(), R.id.checkBoxRemoveActive);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count(EntryColumns.CONTENT_URI, "name='Bob'"));
        assertEquals(activity.getString(R.string.history_cleared_toast), TestApp.toast());
    }

    @Test
    public void offersTheSavedComments() {
        activity = TestApp.start();
        activity.findViewById(R.id.fab).performClick();
        idle();
        click(dialog(), R.id.buttonComments);
        // Before any comment is saved, the comments button only shows a toast; the empty add
        // dialog is dismissed before the adds.
        assertEquals(activity.getString(R.string.have_no_saved_comments), TestApp.toast());
        dialog().dismiss();
        add(activity, "Bob", "100", "lunch", R.id.buttonPlus);
        add(activity, "Bob", "10", "taxi", R.id.buttonPlus);
        activity.findViewById(R.id.fab).performClick();
        idle();
        Dialog add = dialog();
        click(add, R.id.buttonComments);
        ListView comments = ((android.support.v7.app.AlertDialog) dialog()).getListView();
        // At least lunch and taxi are offered, and the first one picked is copied into the comment
        // field.
        assertTrue(comments.getCount() >= 2);
        View first = comments.getAdapter().getView(0, null, comments);
        String comment = text(first, R.id.text);
        comments.performItemClick(first, 0, 0);
        idle();
        assertEquals(comment, text(add, R.id.editTextComment));
        click(add, R.id.buttonComments);
        comments = ((android.support.v7.app.AlertDialog) dialog()).getListView();
        int before = comments.getCount();
        // The remove button in a list item deletes that saved comment and shrinks the adapter by
        // one.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.buttonRemove).performClick();
        idle();
        assertEquals(before - 1, comments.getAdapter().getCount());
    }

    @Test
    public void backAndMenuKeyOnTheHistoryPage() {
        openHistory();
        // On the history page the menu key opens the item popup, and the page's back button leaves
        // the page.
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        idle();
        pick(Navigator.getCurrentPage(), "itemPopup", R.id.menuItemSearch);
        assertTrue(activity.findViewById(R.id.laySearch).isShown());
        activity.findViewById(R.id.buttonBack).performClick();
        idle();
        assertFalse(Navigator.getCurrentPage() instanceof HistoryContract);
    }
}
