/*
 * Contact picker dialog for the history filter. The constructor creates an empty adapter and
 * attaches the presenter, which fills the list through showContacts. The built dialog shows that
 * adapter and reports the tapped position to the presenter.
 */
package com.dravedor.loandebt.view.history;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.data.debt.NamedTotal;
import com.dravedor.loandebt.presenter.history.ItemPickerPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class FilterContactsView extends BaseDialogView<ItemPickerPresenter> implements FilterContactsContract {
    private FilterAdapter adapter;

    public FilterContactsView(ItemPickerPresenter presenter) {
        super(presenter);

        // The adapter has to exist before attachView, because the presenter may call showContacts
        // straight away.
        adapter = new FilterAdapter(AppResources.getAppContext(), new NamedTotal[]{});
        presenter.attachView(this);
    }

    @Override
    public void showContacts(NamedTotal[] contacts) {
        // Clearing first makes each call replace the list instead of appending to it.
        adapter.clear();
        adapter.addAll(contacts);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
        dialogBuilder.setTitle(R.string.filter_of_contacts);
        dialogBuilder.setAdapter(
                adapter,
                pos -> presenter.onSelect(pos)
        );
        return dialogBuilder.build();
    }
}
