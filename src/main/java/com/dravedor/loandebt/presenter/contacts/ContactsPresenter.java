/*
 * Drives the main contact list screen. It shows the repository's cursor and totals, routes list
 * actions to dialogs through ContactsRouter or Navigator, and keeps a selected record for the row
 * actions. Repository listeners deliver new cursors and totals, which are moved to the main thread
 * before reaching the view. reloadList only starts applyFilter on a background task, so the list
 * reaches the view through that cursor listener. Each time the screen becomes visible it runs a
 * chain: a one-time rename of old backup files, then a backup offer when there is no data, then a
 * delayed pro-state check.
 */
package com.dravedor.loandebt.presenter.contacts;

import android.database.Cursor;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.data.debt.ContactListSettings;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.data.debt.DebtRepository;
import com.dravedor.loandebt.data.settings.AppSettings;
import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.backup.SyncService;
import com.dravedor.loandebt.store.rate.RateController;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.presenter.StartPresenter;
import com.dravedor.loandebt.presenter.ProModePresenter;
import com.dravedor.loandebt.presenter.backup.ImportBackupPresenter;
import com.dravedor.loandebt.async.TaskExecutor;
import com.dravedor.loandebt.drive.CloudBackup;
import com.dravedor.loandebt.permission.PermissionHelper;
import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.db.LoanService;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.view.backup.BackupDisplay;
import com.dravedor.loandebt.view.backup.DataMergingDisplay;
import com.dravedor.loandebt.view.AboutContract;
import com.dravedor.loandebt.view.ProModeContract;
import com.dravedor.loandebt.view.contacts.ContactSettingsView;
import com.dravedor.loandebt.view.contacts.ContactRemovalView;
import com.dravedor.loandebt.view.contacts.ContactListContract;

public final class ContactsPresenter extends BasePresenter<ContactListContract> {
    private DebtRepository listModel;
    private ContactListSettings listSettings;
    private AppSettings appSettings;
    private CommentHistoryStore comments;
    private ContactsRouter router;
    private RateController rateController;
    /**
     * Holds the latest backup found on an empty-list check. Later checks reuse it, so the storage
     * lookup runs again only while this is still null.
     */
    private BackupEntry cachedBackup;
    private SyncService syncService;
    private PrefsStore prefs;
    /**
     * Set by onItemSelected. The rename, remove, pay-off, balance, clear-history and
     * contact-history actions all read it, so a row must be selected before any of them.
     */
    private DebtRecord selectedItem;

    public ContactsPresenter(DebtRepository listModel,
                             ContactListSettings listSettings, AppSettings appSettings,
                             CommentHistoryStore comments,
                             ContactsRouter router, RateController rateController,
                             SyncService syncService, PrefsStore prefs) {
        this.listModel = listModel;
        this.listSettings = listSettings;
        this.appSettings = appSettings;
        this.comments = comments;
        this.router = router;
        this.rateController = rateController;
        this.syncService = syncService;
        this.prefs = prefs;

        // The repository may report from another thread, so both listeners move the work to the
        // main thread before the view is touched.
        listModel.addCursorListener((sender, msg) -> {
            TaskExecutor.runOnMainThread(() -> showCursor(msg.value));
        });
        listModel.addChangeListener((sender, msg) -> {
            TaskExecutor.runOnMainThread(() -> showTotals(msg.first, msg.second));
        });
        rateController.setCallback(() -> {
            // Rate visibility is read again from the controller each time it calls back.
            withView(view -> view.setRateVisible(rateController.isRatingDue()));
        });
    }

    /**
     * The pro label follows hasPro, and the alert appears only when pro was gained; the start
     * page is refreshed in both cases.
     */
    private void applyProMode(boolean hasPro) {
        // Обновление UI
        withView(view -> {
            applyFeatureFlags(view);
            view.setProActive(hasPro);

            if (hasPro) {
                Navigator.showAlert(R.string.pro_mode, R.string.pro_mode_restored);
            }
        });

        scheduleRefresh();
    }

    /**
     * StartPresenter is looked up through DiContainer and refreshed 500 ms later on the UI thread.
     */
    private void scheduleRefresh() {
        AppUi.postToUiDelayed(
                () -> DiContainer.resolve(StartPresenter.class).onPageShown(),
                500);
    }

    private void applyFeatureFlags(ContactListContract view) {
        // The cloud sign-in prompt shows only in pro mode while the cloud backup is not signed in.
        boolean shouldShow = appSettings.isProMode() & !DiContainer.resolve(CloudBackup.class).isSignedIn();
        view.setCloudSignInVisible(shouldShow);
    }

