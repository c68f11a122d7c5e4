package com.dravedor.loandebt.view.contacts;

import com.dravedor.loandebt.presenter.contacts.ContactNamePresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

import java.util.List;

/**
 * Dialog contract that shows the search query and the matching names, driven by
 * ContactNamePresenter.
 */
public interface ContactSearchView extends DialogView<ContactNamePresenter> {
    void showQuery(String contact);
    void showResults(List<String> results);

    void showMessage(String value);
}
