package com.dravedor.loandebt.view.contacts;

import android.database.Cursor;
import android.view.View;

import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.presenter.contacts.ContactsPresenter;
import com.dravedor.loandebt.view.BannerContract;
import com.dravedor.loandebt.view.MenuPage;

/**
 * Contacts screen contract that the presenter drives through these calls. As a MenuPage its menu
 * opens from the menu key, and its banner support comes from BannerContract.
 */
public interface ContactListContract extends BannerContract<ContactsPresenter>, MenuPage {
    void showCursor(Cursor cursor);
    void setProActive(boolean active);
    void setPayOffEnabled(boolean enabled);
    void showMessage(String message, Action onSettlement);
    void showAddButton();
    void showTotals(long totalPlus, long totalMinus);
    void showBackupOffer(BackupEntry backup);
    void setRateVisible(boolean visible);
    void setShowZeroBalance(boolean enabled);
    void setCloudSignInVisible(boolean visible);
    void setSortAscending(boolean ascending);
    void showSearch();
    void clearSearch();
    void hideSearch();
    View getSearchField();
}