    private void loadContactsThen(Action action) {
        // With no list rows and no recorded operations, the backup offer is shown before the
        // action runs. The first time, the action waits for the storage permission and the
        // background lookup, and the early return keeps it from running twice.
        if (hasNoRecords()) {
            if (cachedBackup == null) {
                PermissionHelper.requestStorage(() -> {
                    TaskExecutor.executeWithCallback(
                            syncService::getLatestBackup,
                            entry -> {
                                cachedBackup = entry;
                                // Показать новое сообщение
                                withView(view -> {
                                    view.showBackupOffer(cachedBackup);
                                });

                                action.call();
                            });
                });
                return;
            } else {
                getViewOrNull().showBackupOffer(cachedBackup);
            }
        }

        action.call();
    }

    private void checkProModeState() {
        boolean hasProMode = appSettings.isProMode();

        // -1 means no pro state has been stored yet. After a refresh stores 0 or 1, later calls
        // skip this check; without a network nothing is stored and the check is tried again next
        // time.
        if (prefs.getInt("proModeStateV2", -1) == -1) {
            if (AppUi.isNetworkAvailable()) {
                // TODO показывать крутилку, пока подключается!
                appSettings.refreshProState(() -> {
                    int newValue = appSettings.isProMode() ? 1 : 0;
                    prefs.putInt("proModeStateV2", newValue);

                    // Если результат соответствует, значит уже было определено
                    if (newValue == (hasProMode ? 1 : 0))
                        return;

                    // Only a change is applied. For example, if hasProMode was false and the
                    // refresh stores 1, applyProMode(true) shows the restored alert.
                    applyProMode(newValue != 0);
                });
            }
        }
    }

    private void showCursor(Cursor cursor) {
        ContactListContract viewRef = getView();
        if (viewRef != null) {
            viewRef.showCursor(cursor);

            // Once any row or operation exists, a null offer removes the backup prompt shown by
            // loadContactsThen.
            if (!hasNoRecords()) {
                // Если список не пуст, 'x' убрать!
                viewRef.showBackupOffer(null);
            }
        }
    }

    private void fixOldFilenames(ParamAction<Boolean> callback) {
        // Коррекция названия файла бэкапов
        if (prefs.getBoolean("needFixOldFilenames", true)) {
            PermissionHelper.requestStorage(() -> {
                TaskExecutor.executeWithCallback(
                        () -> {
                            syncService.normalizeBackupNames();
                            prefs.putBoolean("needFixOldFilenames", false);
                            return null;
                        },
                        result -> callback.call(true)
                );
            });
        } else {
            callback.call(false);
        }
    }

    private void resetSelection() {
        String oldFilter = listModel.getFilter();
        // setFilter also reloads the list, so the check avoids a reload when no filter is active.
        if (oldFilter != null) {
            setFilter(null);
        }
    }

    private void setFilter(String filter) {
        listModel.setFilter(filter);
        reloadList();
    }

    private boolean hasNoRecords() {
        // An empty list alone is not enough; the operation counter must also be zero, since the
        // list may be filtered or hide zero balances.
        return listModel.size() == 0 && LoanService.getOperationsCounter() == 0;
    }

    public void openItem(int index) {
        DebtRecord item = listModel.getItem(index);
        router.showBalanceEditor(item);
    }

    public void refreshList() {
        reloadList();
    }

    public void onItemSelected(int index) {
        selectedItem = listModel.getItem(index);
        // Paying off is offered only for a non-zero balance.
        withView(view -> view.setPayOffEnabled(selectedItem.total != 0));
    }

    public void reloadList() {
        TaskExecutor.execute(() -> {
            listModel.applyFilter();
        });
    }

    @Override
    protected void onViewAttached(ContactListContract view) {
        view.setSortAscending(listSettings.isAscending());
        view.setProActive(appSettings.isProMode());
        view.setShowZeroBalance(listSettings.isZeroBalanceShown());

        // Totals start at zero until the change listener reports real values.
        view.showTotals(0L, 0L);
        view.setRateVisible(rateController.isRatingDue());

        reloadList();
    }

    public void openClearHistory() {
        router.showClearHistory(selectedItem);
    }

    public void importLatestBackup() {
        ImportBackupPresenter presenter =
                (ImportBackupPresenter) Navigator.openScreen(DataMergingDisplay.class).getPresenter();
        presenter.setItemToMerge(cachedBackup);
    }

