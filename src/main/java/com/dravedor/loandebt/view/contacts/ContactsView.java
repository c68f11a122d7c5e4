/*
 * Main contact list screen. The constructor inflates the layout, binds views, wires click, key and
 * touch listeners to ContactsPresenter, and then attaches itself so the presenter can push data
 * back through the ContactListContract methods. Data arrives as a Cursor for the list, totals for
 * the header, backup details, and flags for the pro, rating, sign-in and pay-off state. Two popup
 * menus are kept: a main menu built once and toggled, and a row menu built on each row action and
 * held only while open. Search mode swaps the list's empty view, hides the FAB and raises the
 * keyboard; release drops several view references at teardown.
 */
package com.dravedor.loandebt.view.contacts;

import android.database.Cursor;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.async.TaskExecutor;
import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.presenter.contacts.ContactsPresenter;
import com.dravedor.loandebt.util.DateFormats;
import com.dravedor.loandebt.view.BasePresenterView;

public final class ContactsView extends BasePresenterView<ContactsPresenter> implements ContactListContract {
    @BindView(R.id.imageViewSort)
    ImageView ivSort;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.actionBar)
    View actionBar;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.textViewTotalPlus)
    TextView textViewTotalPlus;
    @BindView(R.id.textViewTotalMinus)
    TextView textViewTotalMinus;
    @BindView(R.id.textViewTotalSum)
    TextView textViewTotalSum;
    @BindView(R.id.totalSumSplitter)
    TextView totalSumSplitter;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.emptySearch)
    View emptySearch;
    @BindView(R.id.textViewPro)
    TextView textViewPro;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.layoutPopupAnchor)
    View layoutPopupAnchor;
    @BindView(R.id.layRate)
    View rateView;
    @BindView(R.id.imageViewRate)
    View rateIcon;
    @BindView(R.id.buttonCloudSignIn)
    View buttonCloudSignIn;
    @BindView(R.id.layCloudSignIn)
    View layCloudSignIn;
    @BindView(R.id.textViewNames)
    TextView tvNames;
    @BindView(R.id.textViewHistory)
    TextView tvHistory;
    @BindView(R.id.textViewPlus)
    TextView tvPlus;
    @BindView(R.id.textViewMinus)
    TextView tvMinus;
    @BindView(R.id.tvBackupDate)
    TextView tvBackupDate;
    @BindView(R.id.layBackupFound)
    View layBackupFound;
    @BindView(R.id.buttonImport)
    View btnImportBackup;
    @BindView(R.id.laySearch)
    View searchArea;
    @BindView(R.id.editTextSearch)
    EditText searchEdit;
    @BindView(R.id.btnSearch)
    View btnSearch;
    @BindView(R.id.closeSearchBtn)
    View btnCloseSearch;
    /**
     * Root of the inflated fragment_contacts layout, returned by getView and used as the parent
     * for showMessage popups; null after release.
     */
    private View rootView;
    /**
     * True while the main popup is on screen; set by toggleMenu and cleared by the popup's dismiss
     * listener.
     */
    private boolean popupShown;
    /**
     * Loaded on the first setRateVisible(true) and reused by later calls.
     */
    private Animation rateAnimation;
    /**
     * Created lazily by toggleMenu on first use.
     */
    private PopupMenu mainPopup;
    /**
     * Non-null only while a row's card menu is open; set in createCardPopup and cleared when that
     * menu is dismissed.
     */
    private PopupMenu cardPopup;
    /**
     * Start outside any real total so the first showTotals call always paints both fields.
     */
    private long totalPlus = Long.MAX_VALUE;
    private long totalMinus = Long.MIN_VALUE;
    /**
     * Backs the list; a row's menu action comes back through onCardItemClicked with the row
     * position and view.
     */
    private ContactsAdapter adapter;


    public ContactsView(ContactsPresenter presenter) {
        super(presenter);
        // The adapter must exist before initViews, because setupListView hands it to the list.
        adapter = new ContactsAdapter(AppUi.getActivity(), ContactsView.this::onCardItemClicked);
        rootView = AppUi.getInflater().inflate(R.layout.fragment_contacts, null);
        initViews(rootView);
        // Attached last, so presenter callbacks made during attach find bound views and a ready
        // adapter.
        presenter.attachView(this);

    }

    private void showFab() {
        // The isShown check skips redundant show calls, and a null fab is ignored.
        if (fab != null && !fab.isShown()) fab.show();
    }

    /**
     * Built once and reused by toggleMenu. The dismiss listener keeps popupShown in step when
     * the menu closes by an outside tap rather than a toggle.
     */
    private PopupMenu createMainPopup() {
        PopupMenu popup = new PopupMenu(AppUi.getActivity(), layoutPopupAnchor, Gravity.TOP);
        popup.inflate(R.menu.popup_menu_main);
        // Each menu entry forwards to one presenter action; an unmatched id does nothing.
        popup.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.menuItemAdd) presenter.openNewLoan();
            else if (itemId == R.id.menuItemHistory) presenter.openHistory();
            else if (itemId == R.id.menuItemBackup) presenter.openExport();
            else if (itemId == R.id.menuItemSettings) presenter.openSettings();
            else if (itemId == R.id.menuItemSearch) presenter.openSearch();
            else if (itemId == R.id.menuItemAbout) presenter.openAbout();
            return false;
        });
        popup.setOnDismissListener(menu -> popupShown = false);
        return popup;
    }

    /**
     * The popup is shown before the presenter learns the selection. setPayOffEnabled can only reach
     * the menu once cardPopup is set.
     */
    private void onCardItemClicked(int position, View view) {
        createCardPopup(view).show();
        presenter.onItemSelected(position);

    }

    private void setupListView() {
        listView.setAdapter(adapter);
        // A plain row tap opens the item at that position; row menu actions go through the adapter
        // callback instead.
        listView.setOnItemClickListener((av, v, pos, id) -> presenter.openItem(pos));
        listView.setOnTouchListener(new View.OnTouchListener() {
            float lastY;
            // 48 dp converted to pixels; finger moves smaller than this leave the FAB as it is.
            final float threshold = AppResources.dpToPx(48);

            // Show the FAB when the finger moves down past the threshold, hide it when it moves up.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each gesture measures from where the finger lands.
                        lastY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: with lastY at 300 px and a threshold of 144 px, a move to 450
                        // shows the FAB and makes 450 the new reference, so the next step is
                        // measured from there.
                        if (motionEvent.getY() > lastY + threshold) {
                            lastY = motionEvent.getY();
                            showFab();
                        } else if (motionEvent.getY() < lastY - threshold) {
                            lastY = motionEvent.getY();
                            hideFab();
                        }
                        break;
                }
                // Returning false lets the ListView still scroll and handle taps itself.
                return false;
            }
        });
    }

    @Override
    public View getSearchField() {
        return searchEdit;
    }

    private String getSearchText() {
        return searchEdit.getText().toString();
    }

    private PopupMenu createCardPopup(View anchor) {
        // Anchored to the row's view, so the menu opens at that row's top end.
        PopupMenu popup = new PopupMenu(AppUi.getActivity(), anchor, Gravity.END | Gravity.TOP);
        popup.inflate(R.menu.popup_menu_card);
        popup.setOnMenuItemClickListener(item -> {
            // None of these actions pass a position; they rely on the onItemSelected call that
            // onCardItemClicked makes after showing this menu.
            switch (item.getItemId()) {
                case R.id.menuItemRename:
                    presenter.openRename();
                    break;
                case R.id.menuItemChangeBalance:
                    presenter.openBalanceEditor();
                    break;
                case R.id.menuItemClearHistory:
                    presenter.openClearHistory();
                    break;
                case R.id.menuItemRemove:
                    presenter.openRemoveContact();
                    break;
                case R.id.menuItemHistory:
                    presenter.openContactHistory();
                    break;
                case R.id.menuItemPayOff:
                    presenter.payOffItem();
                    break;
            }
            return false;
        });
        // Stored so setPayOffEnabled can reach the open menu; the one dismiss listener clears it and
        // the row's tint.
        anchor.setBackgroundColor(AppResources.getColor(R.color.selection_for_popup));
        popup.setOnDismissListener(menu -> {
            cardPopup = null;
            anchor.setBackgroundColor(AppResources.getColor(R.color.transparent));
        });
        cardPopup = popup;
        return popup;
    }

    private void submitSearch() {
        // Sends the current field text, including an empty one, to the presenter.
        presenter.applySearch(getSearchText());
    }

    private void hideFab() {
        if (fab != null && fab.isShown()) fab.hide();
    }

    @Override
    public void showCursor(final Cursor cursor) {
        // Posted to the main thread, so callers may deliver the cursor from a background task.
        TaskExecutor.runOnMainThread(() -> {
            adapter.changeCursor(cursor);
            adapter.notifyDataSetChanged();
            // Installs the normal empty view, which the list shows when the cursor has no rows.
            listView.setEmptyView(emptyView);
            listView.invalidate();
        });

    }

    /**
     * Drops view references after the base release. Methods that touch these fields must not be
     * called afterwards.
     */
    @Override
    public void release() {
        // The base release runs first, while the fields below are still set.
        super.release();
        rootView = null;
        ivSort = null;
        listView = null;
        // The adapter is released before its reference is dropped.
        adapter.release();
        adapter = null;
        cardPopup = null;
        buttonCloudSignIn = null;
    }

    @Override
    public void setProActive(boolean active) {
        // Only the text color follows the pro state.
        textViewPro.setTextColor(AppResources.getColor(active ? R.color.pro_active : R.color.pro_inactive));
    }

    @Override
    public void setPayOffEnabled(boolean flag) {
        // Does nothing when no card menu is open, for example when the presenter answers after the
        // menu was dismissed.
        if (cardPopup != null) cardPopup.getMenu().findItem(R.id.menuItemPayOff).setEnabled(flag);
    }

    @Override
    public void setRateVisible(boolean ratingVisible) {
        rateView.setVisibility(ratingVisible ? View.VISIBLE : View.GONE);
        if (ratingVisible) {
            // Loaded once, then started again on each call that shows the rating area.
            if (rateAnimation == null)
                rateAnimation = AnimationUtils.loadAnimation(AppResources.getAppContext(), R.anim.rate_us_scaler);
            rateIcon.startAnimation(rateAnimation);
        } else {
            // Hiding stops a running animation; if none was ever loaded, there is nothing to stop.
            if (rateAnimation != null) rateAnimation.cancel();
        }
    }

    @Override
    public void setShowZeroBalance(boolean enabled) {
        adapter.setShowZeroBalance(enabled);
    }

    @Override
    public void showMessage(String message, Action action) {
        Navigator.showPopup(rootView, message, action);
    }

    @Override
    public void showAddButton() {
        showFab();
    }

    @Override
    public void setCloudSignInVisible(boolean visible) {
        layCloudSignIn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTotals(long totalPlus, long totalMinus) {
        // Each field is repainted only when its value differs from the last one painted.
        if (totalPlus != this.totalPlus) {
            // Non-zero values go through MoneyFormat with the Plus sign mode; zero is written as a
            // bare 0 in the zero color.
            if (totalPlus != 0) MoneyFormat.setSignedAmountText(textViewTotalPlus, totalPlus, MoneyFormat.SignMode.Plus);
            else {
                textViewTotalPlus.setText("0");
                textViewTotalPlus.setTextColor(AppResources.getColor(R.color.total_zero_value));
            }
            this.totalPlus = totalPlus;
        }
        if (totalMinus != this.totalMinus) {
            // The minus field follows the same rule, with the Minus sign mode.
            if (totalMinus != 0) MoneyFormat.setSignedAmountText(textViewTotalMinus, totalMinus, MoneyFormat.SignMode.Minus);
            else {
                textViewTotalMinus.setText("0");
                textViewTotalMinus.setTextColor(AppResources.getColor(R.color.total_zero_value));
            }
            this.totalMinus = totalMinus;
        }
        // The net line appears only when both totals are non-zero, and it is recomputed on every
        // call, even when neither field was repainted.
        if (totalMinus == 0 || totalPlus == 0) {
            textViewTotalSum.setVisibility(View.GONE);
            totalSumSplitter.setVisibility(View.GONE);
        } else {
            // Example: totals 500 and -200 give formatWithSign(300); the two values are added
            // exactly as passed.
            textViewTotalSum.setText(MoneyFormat.formatWithSign(totalPlus + (totalMinus)));
            textViewTotalSum.setVisibility(View.VISIBLE);
            totalSumSplitter.setVisibility(View.VISIBLE);
        }

    }

    public void initViews(View rootView) {
        // Binding must come first, because the lines below use bound fields such as rateView,
        // searchEdit and buttonCloudSignIn.
        ButterKnife.bind(this, rootView);
        rootView.findViewById(R.id.layPro).setOnClickListener(v -> presenter.openHistory());
        rootView.findViewById(R.id.laySort).setOnClickListener(v -> presenter.openSortSettings());
        rootView.findViewById(R.id.layTotal).setOnClickListener(v -> presenter.openRateDialog());
        rootView.findViewById(R.id.layMenu).setOnClickListener(v -> toggleMenu());
        fab = rootView.findViewById(R.id.fab);
        fab.setOnClickListener(v -> presenter.openNewLoan());
        setupListView();
        rateView.setOnClickListener(v -> presenter.onProModeRequested());
        buttonCloudSignIn.setOnClickListener(v -> presenter.openBackupSettings());
        btnImportBackup.setOnClickListener(v -> presenter.importLatestBackup());
        // The screen starts outside search mode.
        searchArea.setVisibility(View.GONE);
        btnSearch.setOnClickListener(v -> submitSearch());
        btnCloseSearch.setOnClickListener(v -> presenter.onCloseSearchClicked(getSearchText()));
        searchEdit.setOnKeyListener((v, keyCode, event) -> {
            // Only the release of the Enter key submits, and that event is consumed; other keys
            // reach the field normally.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                submitSearch();
                return true;
            }
            return false;
        });
    }

    @Override
    public void hideSearch() {
        // Undoes showSearch: hides the keyboard and the bar, restores the normal empty view and
        // shows the FAB.
        InputMethods.hideKeyboard(searchEdit);
        searchArea.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);
        showFab();
    }

    @Override
    public void clearSearch() {
        // Empties the field without sending anything to the presenter.
        searchEdit.setText("");
    }

    @Override
    public void showBackupOffer(BackupEntry backup) {
        // A null backup hides the offer; otherwise counts, amounts and a relative date are filled
        // in before the panel is shown.
        if (backup == null) layBackupFound.setVisibility(View.GONE);
        else {
            tvNames.setText(String.valueOf(backup.loanCount));
            tvHistory.setText(String.valueOf(backup.paymentCount));
            MoneyFormat.setSignedAmountText(tvPlus, backup.totalAmount, MoneyFormat.SignMode.Plus);
            MoneyFormat.setSignedAmountText(tvMinus, backup.totalPaid, MoneyFormat.SignMode.Minus);
            tvBackupDate.setText(String.valueOf(DateFormats.formatRelative(backup.timestamp)));
            layBackupFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setSortAscending(boolean ascending) {
        ivSort.setImageResource(ascending ? R.drawable.ic_sort_ascending : R.drawable.ic_sort_descending);
    }

    @Override
    public void showSearch() {
        // Search mode uses its own empty view and hides the FAB while the bar is open.
        searchArea.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptySearch);
        hideFab();
        // The keyboard request waits 500 ms on a Handler tied to the calling thread's looper, so
        // this must run on a looper thread such as the main one.
        new Handler().postDelayed(() -> InputMethods.showKeyboard(searchEdit), 500);
    }

    @Override
    public void toggleMenu() {
        if (mainPopup == null) mainPopup = createMainPopup();
        // A toggle while the menu is open dismisses it; the dismiss listener then clears
        // popupShown, so no reset is needed here.
        if (popupShown) {
            mainPopup.dismiss();
            return;
        }
        mainPopup.show();

        popupShown = true;
    }

}
