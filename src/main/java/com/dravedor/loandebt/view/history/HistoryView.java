/*
 * History screen. The constructor builds the cursor adapter, inflates fragment_history, binds and
 * wires every control, and attaches the presenter, which then drives the screen through
 * showCursor, showFilter, setSortAscending and the search methods. Every user action goes back to
 * the presenter: a row tap edits that item, a row's more button selects it and opens an
 * edit/remove popup, and the overflow popup offers export, copy and search. The search area starts
 * hidden, and opening it swaps the list's empty placeholder for the search variant.
 */
package com.dravedor.loandebt.view.history;

import android.database.Cursor;
import android.os.Handler;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.presenter.history.HistoryPresenter;
import com.dravedor.loandebt.view.BasePresenterView;

public final class HistoryView extends BasePresenterView<HistoryPresenter> implements HistoryContract {
    @BindView(R.id.buttonBack) View buttonBack;
    @BindView(R.id.selectContact) View selectContact;
    @BindView(R.id.laySort) View laySort;
    @BindView(R.id.imageViewSort) ImageView ivSort;
    @BindView(R.id.historyFilterName) TextView tvFilterName;
    @BindView(R.id.historyFilterValue) TextView tvFilterValue;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.empty) View emptyView;
    @BindView(R.id.emptySearch) View emptySearch;
    @BindView(R.id.anchor) View layoutPopupAnchor;
    @BindView(R.id.laySearch) View searchArea;
    @BindView(R.id.editTextSearch) EditText searchEdit;
    @BindView(R.id.btnSearch) View btnSearch;
    @BindView(R.id.closeSearchBtn) View btnCloseSearch;
    @BindView(R.id.itemMore) View itemMore;

    private HistoryAdapter adapter;
    private PopupMenu itemPopup;
    private View rootView;


    //---------- Contructor
    public HistoryView(HistoryPresenter presenter) {
        super(presenter);
        // The adapter is created before inflating because initViews hands it to the list; the
        // lambda narrows the boxed position back to int.
        adapter = new HistoryAdapter(AppUi.getActivity(), (pos, view) -> onItemMoreClick((int) pos, view));

        rootView = AppUi.getInflater().inflate(R.layout.fragment_history, null);
        initViews(rootView);
        // Attaching last means every bound field and listener is ready when the presenter first
        // calls back.
        presenter.attachView(this);
    }

    private PopupMenu createItemPopup(View anchor) {
        // A new popup is built on each press, anchored to that row's more button and aligned to
        // its end and top.
        PopupMenu popup = new PopupMenu(AppUi.getActivity(), anchor, Gravity.END | Gravity.TOP);
        popup.inflate(R.menu.popup_menu_history_item);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menuItemEdit:
                    presenter.editSelected();
                    break;

                case R.id.menuItemRemove:
                    presenter.deleteSelected();
                    break;

                default:
                    return false;
            }
            return false;
        });
        // The anchor is highlighted as soon as the popup is built and turned transparent again
        // when the popup is dismissed, however that happens.
        anchor.setBackgroundColor(AppResources.getColor(R.color.selection_for_popup));
        popup.setOnDismissListener(menu -> {
            anchor.setBackgroundColor(AppResources.getColor(R.color.transparent));
        });
        return popup;
    }

    private void onItemMoreClick(int pos, View anchor) {
        PopupMenu popupMenu = createItemPopup(anchor);
        popupMenu.show();
        // The presenter records the chosen row here, and the edit and remove menu items then act
        // on that recorded selection.
        presenter.selectItem(pos);
    }

    private String getSearchText() {
        return searchEdit.getText().toString();
    }

    private PopupMenu createSortPopup() {
        // This popup is anchored to layoutPopupAnchor rather than to the pressed button;
        // toggleMenu builds it once and reuses it.
        PopupMenu popup = new PopupMenu(AppUi.getActivity(), layoutPopupAnchor, Gravity.TOP);
        popup.inflate(R.menu.popup_menu_history);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menuItemExportCSV:
                    presenter.exportCsv();
                    break;

                case R.id.menuItemCopyToClipboard:
                    presenter.copyHistory();
                    break;

                case R.id.menuItemSearch:
                    presenter.openFilter();
                    break;

                default:
                    return false;
            }
            return false;
        });
        return popup;
    }

    private void submitSearch() {
        presenter.applySearch(getSearchText());
    }

    //============ public

    //------ Releasable
    @Override
    public void release() {
        super.release();
        ivSort = null;

        adapter.release();
        adapter = null;
    }

    public void initViews(View view) {
        ButterKnife.bind(this, view);

        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener((parent, v, pos, id) -> {
            presenter.editItem(pos);
        });

        buttonBack.setOnClickListener(v -> presenter.goBack());
        // Tells the presenter whether the search area is open at the moment of the tap.
        selectContact.setOnClickListener(v -> presenter.onFilterClicked(searchArea.getVisibility() == View.VISIBLE));
        laySort.setOnClickListener(v -> presenter.openSorting());
        itemMore.setOnClickListener(v -> toggleMenu());

        // Search starts hidden; showSearch and hideSearch switch it on and off.
        searchArea.setVisibility(View.GONE);
        btnSearch.setOnClickListener(v -> submitSearch());
        btnCloseSearch.setOnClickListener(v -> {
            String search = getSearchText();
            presenter.onCloseSearchClicked(search);
        });

        searchEdit.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Enter submits, so one press runs one search. That event is
            // consumed, and every other key event falls through to normal editing.
            if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                submitSearch();
                return true;
            }
            return false;
        });
    }

    @Override
    public void showCursor(Cursor cursor) {
        // changeCursor swaps in the new cursor and closes the previous one.
        adapter.changeCursor(cursor);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void showSearch() {
        searchArea.setVisibility(View.VISIBLE);
        // While search is open, an empty result shows the search-specific placeholder instead of
        // the normal one.
        listView.setEmptyView(emptySearch);

        Handler handler = new Handler();
        int searchDelay = 500;
        // The keyboard request is posted to this thread's looper and runs 500 ms later, after the
        // search area has been made visible.
        handler.postDelayed(() -> InputMethods.showKeyboard(searchEdit), searchDelay);
    }

    @Override
    public void hideSearch() {
        InputMethods.hideKeyboard(searchEdit);
        searchArea.setVisibility(View.GONE);
        // Reverses showSearch and restores the normal empty placeholder.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void clearSearch() {
        searchEdit.setText("");
    }

    @Override
    public void setSortAscending(boolean ascending) {
        ivSort.setImageResource(ascending ? R.drawable.ic_sort_ascending : R.drawable.ic_sort_descending);
    }

    @Override
    public void showFilter(String name, long total) {
        tvFilterName.setText(name);
        MoneyFormat.setAmountText(tvFilterValue, total);
        // A zero total gets the total_sum_value colour. It is set after MoneyFormat, so it
        // replaces any colour that call applied; for a nonzero total this line sets no colour.
        if(total == 0) tvFilterValue.setTextColor(AppResources.getColor(R.color.total_sum_value));
    }

    @Override
    public void toggleMenu() {
        // The overflow popup is created on first use, and later calls show the same instance.
        if(itemPopup == null) itemPopup = createSortPopup();
        itemPopup.show();
    }
}
