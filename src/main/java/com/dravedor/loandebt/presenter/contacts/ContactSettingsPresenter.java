package com.dravedor.loandebt.presenter.contacts;

import com.dravedor.loandebt.data.debt.ContactListSettings;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.contacts.ContactSettingsView;

/**
 * Settings dialog for the sort order and the zero-balance rows; changes are pushed to the list
 * presenter.
 */
public final class ContactSettingsPresenter extends BasePresenter<ContactSettingsView> {
    private ContactListSettings settings;
    private ContactsPresenter parentPresenter;

    public ContactSettingsPresenter(ContactListSettings settings, ContactsPresenter parentPresenter) {
        this.settings = settings;
        this.parentPresenter = parentPresenter;
    }

    @Override
    protected void onViewAttached(ContactSettingsView view) {
        view.setZeroBalanceChecked(settings.isZeroBalanceShown());
        view.showSortOrder(settings.getSortOrder());
    }

    public void onSortOrderSelected(int value) {
        settings.setSortOrder(value);

        // The parent reloads the sort indicator and the list after the new order is stored.
        parentPresenter.onSortOrderChanged();
        getViewOrNull().showSortOrder(value);
        getViewOrNull().dismiss();
    }

    public void onZeroBalanceToggled(boolean value) {
        // An unchanged value does nothing and leaves the dialog open.
        if (value == settings.isZeroBalanceShown())
            return;

        settings.setZeroBalanceShown(value);
        parentPresenter.setShowZeroBalance(value);
        getViewOrNull().dismiss();
    }
}
