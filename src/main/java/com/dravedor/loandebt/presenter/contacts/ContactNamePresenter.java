/*
 * Drives the rename dialog for one contact. setContactName stores the current name, puts it in
 * both the current and new name fields, and then offers device contacts as suggestions.
 * isValidInput checks the typed name and, when it passes, renames through LoanService before
 * returning true, so validation and saving happen in one call. Suggestions load only after the
 * contacts permission is requested; a refusal clears a preference flag and shows an alert.
 */
package com.dravedor.loandebt.presenter.contacts;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.data.debt.DebtRepository;
import com.dravedor.loandebt.permission.PermissionHelper;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.presenter.DialogPresenter;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.db.LoanService;
import com.dravedor.loandebt.view.contacts.ContactRenameView;

import java.util.List;

public final class ContactNamePresenter extends DialogPresenter<ContactRenameView> {
    private String contactName;
    private PrefsStore prefs;
    private DebtRepository repository;

    public ContactNamePresenter(DebtRepository repository, PrefsStore prefs) {
        this.repository = repository;
        this.prefs = prefs;
    }

    private void loadContactsOrRequest() {
        // The request runs while the "readContacts" flag is still true or the permission is
        // already held. Once a refusal sets the flag to false and the permission is absent, no
        // further request is made from here.
        if (prefs.getBoolean("readContacts", true) | PermissionHelper.hasContactsPermission()) {
            PermissionHelper.requestContacts(
                    () -> {
                        List<String> persons = repository.loadContactNames();

                        withView(view -> view.showNameSuggestions(persons));
                    },
                    () -> {
                        prefs.putBoolean("readContacts", false);
                        Navigator.showAlertText(null, AppResources.getString(R.string.permission_read_contacts_later));
                    }
            );
        }
    }

    private void refreshView() {
        withView(view -> {
            view.showCurrentName(contactName);
            // The new-name field starts with the old name so the user edits it instead of typing
            // from scratch.
            view.showNewName(contactName);
        });

        loadContactsOrRequest();
    }

    @Override
    public boolean isValidInput(String name) {
        // The new name is trimmed, and an empty name or one already in the repository is refused
        // with a toast.
        name = name.trim();
        if (name.isEmpty()) {
            ToastHelper.showToastResource(R.string.name_is_empty);
            return false;
        }
        // Имя контакта есть в списке
        // Заблокировать переименование!
        if (repository.containsName(name)) {
            String warnMsg = AppResources.getString(R.string.name_exists).replace("{0}", name);
            ToastHelper.showToastText(warnMsg);
            return false;
        }

        // contactName is the old name stored by setContactName, so that call must come before
        // validation. The trimmed name is what gets saved.
        LoanService.renameContact(contactName, name);
        return true;
    }

    public void setContactName(String name) {
        contactName = name;
        refreshView();
    }
}
