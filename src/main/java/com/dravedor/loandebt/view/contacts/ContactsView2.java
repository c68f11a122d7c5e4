package com.dravedor.loandebt.view.contacts;

import android.database.Cursor;
import android.view.View;

import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.presenter.contacts.ContactsPresenter;
import com.dravedor.loandebt.view.BannerContract;
import com.dravedor.loandebt.view.Refreshable;

/**
 * Contacts screen contract that the presenter drives through these calls. As a Refreshable it can
 * be reset like the other views, and its banner support comes from BannerContract.
 */
public interface ContactsView2 extends BannerContract<ContactsPresenter>, Refreshable {
    void showCursor(Cursor cursor);
    void setLoading(boolean isLoading);
    void setEnabledFlag(boolean enabled);
    void showMessage(String message, Action onSettlement);
    void clearList();
    void showRange(long now, long timestamp);
    void showContact(BackupEntry selectedAccount);
    void setRateVisible(boolean visible);
    void setShowZeroBalance(boolean enabled);
    void setCloudSignInVisible(boolean visible);
    void setSortOrder(boolean ascending);
    void showSearch();
    void clearSearch();
    void onSearchClosed();
    View getSearchField();
}
