package com.dravedor.loandebt.view.history;

import android.database.Cursor;

import com.dravedor.loandebt.presenter.history.HistoryPresenter;
import com.dravedor.loandebt.view.BannerContract;
import com.dravedor.loandebt.view.MenuPage;

/**
 * History screen contract. It also extends MenuPage and the banner contract for the history
 * presenter.
 */
public interface HistoryContract extends BannerContract<HistoryPresenter>, MenuPage {
    /**
     * total is signed, and a zero total gets its own colour in the view.
     */
    void showFilter(String name, long total);

    void showCursor(Cursor cursor);

    void hideSearch();

    void clearSearch();

    void setSortAscending(boolean ascending);

    /**
     * Also swaps the list's empty view and opens the keyboard after a delay.
     */
    void showSearch();
}