    public void openContactByName(String name) {
        // Any search filter is cleared before the history page opens.
        resetSelection();
        router.showHistoryFilter(name);
    }

    public void openAbout() {
        Navigator.openScreen(AboutContract.class);
    }

    public void openNewLoan() {
        router.openNewOperation();
    }

    public void onSortOrderChanged() {
        withView(view -> view.setSortAscending(listSettings.isAscending()));

        reloadList();
    }

    public void openExport() {
        router.openBackupScreen();
    }

    public void openHistory() {
        // Passes a null name, so the history page is opened without a contact.
        openContactByName(null);
    }

    public void openSearch() {
        ContactListContract view = getViewOrNull();
        view.showSearch();
    }

    public void openSettings() {
        router.openSettings();
    }

    public void payOffItem() {
        DebtRecord item = selectedItem;
        long loanValue = item.total;

        // Records -total at the current time, bringing the balance to zero; a total of 1200 gives
        // -1200. The Action returned by recordOperation becomes the message's callback.
        Action onPaidOff = LoanService.recordOperation(
                item,
                System.currentTimeMillis(),
                -loanValue,
                comments.getPayoffTotal()
        );

        withView(view -> {
            // Both placeholders are replaced: {0} with the formatted amount, and {1} with the name
            // read from selectedItem when the lambda runs.
            String confirmationMessage = AppResources.getString(R.string.you_pay_off_msg)
                    .replace("{0}", "" + MoneyFormat.formatAmount(loanValue))
                    .replace("{1}", selectedItem.name);

            view.showMessage(confirmationMessage, onPaidOff::call);
        });
    }

    public void onProModeRequested() {
        boolean hasPro = appSettings.isProMode();
        // With pro already active, only a toast appears and no screen opens.
        if (hasPro) {
            ToastHelper.showToastResource(R.string.pro_mode_activated);
        } else {
            ProModePresenter presenter =
                    (ProModePresenter) Navigator.openScreen(ProModeContract.class).getPresenter();
            // After the pro screen reports back, the state is read again from appSettings.
            presenter.setProCallback(result -> applyProMode(appSettings.isProMode()));
        }
    }

    public void openRateDialog() {
        router.openRateDialog();
    }

    public void openRemoveContact() {
        RemoveContactPresenter presenter =
                (RemoveContactPresenter) Navigator.openScreen(ContactRemovalView.class).getPresenter();
        presenter.showBalance(selectedItem);
    }

    public void openRename() {
        router.showContactNameEditor(selectedItem.name);
    }

    public void applySearch(String query) {
        setFilter(query);
        // The keyboard is hidden after the filter is set and the reload has started.
        InputMethods.hideKeyboard(getViewOrNull().getSearchField());
    }

    public void openContactHistory() {
        openContactByName(selectedItem.name);
    }

    public void setShowZeroBalance(boolean show) {
        withView(view -> view.setShowZeroBalance(show));
    }

    public void openSortSettings() {
        Navigator.openScreen(ContactSettingsView.class);
    }

    public void showTotals(long increase, long decrease) {
        withView(view -> view.showTotals(increase, decrease));
    }

    public void openBalanceEditor() {
        router.showBalanceEditor(selectedItem);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Only showing the screen triggers work; hiding it does nothing here.
            getViewOrNull().showAddButton();

            applyFeatureFlags(getViewOrNull());
            getViewOrNull().setProActive(appSettings.isProMode());

            // The boolean is unused; the chain continues whether or not files were renamed.
            fixOldFilenames(reloaded -> {
                loadContactsThen(() -> {
                    // Проверка состояния режима Pro
                    AppUi.postToUiDelayed(() -> checkProModeState(), 750);
                });
            });

            // Posted right after the chain starts, independent of its callbacks.
            scheduleRefresh();
        }
    }

    /**
     * The close button of the search bar: it clears the query, or closes the bar when the query is
     * already empty.
     */
    public void onCloseSearchClicked(String query) {
        // Either way the active filter is dropped, so a filter applies only after applySearch.
        if (!query.isEmpty()) {
            getViewOrNull().clearSearch();
        } else {
            getViewOrNull().hideSearch();
        }

        // Если текст изменился, сбросить фильтр
        resetSelection();
    }

    public void openBackupSettings() {
        Navigator.openPage(BackupDisplay.class);
    }
}
