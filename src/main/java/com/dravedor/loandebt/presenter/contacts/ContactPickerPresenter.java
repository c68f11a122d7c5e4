/*
 * Drives the new-operation dialog, where the contact is typed rather than picked from the list.
 * loadContacts fills contactNames from the repository cache and, if allowed, asks for the contacts
 * permission and suggests device contacts merged with those cached names. checkNameExists compares
 * the typed name against contactNames alone, not the device contacts. saveTransaction validates
 * the name and amount and records a signed operation at the inherited timestamp, which the router
 * sets when it opens the dialog. Each time the dialog becomes visible, the name field is cleared
 * and loading is posted half a second later.
 */
package com.dravedor.loandebt.presenter.contacts;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.data.debt.DebtRepository;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.presenter.AbstractTimestampedPresenter;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.util.ListUtils;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.db.LoanService;
import com.dravedor.loandebt.permission.PermissionHelper;
import com.dravedor.loandebt.view.contacts.ContactPickerView;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.List;

public final class ContactPickerPresenter extends AbstractTimestampedPresenter<ContactPickerView> {

    private DebtRepository repository;
    private PrefsStore prefs;
    /**
     * Starts empty, so checkNameExists finds no match before loadContacts runs. Each load replaces
     * it with the repository's cached names.
     */
    private String[] contactNames = {};

    public ContactPickerPresenter(DebtRepository loanRecordList,
                                  CommentHistoryStore commentSuggestions, PrefsStore prefs) {
        super(commentSuggestions);
        repository = loanRecordList;
        this.prefs = prefs;
    }

    public void checkNameExists(String name) {
        // The trimmed input is compared exactly and case-sensitively: "Ann " matches "Ann", but
        // "ann" does not.
        name = name.trim();
        boolean exists = false;
        for (String contactName : contactNames) {
            if (contactName.equals(name)) {
                exists = true;
                break;
            }
        }
        getViewOrNull().setNameExists(exists);
    }

    public void loadContacts() {
        contactNames = repository.getCachedNames();
        if (prefs.getBoolean("readContacts", true) | PermissionHelper.hasContactsPermission()) {
            PermissionHelper.requestContacts(() -> {
                List<String> persons = repository.loadContactNames();
                withView(view -> {
                    // Добавим все контакты из кеша
                    Collections.addAll(persons, contactNames);

                    List<String> personNames = ListUtils.distinct(persons);
                    String[] nameArr = new String[personNames.size()];
                    personNames.toArray(nameArr);
                    view.showNameSuggestions(nameArr);
                });
            }, () -> {
                // The refusal path still suggests the cached names. It then clears the flag, so
                // later loads skip the request unless the permission is held.
                withView(view -> view.showNameSuggestions(contactNames));
                prefs.putBoolean("readContacts", false);
                Navigator.showAlertText(null, AppResources.getString(R.string.permission_read_contacts_later));
            });
        } else {
            withView(view -> view.showNameSuggestions(contactNames));
        }
    }

    public void saveTransaction(int valueIndex, String name, String rawValue, String note) {
        // Only -1 and 1 are accepted. Any other value throws instead of being reported to the user
        // with a toast.
        if (valueIndex != 1 && valueIndex != -1) {
            throw new InvalidParameterException("Value of 'balanceSign' must be -1 or 1!");
        }

        // An empty name shows a toast and returns before the amount is parsed.
        if (name.length() == 0) {
            ToastHelper.showToastResource(R.string.name_is_empty);
            return;
        }

        long userInputLong = MoneyFormat.parseCents(rawValue);
        if (userInputLong == 0) {
            ToastHelper.showToastResource(R.string.incorrect_value);
            return;
        }

        // Отнимать/Прибавлять...
        userInputLong = valueIndex * Math.abs(userInputLong);
        LoanService.recordOperationForContact(name, this.timestamp, userInputLong, note);

        ContactPickerView view = getViewOrNull();
        view.dismiss();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // Nothing is done when hiding or when no view is returned.
        ContactPickerView view = getView();

        if (visible && view != null) {
            view.showName("");

            // 0.5 секунды запустим поиск контактов
            AppUi.postToUiDelayed(this::loadContacts, 500);
        }
    }
}
