/*
 * Sort-order picker dialog. The constructor builds a selectable list of SortOptions labels and
 * attaches the presenter, which marks the current order through showSortOrder. Tapping a row sends
 * its index back as the newly chosen order.
 */
package com.dravedor.loandebt.view.history;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.history.HistorySortPresenter;
import com.dravedor.loandebt.sort.SortOptions;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;
import com.dravedor.loandebt.widget.SelectableListAdapter;

public final class SortingView extends BaseDialogView<HistorySortPresenter> implements SortingContract {
    private SelectableListAdapter adapter;

    public SortingView(HistorySortPresenter presenter) {
        super(presenter);

        String[] labels = SortOptions.getLabels();
        // The adapter exists before attachView so that showSortOrder can run at once.
        adapter = new SelectableListAdapter(AppResources.getAppContext(), labels);
        presenter.attachView(this);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
        dialogBuilder.setTitle(R.string.sorting);
        dialogBuilder.setAdapter(adapter, index -> presenter.onSortOrderSelected(index));
        return dialogBuilder.build();
    }

    @Override
    public void showSortOrder(int sortOrder) {
        // sortOrder is used directly as a position in the label list.
        adapter.setSelectedPosition(sortOrder);
    }
}
