/*
 * Backup list screen. The constructor inflates the layout, binds widgets and wires clicks in
 * initViews, then attaches to BackupPresenter, which pushes data in through setBackups and
 * setCloudSignInVisible. Tapping a row imports that backup. A row's more button opens a per-item
 * popup after telling the presenter which position is selected, and the toolbar more item opens a
 * second popup for storage info, file import, options and cloud export.
 */
package com.dravedor.loandebt.view.backup;

import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.presenter.backup.BackupPresenter;
import com.dravedor.loandebt.view.BasePresenterView;

import java.util.ArrayList;
import java.util.List;

public final class BackupView extends BasePresenterView<BackupPresenter>
        implements BackupDisplay {
    private View rootView;
    @BindView(R.id.listViewBackups)
    ListView listViewBackups;
    @BindView(R.id.buttonBack)
    View buttonBack;
    @BindView(R.id.itemMore)
    View itemMore;
    @BindView(R.id.buttonCloudSignIn)
    View buttonCloudSignIn;
    @BindView(R.id.anchor)
    View layoutPopupAnchor;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.layCloudSignIn)
    View layCloudSignIn;
    private BackupItemAdapter backupAdapter;
    private PopupMenu moreMenu;

    public BackupView(BackupPresenter presenter) {
        super(presenter);
        // Inflated with no parent; the screen is handed out through getView.
        rootView = AppUi.getInflater().inflate(R.layout.fragment_backup, null);
        initViews(rootView);
        // Called last, so the presenter sees fully bound views when it starts calling setters.
        presenter.attachView(this);
    }

    private void showItemMenu(int position, View v) {
        createItemMenu(v).show();
        // The item menu's actions carry no position, so the selection made here is how the
        // presenter learns which backup to share or delete.
        presenter.selectBackup(position);
    }

    private PopupMenu createItemMenu(View v) {
        PopupMenu backupPopup = new PopupMenu(AppUi.getActivity(), v, Gravity.TOP | Gravity.END);
        backupPopup.inflate(R.menu.popup_menu_backup_item);
        backupPopup.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.menuItemSend) {
                presenter.shareLocalBackup();
            } else if (itemId == R.id.menuItemDelete) {
                presenter.confirmDeleteBackup();
            }
            return false;
        });
        // The anchor stays highlighted while the popup is open; the dismiss listener makes it
        // transparent again whether or not an item was picked.
        v.setBackgroundColor(AppResources.getColor(R.color.selection_for_popup));
        backupPopup.setOnDismissListener(m -> {
            v.setBackgroundColor(AppResources.getColor(R.color.transparent));
        });
        return backupPopup;
    }

    private PopupMenu createMoreMenu() {
        PopupMenu itemMenu = new PopupMenu(AppUi.getActivity(), layoutPopupAnchor, Gravity.TOP);
        itemMenu.inflate(R.menu.popup_menu_backup);
        itemMenu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.menuItemInfo) {
                presenter.showStorageInfo();
            } else if (itemId == R.id.menuItemFromFile) {
                presenter.pickBackupFile();
            } else if (itemId == R.id.menuItemOptions) {
                presenter.openBackupOptions();
            } else if (itemId == R.id.menuItemSaveNow) {
                presenter.exportToCloud();
            }
            return false;
        });
        return itemMenu;
    }

    public void initViews(View v) {
        ButterKnife.bind(this, v);
        buttonBack.setOnClickListener(v1 -> presenter.openContactsScreen());
        itemMore.setOnClickListener(v1 -> toggleMenu());
        // Starts empty and is filled only through setBackups.
        backupAdapter = new BackupItemAdapter(AppResources.getAppContext(), 0, new ArrayList<>());
        backupAdapter.setItemClickListener((pos, m) -> showItemMenu((int) pos, m));
        listViewBackups.setAdapter(backupAdapter);
        // The ListView shows emptyView whenever the adapter has no rows.
        listViewBackups.setEmptyView(emptyView);
        listViewBackups.setOnItemClickListener((parent, view, position, id) -> {
            BackupEntry backup = backupAdapter.getItem(position);
            presenter.importBackup(backup);
        });
        buttonCloudSignIn.setOnClickListener(v1 -> presenter.syncWithCloud());
    }

    @Override
    public void setCloudSignInVisible(boolean visible) {
        layCloudSignIn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setBackups(List<BackupEntry> backups) {
        // Because the list is cleared first, addAll only collapses duplicates within backups
        // itself, keeping the last entry for each timestamp.
        backupAdapter.clear();
        backupAdapter.addAll(backups);
    }

    @Override
    public void toggleMenu() {
        // Built once on first use and reused; every call shows it and none hides it.
        if (moreMenu == null) {
            moreMenu = createMoreMenu();
        }
        moreMenu.show();
    }
}
