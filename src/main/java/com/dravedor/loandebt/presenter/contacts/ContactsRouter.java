/*
 * Opens the dialogs and pages reached from the contact list and gives each opened presenter the
 * data it needs before the user acts. Dialogs open through Navigator.openScreen and pages through
 * Navigator.openPageIn with the current activity. The returned presenter is cast to the concrete
 * type expected for that view, so each view class must be paired with that presenter. The set-up
 * call right after opening is what gives the dialog its record, name or timestamp.
 */
package com.dravedor.loandebt.presenter.contacts;

import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.presenter.history.ClearHistoryPresenter;
import com.dravedor.loandebt.presenter.history.HistoryPresenter;
import com.dravedor.loandebt.view.backup.BackupDisplay;
import com.dravedor.loandebt.view.contacts.ContactBalanceView;
import com.dravedor.loandebt.view.contacts.ContactRenameView;
import com.dravedor.loandebt.view.contacts.ContactPickerView;
import com.dravedor.loandebt.view.history.ClearHistoryContract;
import com.dravedor.loandebt.view.history.HistoryContract;
import com.dravedor.loandebt.view.ratedialog.RateUsView;
import com.dravedor.loandebt.view.settings.SettingsContract;
import com.dravedor.loandebt.AppUi;

public final class ContactsRouter {
    /**
     * Начать новый платёж с поиском контакта
     */
    public void openNewOperation() {
        ContactPickerPresenter presenter =
                (ContactPickerPresenter) Navigator.openScreen(ContactPickerView.class).getPresenter();
        // The timestamp is taken when the dialog opens, so the operation is dated at opening
        // rather than at save.
        presenter.setTimestamp(System.currentTimeMillis());
    }

    public void openBackupScreen() {
        Navigator.openPageIn(BackupDisplay.class, AppUi.getActivity());
    }

    /**
     * Начать новый платёж для контакта
     */
    public void showBalanceEditor(DebtRecord record) {
        ContactBalancePresenter presenter =
                (ContactBalancePresenter) Navigator.openScreen(ContactBalanceView.class).getPresenter();
        // setSelected shows the record's name and total and resets the previews.
        presenter.setSelected(record);
    }

    public void showClearHistory(DebtRecord selectedItem) {
        ClearHistoryPresenter presenter =
                (ClearHistoryPresenter) Navigator.openScreen(ClearHistoryContract.class).getPresenter();
        presenter.setRecord(selectedItem);
    }

    public void showHistoryFilter(String contactName) {
        HistoryPresenter presenter =
                (HistoryPresenter) Navigator.openPageIn(HistoryContract.class, AppUi.getActivity()).getPresenter();

        // openHistory in ContactsPresenter passes null here.
        presenter.loadContactBalance(contactName);
    }

    public void openRateDialog() {
        Navigator.openScreen(RateUsView.class);
    }

    /**
     * Показать окно выбора контакта для редактирования
     */
    public void showContactNameEditor(String name) {
        ContactNamePresenter presenter =
                (ContactNamePresenter) Navigator.openScreen(ContactRenameView.class).getPresenter();
        // setContactName fills both name fields and then starts the contact suggestions.
        presenter.setContactName(name);
    }

    public void openSettings() {
        Navigator.openPageIn(SettingsContract.class, AppUi.getActivity());
    }
}
