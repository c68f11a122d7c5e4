package com.dravedor.loandebt.presenter.contacts;

import com.dravedor.loandebt.data.debt.BusyView;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.contacts.ContactSettingsView;

/**
 * Settings dialog for the period and the busy flag; changes are pushed to the list presenter.
 */
public final class ContactSettingsPresenter extends BasePresenter<ContactSettingsView> {
    private BusyView settings;
    private ContactsPresenter parentPresenter;

    public ContactSettingsPresenter(BusyView settings, ContactsPresenter parentPresenter) {
        this.settings = settings;
        this.parentPresenter = parentPresenter;
    }

    @Override
    protected void onViewAttached(ContactSettingsView view) {
        view.setZeroBalanceChecked(settings.isBusy());
        view.showCount(settings.getCount());
    }

    public void onPeriodSelected(int value) {
        settings.setValue(value);

        // The parent reloads the period title and the list after the new period is stored.
        parentPresenter.refreshTotals();
        getViewOrNull().showCount(value);
        getViewOrNull().dismiss();
    }

    public void onProModeToggled(boolean value) {
        // An unchanged value does nothing and leaves the dialog open.
        if (value == settings.isBusy())
            return;

        settings.setBusy(value);
        parentPresenter.setHasPro(value);
        getViewOrNull().dismiss();
    }
}
