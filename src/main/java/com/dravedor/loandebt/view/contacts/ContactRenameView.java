package com.dravedor.loandebt.view.contacts;

import com.dravedor.loandebt.presenter.contacts.ContactNamePresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

import java.util.List;

/**
 * Rename dialog contract: the current name, the new name and name suggestions, driven by
 * ContactNamePresenter.
 */
public interface ContactRenameView extends DialogView<ContactNamePresenter> {
    void showCurrentName(String name);
    void showNameSuggestions(List<String> names);

    void showNewName(String name);
}
