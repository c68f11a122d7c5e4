/*
 * Display settings dialog with a single-choice list of sort orders, built from the SortOptions
 * labels, and a checkbox for zero-balance contacts. Once the layout is inflated, onViewCreated
 * binds the views, builds the list adapter and listeners, and then attaches the presenter. The
 * presenter sets the current state through showSortOrder and setZeroBalanceChecked. User choices
 * go back through onSortOrderSelected and onZeroBalanceToggled.
 */
package com.dravedor.loandebt.view.contacts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.contacts.ContactSettingsPresenter;
import com.dravedor.loandebt.sort.SortOptions;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;
import com.dravedor.loandebt.widget.SelectableListAdapter;

public final class SortContactsView extends BaseDialogView<ContactSettingsPresenter> implements ContactSettingsView {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.checkBoxShowZero)
    CheckBox chbZeroBalance;
    private SelectableListAdapter sortAdapter;

    public SortContactsView(ContactSettingsPresenter presenter) {
        super(presenter);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.displaying);
        builder.setLayout(R.layout.dialog_sort_contacts);
        builder.setOnViewInflated(this::onViewCreated);
        return builder.build();
    }

    @Override
    public void setZeroBalanceChecked(boolean checked) {
        chbZeroBalance.setChecked(checked);
    }

    @Override
    public void showSortOrder(int i) {
        // i is a position in the SortOptions label list; sortAdapter exists only after
        // onViewCreated has run.
        sortAdapter.setSelectedPosition(i);
    }

    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);

        String[] options = SortOptions.getLabels();
        // Built before attachView, because the presenter may call showSortOrder as soon as it is
        // attached.
        sortAdapter = new SelectableListAdapter(AppResources.getAppContext(), options);
        listView.setAdapter(sortAdapter);
        listView.setOnItemClickListener((av, v, pos, id) -> presenter.onSortOrderSelected(pos));
        // Set before attachView, so a setZeroBalanceChecked call that changes the box also sends
        // onZeroBalanceToggled back to the presenter.
        chbZeroBalance.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onZeroBalanceToggled(isChecked));
        presenter.attachView(this);
    }

}
