/*
 * Wires the app's object graph by registering one supplier per key in DiContainer. A key is an
 * interface or class, and its supplier is a lambda or constructor reference that builds the
 * implementation and resolves that object's own dependencies from the same container. registerAll
 * runs the per-feature register methods, core first and backup last, and then hands the debt,
 * entry and comment stores to LoanService.init. The resolve calls sit inside supplier bodies, so
 * they run when the container invokes a supplier, not at the register line. That is why a
 * registration can name a key registered further down. Some keys are aliases that resolve another
 * key, and a few presenters get callbacks that look up their collaborator only when called.
 */
package com.dravedor.loandebt.di;

import android.app.Application;

import com.dravedor.loandebt.AppContextSource;
import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.ContextSource;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.ThemeController;
import com.dravedor.loandebt.analytics.Analytics;
import com.dravedor.loandebt.analytics.AnalyticsTracker;
import com.dravedor.loandebt.data.AndroidStoragePaths;
import com.dravedor.loandebt.data.StoragePaths;
import com.dravedor.loandebt.backup.BackupManager;
import com.dravedor.loandebt.backup.SyncService;
import com.dravedor.loandebt.data.write.bulk.BulkWriter;
import com.dravedor.loandebt.data.write.bulk.Writer;
import com.dravedor.loandebt.backup.format.BackupCodec;
import com.dravedor.loandebt.backup.format.VersionedBackupFormat;
import com.dravedor.loandebt.data.comment.CommentHistory;
import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.data.debt.DefaultContactListSettings;
import com.dravedor.loandebt.data.debt.ContactListSettings;
import com.dravedor.loandebt.data.debt.DebtFilters;
import com.dravedor.loandebt.data.debt.DebtRepository;
import com.dravedor.loandebt.data.debt.DebtStore;
import com.dravedor.loandebt.store.entry.DefaultHistoryListSettings;
import com.dravedor.loandebt.store.entry.EntryDataSource;
import com.dravedor.loandebt.store.entry.EntryRepository;
import com.dravedor.loandebt.store.entry.HistoryListSettings;
import com.dravedor.loandebt.store.password.PasswordManager;
import com.dravedor.loandebt.store.password.PasswordStore;
import com.dravedor.loandebt.store.rate.RateController;
import com.dravedor.loandebt.store.rate.RateControllerImpl;
import com.dravedor.loandebt.data.settings.AppSettings;
import com.dravedor.loandebt.data.settings.SettingsStoreImpl;
import com.dravedor.loandebt.store.whatsnew.WhatsNewSource;
import com.dravedor.loandebt.store.whatsnew.WhatsNewLoader;
import com.dravedor.loandebt.db.LoanService;
import com.dravedor.loandebt.drive.CloudBackup;
import com.dravedor.loandebt.fingerprint.FingerprintAuthenticator;
import com.dravedor.loandebt.fingerprint.FingerprintAuthenticatorFactory;
import com.dravedor.loandebt.permission.PermissionChecker;
import com.dravedor.loandebt.permission.PermissionManager;
import com.dravedor.loandebt.prefs.AppPrefs;
import com.dravedor.loandebt.prefs.CommentPrefs;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.presenter.AboutPresenter;
import com.dravedor.loandebt.presenter.CalculatorPresenter;
import com.dravedor.loandebt.presenter.CommentsPresenter;
import com.dravedor.loandebt.presenter.TimePickerPresenter;
import com.dravedor.loandebt.presenter.DateTimePresenter;
import com.dravedor.loandebt.presenter.DualActionRunner;
import com.dravedor.loandebt.presenter.EmptyPresenter;
import com.dravedor.loandebt.presenter.MainPresenter;
import com.dravedor.loandebt.presenter.PasswordPresenter;
import com.dravedor.loandebt.presenter.ProModePresenter;
import com.dravedor.loandebt.presenter.RatePresenter;
import com.dravedor.loandebt.presenter.StartPresenter;
import com.dravedor.loandebt.presenter.WhatsNewPresenter;
import com.dravedor.loandebt.presenter.backup.BackupPresenter;
import com.dravedor.loandebt.presenter.backup.ImportBackupPresenter;
import com.dravedor.loandebt.presenter.backup.SignOutPresenter;
import com.dravedor.loandebt.presenter.contacts.ContactBalancePresenter;
import com.dravedor.loandebt.presenter.contacts.ContactNamePresenter;
import com.dravedor.loandebt.presenter.contacts.ContactPickerPresenter;
import com.dravedor.loandebt.presenter.contacts.ContactSettingsPresenter;
import com.dravedor.loandebt.presenter.contacts.ContactsPresenter;
import com.dravedor.loandebt.presenter.contacts.ContactsRouter;
import com.dravedor.loandebt.presenter.contacts.RemoveContactPresenter;
import com.dravedor.loandebt.presenter.history.EditEntryPresenter;
import com.dravedor.loandebt.presenter.history.ClearHistoryPresenter;
import com.dravedor.loandebt.presenter.history.HistoryPresenter;
import com.dravedor.loandebt.presenter.history.HistorySortPresenter;
import com.dravedor.loandebt.presenter.history.ItemPickerPresenter;
import com.dravedor.loandebt.presenter.history.PresenterFactory;
import com.dravedor.loandebt.presenter.history.RecordDeletePresenter;
import com.dravedor.loandebt.presenter.settings.ThemeSettingPresenter;
import com.dravedor.loandebt.presenter.settings.PayoffCommentPresenter;
import com.dravedor.loandebt.presenter.settings.SettingsPresenter;
import com.dravedor.loandebt.presenter.settings.LanguageSettingPresenter;
import com.dravedor.loandebt.view.AboutView;
import com.dravedor.loandebt.view.AdsBannerView;
import com.dravedor.loandebt.view.AboutContract;
import com.dravedor.loandebt.view.AdsBannerContract;
import com.dravedor.loandebt.view.CalculatorView;
import com.dravedor.loandebt.view.CalculatorContract;
import com.dravedor.loandebt.view.MessageContract;
import com.dravedor.loandebt.view.ProModeView;
import com.dravedor.loandebt.view.ProModeContract;
import com.dravedor.loandebt.view.ProgressDialogView;
import com.dravedor.loandebt.view.ProgressContract;
import com.dravedor.loandebt.view.MessageDialogView;
import com.dravedor.loandebt.view.backup.BackupDisplay;
import com.dravedor.loandebt.view.backup.BackupOptionsDisplay;
import com.dravedor.loandebt.view.backup.BackupOptionsView;
import com.dravedor.loandebt.view.backup.BackupView;
import com.dravedor.loandebt.view.backup.DataMergingDisplay;
import com.dravedor.loandebt.view.backup.DataMergingView;
import com.dravedor.loandebt.view.comments.CommentsDialog;
import com.dravedor.loandebt.view.comments.CommentsView;
import com.dravedor.loandebt.view.contacts.AddContactView;
import com.dravedor.loandebt.view.contacts.ChangeBalanceView;
import com.dravedor.loandebt.view.contacts.ContactBalanceView;
import com.dravedor.loandebt.view.contacts.ContactRemovalView;
import com.dravedor.loandebt.view.contacts.ContactRenameView;
import com.dravedor.loandebt.view.contacts.ContactPickerView;
import com.dravedor.loandebt.view.contacts.ContactsView;
import com.dravedor.loandebt.view.contacts.ContactListContract;
import com.dravedor.loandebt.view.contacts.RemoveContactView;
import com.dravedor.loandebt.view.contacts.RenameContactView;
import com.dravedor.loandebt.view.contacts.ContactSettingsView;
import com.dravedor.loandebt.view.contacts.SortContactsView;
import com.dravedor.loandebt.view.datetime.CalendView;
import com.dravedor.loandebt.view.datetime.CalendarViewContract;
import com.dravedor.loandebt.view.datetime.TimePickerView;
import com.dravedor.loandebt.view.datetime.TimeView;
import com.dravedor.loandebt.view.history.ClearHistoryContract;
import com.dravedor.loandebt.view.history.ClearHistoryView;
import com.dravedor.loandebt.view.history.EditHistoryItemContract;
import com.dravedor.loandebt.view.history.EditHistoryItemView;
import com.dravedor.loandebt.view.history.FilterContactsContract;
import com.dravedor.loandebt.view.history.FilterContactsView;
import com.dravedor.loandebt.view.history.HistoryContract;
import com.dravedor.loandebt.view.history.HistoryView;
import com.dravedor.loandebt.view.history.RemoveHistoryContract;
import com.dravedor.loandebt.view.history.RemoveHistoryItemView;
import com.dravedor.loandebt.view.history.SortingContract;
import com.dravedor.loandebt.view.history.SortingView;
import com.dravedor.loandebt.view.password.CheckPasswordContract;
import com.dravedor.loandebt.view.password.CheckPasswordView;
import com.dravedor.loandebt.view.password.SetupPasswordContract;
import com.dravedor.loandebt.view.password.SetupPasswordView;
import com.dravedor.loandebt.view.ratedialog.RateUsDialogView;
import com.dravedor.loandebt.view.ratedialog.RateUsView;
import com.dravedor.loandebt.view.settings.AppLanguageContract;
import com.dravedor.loandebt.view.settings.AppLanguageView;
import com.dravedor.loandebt.view.settings.AppThemeContract;
import com.dravedor.loandebt.view.settings.AppThemeView;
import com.dravedor.loandebt.view.settings.CommentContract;
import com.dravedor.loandebt.view.settings.PayOffCommentDialog;
import com.dravedor.loandebt.view.settings.SettingsContract;
import com.dravedor.loandebt.view.settings.SettingsView;
import com.dravedor.loandebt.view.snackbar.SnackbarView;
import com.dravedor.loandebt.view.snackbar.SnackbarViewImpl;
import com.dravedor.loandebt.view.whatsnew.WhatsNewView;
import com.dravedor.loandebt.view.whatsnew.WhatsNewDialog;

/**
 * An utility class for ensuring that each of the screens of the app
 * would receive all of its dependencies and each implementation of
 * a service would receive all of its dependencies, too.
 */
public final class AppModule {

    /**
     * Initializes presenters, data providers, services
     * and fully initializes them depending on its dependencies.
     */
    public static void registerAll(Application application) {
        // Core group registers the widely shared keys: PrefsStore, AppPrefs, ContextSource,
        // AppSettings, Analytics and StoragePaths. Suppliers in nearly every other group resolve
        // at least one of these.
        AppModule.registerCoreServices(application);

        // Contact group registers DebtRepository, which is one of the three stores passed to
        // LoanService.init, along with ContactsPresenter and its views.
        AppModule.registerContactServices();

        // History group registers EntryDataSource and HistoryListSettings. Its DebtFilters
        // supplier resolves DebtRepository from the contact group.
        AppModule.registerHistoryServices();
        // What's-new group holds a presenter, a dialog and the source they read.
        AppModule.registerWhatsNewServices();
        // About group holds one argument-free presenter and the view built on it.
        AppModule.registerAboutServices();
        // Rate group registers RateController, which the MainPresenter and ContactsPresenter
        // suppliers both resolve.
        AppModule.registerRateServices();

        // Balance group's presenter gets a name callback that reaches ContactsPresenter only when
        // the callback runs.
        AppModule.registerBalanceServices();
        // Calendar group holds separate date and time pickers, each an argument-free presenter
        // with its own view.
        AppModule.registerCalendarServices();
        // Comment group registers CommentPrefs and CommentHistoryStore, the third store
        // LoanService.init takes. Many presenters in other groups also resolve
        // CommentHistoryStore.
        AppModule.registerCommentServices();
        // Calculator group holds one argument-free presenter and its view.
        AppModule.registerCalculatorServices();
        // Settings group registers PasswordStore, which the core group's PasswordPresenter
        // supplier resolves.
        AppModule.registerSettingsServices();

        // Backup group registers SyncService, which MainPresenter and ContactsPresenter resolve
        // from other groups.
        AppModule.registerBackupServices();

        // This call must stay after every register call above. Its three resolves reach into
        // several groups: DebtRepository needs ContactListSettings from the contact group,
        // EntryDataSource needs HistoryListSettings from the history group and PrefsStore from the
        // core group, and CommentHistoryStore needs CommentPrefs and ContextSource. Moved earlier,
        // it would ask for keys that are not registered yet.
        LoanService.init(
                DiContainer.resolve(DebtRepository.class),
                DiContainer.resolve(EntryDataSource.class),
                DiContainer.resolve(CommentHistoryStore.class)
        );
    }

    /**
     * Holds one presenter-view pair with no outside dependencies.
     */
    private static void registerAboutServices() {
        // A constructor reference: invoking this supplier calls AboutPresenter's no-argument
        // constructor.
        DiContainer.register(
                AboutPresenter.class,
                AboutPresenter::new
        );
        // The AboutContract key yields an AboutView that receives its presenter through the
        // constructor. Most groups follow this same view-over-presenter pattern.
        DiContainer.register(
                AboutContract.class,
                () -> new AboutView(DiContainer.resolve(AboutPresenter.class))
        );
    }

    /**
     * Each view key here is registered ahead of the presenter it resolves. That works because the
     * resolve call runs inside the supplier body, not when register is called.
     */
    private static void registerBackupServices() {
        // backup
        DiContainer.register(
                BackupDisplay.class,
                () -> new BackupView(DiContainer.resolve(BackupPresenter.class))
        );
        // BackupPresenter combines SyncService from this group with PrefsStore, StoragePaths and
        // AppSettings from the core group. The SignOutPresenter supplier resolves BackupPresenter
        // too.
        DiContainer.register(
                BackupPresenter.class,
                () -> new BackupPresenter(
                        DiContainer.resolve(SyncService.class),
                        DiContainer.resolve(PrefsStore.class),
                        DiContainer.resolve(StoragePaths.class),
                        DiContainer.resolve(AppSettings.class)
                )
        );
        // CloudBackup is registered under its concrete class, not an interface. In this file it is
        // resolved only by the BackupManager supplier.
        DiContainer.register(
                CloudBackup.class,
                () -> new CloudBackup(DiContainer.resolve(PrefsStore.class))
        );
        // The SyncService key is backed by BackupManager. It takes the same three stores as
        // LoanService.init, plus prefs, storage paths, cloud backup and settings. Six suppliers
        // resolve SyncService: BackupPresenter, SignOutPresenter, ImportBackupPresenter,
        // BulkWriter, MainPresenter and ContactsPresenter.
        DiContainer.register(
                SyncService.class,
                () -> new BackupManager(
                        DiContainer.resolve(PrefsStore.class),
                        DiContainer.resolve(CommentHistoryStore.class),
                        DiContainer.resolve(DebtRepository.class),
                        DiContainer.resolve(EntryDataSource.class),
                        DiContainer.resolve(StoragePaths.class),
                        DiContainer.resolve(CloudBackup.class),
                        DiContainer.resolve(AppSettings.class)
                )
        );
        // The backup options view is built on SignOutPresenter, not on BackupPresenter.
        DiContainer.register(
                BackupOptionsDisplay.class,
                () -> new BackupOptionsView(
                        DiContainer.resolve(SignOutPresenter.class)
                )
        );
        // BackupPresenter is the fourth argument here. Building SignOutPresenter therefore also
        // resolves BackupPresenter, and through it SyncService a second time.
        DiContainer.register(
                SignOutPresenter.class,
                () -> new SignOutPresenter(
                        DiContainer.resolve(SyncService.class),
                        DiContainer.resolve(StoragePaths.class),
                        DiContainer.resolve(AppSettings.class),
                        DiContainer.resolve(BackupPresenter.class)
                )
        );
        // The DataMergingDisplay key yields a DataMergingView over ImportBackupPresenter.
        DiContainer.register(
                DataMergingDisplay.class,
                () -> new DataMergingView(
                        DiContainer.resolve(ImportBackupPresenter.class)
                )
        );
        // ImportBackupPresenter takes SyncService and Analytics, the latter registered in the core
        // group as AnalyticsTracker.
        DiContainer.register(
                ImportBackupPresenter.class,
                () -> new ImportBackupPresenter(
                        DiContainer.resolve(SyncService.class),
                        DiContainer.resolve(Analytics.class)
                )
        );
        // The Writer key is backed by BulkWriter. It takes the three stores passed to
        // LoanService.init plus SyncService.
        DiContainer.register(
                Writer.class,
                () -> new BulkWriter(
                        DiContainer.resolve(DebtRepository.class),
                        DiContainer.resolve(EntryDataSource.class),
                        DiContainer.resolve(CommentHistoryStore.class),
                        DiContainer.resolve(SyncService.class)
                )
        );
        // BackupCodec is backed by VersionedBackupFormat, built through its no-argument
        // constructor.
        DiContainer.register(
                BackupCodec.class,
                VersionedBackupFormat::new
        );
    }

    /**
     * Holds a presenter with no dependencies and the view that wraps it.
     */
    private static void registerCalculatorServices() {
        // A constructor reference, so the presenter is built with no arguments.
        DiContainer.register(
                CalculatorPresenter.class,
                CalculatorPresenter::new
        );
        // The CalculatorContract key yields a CalculatorView over CalculatorPresenter.
        DiContainer.register(
                CalculatorContract.class,
                () -> new CalculatorView(
                        DiContainer.resolve(CalculatorPresenter.class)
                )
        );
    }

    /**
     * Registers two unrelated pairs, one for dates and one for times. Neither pair resolves
     * anything outside this group.
     */
    private static void registerCalendarServices() {
        // DateTimePresenter takes no arguments.
        DiContainer.register(
                DateTimePresenter.class,
                DateTimePresenter::new
        );
        // The CalendarViewContract key yields a CalendView over DateTimePresenter.
        DiContainer.register(
                CalendarViewContract.class,
                () -> new CalendView(
                        DiContainer.resolve(DateTimePresenter.class)
                )
        );
        // TimePickerPresenter takes no arguments.
        DiContainer.register(
                TimePickerPresenter.class,
                TimePickerPresenter::new
        );
        // The TimeView key yields a TimePickerView. Here the implementation class, not the key,
        // carries the TimePicker name.
        DiContainer.register(
                TimeView.class,
                () -> new TimePickerView(
                        DiContainer.resolve(TimePickerPresenter.class)
                )
        );
    }

    /**
     * Holds the balance-change presenter and its view.
     */
    private static void registerBalanceServices() {
        // The second argument takes a contact name, resolves ContactsPresenter, then calls
        // openContactByName with that name. Because this happens only when the callback runs,
        // building ContactBalancePresenter does not build ContactsPresenter or its eight
        // dependencies.
        DiContainer.register(
                ContactBalancePresenter.class,
                () -> new ContactBalancePresenter(
                        DiContainer.resolve(CommentHistoryStore.class),
                        name -> DiContainer.resolve(ContactsPresenter.class).openContactByName(name)
                )
        );
        // The ContactBalanceView key yields a ChangeBalanceView over ContactBalancePresenter.
        DiContainer.register(
                ContactBalanceView.class,
                () -> new ChangeBalanceView(
                        DiContainer.resolve(ContactBalancePresenter.class)
                )
        );
    }

    /**
     * Forms a chain: ContextSource feeds CommentPrefs, CommentPrefs feeds CommentHistoryStore, and
     * the presenter and dialog sit on top.
     */
    private static void registerCommentServices() {
        // CommentsPresenter reads and writes through CommentHistoryStore, the same key that many
        // other presenters and BackupManager resolve.
        DiContainer.register(
                CommentsPresenter.class,
                () -> new CommentsPresenter(DiContainer.resolve(CommentHistoryStore.class))
        );
        // CommentPrefs is built from ContextSource, which the core group backs with
        // AppContextSource.
        DiContainer.register(
                CommentPrefs.class,
                () -> new CommentPrefs(DiContainer.resolve(ContextSource.class))
        );
        // The CommentHistoryStore key is backed by CommentHistory. Besides several presenters, it
        // is resolved by BackupManager, BulkWriter and LoanService.init.
        DiContainer.register(
                CommentHistoryStore.class,
                () -> new CommentHistory(DiContainer.resolve(CommentPrefs.class))
        );
        // The CommentsView key yields a CommentsDialog over CommentsPresenter.
        DiContainer.register(
                CommentsView.class,
                () -> new CommentsDialog(DiContainer.resolve(CommentsPresenter.class))
        );
    }

    /**
     * Takes the Application because two suppliers capture it. The fingerprint factory receives its
     * application context, and AnalyticsTracker receives the Application itself.
     */
    private static void registerCoreServices(Application application) {
        // ThemeController reads PrefsStore. MainPresenter and ThemeSettingPresenter both resolve
        // it.
        DiContainer.register(
                ThemeController.class,
                () -> new ThemeController(DiContainer.resolve(PrefsStore.class))
        );
        // StartPresenter reads AppSettings, and the ad banner view below is built on it.
        DiContainer.register(
                StartPresenter.class,
                () -> new StartPresenter(DiContainer.resolve(AppSettings.class))
        );
        // The AdsBannerContract key yields an AdsBannerView over StartPresenter.
        DiContainer.register(
                AdsBannerContract.class,
                () -> new AdsBannerView(DiContainer.resolve(StartPresenter.class))
        );
        // The authenticator comes from a factory call, not a constructor, so the factory decides
        // which implementation the key yields.
        DiContainer.register(
                FingerprintAuthenticator.class,
                () -> FingerprintAuthenticatorFactory.createAuthenticator(
                        application.getApplicationContext()
                )
        );
        // An alias: resolving PermissionChecker resolves PermissionManager, so both keys yield
        // whatever PermissionManager's supplier builds.
        DiContainer.register(
                PermissionChecker.class,
                () -> DiContainer.resolve(PermissionManager.class)
        );
        // PermissionManager is built through its no-argument constructor.
        DiContainer.register(
                PermissionManager.class,
                PermissionManager::new
        );
        // ContextSource is backed by AppContextSource. AppPrefs and CommentPrefs both build on it.
        DiContainer.register(
                ContextSource.class,
                AppContextSource::new
        );
        // MainPresenter reaches across four groups: SyncService from backup, ContactsPresenter
        // from contacts, RateController from rate, and PrefsStore and ThemeController from core.
        // Resolving it therefore builds the whole ContactsPresenter graph as well.
        DiContainer.register(
                MainPresenter.class,
                () -> new MainPresenter(
                        DiContainer.resolve(PrefsStore.class),
                        DiContainer.resolve(SyncService.class),
                        DiContainer.resolve(ContactsPresenter.class),
                        DiContainer.resolve(RateController.class),
                        DiContainer.resolve(ThemeController.class)
                )
        );
        // This is the PasswordPresenter imported from the presenter package. The settings group
        // registers a different class with the same simple name under its full name. PasswordStore
        // comes from the settings group.
        DiContainer.register(
                PasswordPresenter.class,
                () -> new PasswordPresenter(
                        DiContainer.resolve(PasswordStore.class),
                        DiContainer.resolve(FingerprintAuthenticator.class)
                )
        );
        // The CheckPasswordContract key yields a CheckPasswordView over the PasswordPresenter
        // above.
        DiContainer.register(
                CheckPasswordContract.class,
                () -> new CheckPasswordView(
                        DiContainer.resolve(PasswordPresenter.class)
                )
        );
        // StoragePaths is backed by AndroidStoragePaths. BackupPresenter, SignOutPresenter and
        // BackupManager resolve it.
        DiContainer.register(
                StoragePaths.class,
                AndroidStoragePaths::new
        );

        // EmptyPresenter takes no arguments and is shared as the presenter of the progress and
        // message dialogs below.
        DiContainer.register(
                EmptyPresenter.class,
                EmptyPresenter::new
        );

        // Registered through registerWithFlag with false, unlike the plain register calls used
        // elsewhere. The dialog is built on EmptyPresenter.
        DiContainer.registerWithFlag(
                ProgressContract.class,
                () -> new ProgressDialogView(DiContainer.resolve(EmptyPresenter.class)),
                false
        );
        // The message dialog uses the same registerWithFlag call with false and the same
        // EmptyPresenter key as the progress dialog.
        DiContainer.registerWithFlag(
                MessageContract.class,
                () -> new MessageDialogView(DiContainer.resolve(EmptyPresenter.class)),
                false
        );
                       /* app settings */
        DiContainer.register(
                PrefsStore.class,
                () -> DiContainer.resolve(AppPrefs.class)
        );
        // PrefsStore, registered just above, resolves to this AppPrefs registration. Every
        // PrefsStore consumer therefore gets whatever this supplier builds, while
        // SettingsPresenter and LanguageSettingPresenter ask for AppPrefs directly.
        DiContainer.register(
                AppPrefs.class,
                () -> new AppPrefs(DiContainer.resolve(ContextSource.class))
        );

        // The AppSettings key is backed by SettingsStoreImpl over PrefsStore. Through the
        // PrefsStore alias, its reads reach whatever the AppPrefs supplier builds.
        DiContainer.register(
                AppSettings.class,
                () -> new SettingsStoreImpl(DiContainer.resolve(PrefsStore.class))
        );
        // AnalyticsTracker receives four arguments: the captured Application, a key read from
        // string resources through AppResources, a literal true, and PrefsStore.
        DiContainer.register(
                Analytics.class,
                () -> new AnalyticsTracker(
                        application,
                        AppResources.getString(R.string.yandex_metrica_key),
                        true,
                        DiContainer.resolve(PrefsStore.class)
                )
        );

                       /* snackbar view */
        DiContainer.register(
                SnackbarView.class,
                SnackbarViewImpl::new
        );

        // DualActionRunner resolves ContactsPresenter and HistoryPresenter as soon as it is built.
        // EditEntryPresenter and RecordDeletePresenter reach it only through callbacks, so they
        // avoid that cost at construction.
        DiContainer.register(
                DualActionRunner.class,
                () -> new DualActionRunner(
                        DiContainer.resolve(ContactsPresenter.class),
                        DiContainer.resolve(HistoryPresenter.class)
                )
        );

               /* the pro mode presenter */
        DiContainer.register(
                ProModeContract.class,
                () -> new ProModeView(
                        DiContainer.resolve(ProModePresenter.class))
        );
        // ProModePresenter reads AppSettings. The ProModeContract view just above is built on it.
        DiContainer.register(
                ProModePresenter.class,
                () -> new ProModePresenter(DiContainer.resolve(AppSettings.class))
        );
    }

    /**
     * Contact group. DebtStore and ContactSettingsPresenter share the ContactListSettings key,
     * which is backed by DefaultContactListSettings over PrefsStore.
     */
    private static void registerContactServices() {
        // The ContactSettingsView key yields a SortContactsView over ContactSettingsPresenter.
        DiContainer.register(
                ContactSettingsView.class,
                () -> new SortContactsView(DiContainer.resolve(ContactSettingsPresenter.class))
        );
        // DefaultContactListSettings reads and writes through PrefsStore. ContactsPresenter
        // resolves this key as well.
        DiContainer.register(
                ContactListSettings.class,
                () -> new DefaultContactListSettings(DiContainer.resolve(PrefsStore.class))
        );
        // ContactSettingsPresenter receives ContactsPresenter directly, so resolving it builds the
        // full ContactsPresenter graph too.
        DiContainer.register(
                ContactSettingsPresenter.class,
                () -> new ContactSettingsPresenter(
                        DiContainer.resolve(ContactListSettings.class),
                        DiContainer.resolve(ContactsPresenter.class)
                )
        );
        // data providers
        DiContainer.register(
                DebtRepository.class,
                () -> new DebtStore(DiContainer.resolve(ContactListSettings.class))
        );
        // ContactsPresenter's eight dependencies span the contact, comment, rate, backup and core
        // groups. MainPresenter, ContactSettingsPresenter and DualActionRunner resolve it
        // directly. ContactBalancePresenter reaches it only through its name callback.
        DiContainer.register(
                ContactsPresenter.class,
                () -> new ContactsPresenter(
                        DiContainer.resolve(DebtRepository.class),
                        DiContainer.resolve(ContactListSettings.class),
                        DiContainer.resolve(AppSettings.class),
                        DiContainer.resolve(CommentHistoryStore.class),
                        DiContainer.resolve(ContactsRouter.class),
                        DiContainer.resolve(RateController.class),
                        DiContainer.resolve(SyncService.class),
                        DiContainer.resolve(PrefsStore.class)
                )
        );
        // Lookups go by key: resolving ContactListContract yields a ContactsView, ContactPickerView an
        // AddContactView, ContactRemovalView a RemoveContactView and ContactRenameView a
        // RenameContactView.
        DiContainer.register(
                ContactListContract.class,
                () -> new ContactsView(DiContainer.resolve(ContactsPresenter.class))
        );
        // ContactsRouter takes no arguments and is registered under its own class.
        DiContainer.register(
                ContactsRouter.class,
                ContactsRouter::new
        );
        // ContactPickerPresenter combines DebtRepository, CommentHistoryStore and PrefsStore.
        DiContainer.register(
                ContactPickerPresenter.class,
                () -> new ContactPickerPresenter(
                        DiContainer.resolve(DebtRepository.class),
                        DiContainer.resolve(CommentHistoryStore.class),
                        DiContainer.resolve(PrefsStore.class)
                )
        );
        // AddContactView is built on ContactPickerPresenter.
        DiContainer.register(
                ContactPickerView.class,
                () -> new AddContactView(DiContainer.resolve(ContactPickerPresenter.class))
        );
        // RemoveContactPresenter takes no arguments.
        DiContainer.register(
                RemoveContactPresenter.class,
                RemoveContactPresenter::new
        );
        // RemoveContactView is built on RemoveContactPresenter.
        DiContainer.register(
                ContactRemovalView.class,
                () -> new RemoveContactView(DiContainer.resolve(RemoveContactPresenter.class))
        );
        // ContactNamePresenter uses DebtRepository and PrefsStore.
        DiContainer.register(
                ContactNamePresenter.class,
                () -> new ContactNamePresenter(
                        DiContainer.resolve(DebtRepository.class),
                        DiContainer.resolve(PrefsStore.class)
                )
        );
        // RenameContactView is built on ContactNamePresenter.
        DiContainer.register(
                ContactRenameView.class,
                () -> new RenameContactView(DiContainer.resolve(ContactNamePresenter.class))
        );
    }

    /**
     * Registers the history list, its sorting and filtering, record editing and deletion, and
     * clearing.
     */
    private static void registerHistoryServices() {
        // data providers
        DiContainer.register(
                DebtFilters.class,
                () -> new DebtFilters(DiContainer.resolve(DebtRepository.class))
        );
        // history presenter
        DiContainer.register(
                HistoryContract.class,
                () -> new HistoryView(DiContainer.resolve(HistoryPresenter.class))
        );
        // HistoryPresenter takes four dependencies from this group. HistorySortPresenter,
        // ItemPickerPresenter and DualActionRunner resolve it directly.
        DiContainer.register(
                HistoryPresenter.class,
                () -> new HistoryPresenter(
                        DiContainer.resolve(EntryDataSource.class),
                        DiContainer.resolve(HistoryListSettings.class),
                        DiContainer.resolve(PresenterFactory.class),
                        DiContainer.resolve(DebtFilters.class)
                )
        );
        // PresenterFactory takes no arguments.
        DiContainer.register(
                PresenterFactory.class,
                PresenterFactory::new
        );

        // EntryRepository wraps the HistoryListSettings key. HistoryPresenter receives both, while
        // BulkWriter and LoanService.init take only EntryDataSource.
        DiContainer.register(
                EntryDataSource.class,
                () -> new EntryRepository(DiContainer.resolve(HistoryListSettings.class))
        );

        // add new records
        DiContainer.register(
                EditHistoryItemContract.class,
                () -> new EditHistoryItemView(DiContainer.resolve(EditEntryPresenter.class))
        );
        // The lambda resolves DualActionRunner only when run() is called. Building
        // EditEntryPresenter therefore does not build ContactsPresenter or HistoryPresenter.
        DiContainer.register(
                EditEntryPresenter.class,
                () -> new EditEntryPresenter(
                        DiContainer.resolve(CommentHistoryStore.class),
                        () -> DiContainer.resolve(DualActionRunner.class).run()
                )
        );

        // remove single records
        DiContainer.register(
                RemoveHistoryContract.class,
                () -> new RemoveHistoryItemView(DiContainer.resolve(RecordDeletePresenter.class))
        );
        // This uses the same deferred lookup as EditEntryPresenter: DualActionRunner is resolved on
        // each call, not at construction.
        DiContainer.register(
                RecordDeletePresenter.class,
                () -> new RecordDeletePresenter(
                        () -> DiContainer.resolve(DualActionRunner.class).run()
                )
        );
        // The HistoryListSettings key is backed by DefaultHistoryListSettings over PrefsStore.
        // EntryRepository, HistoryPresenter and HistorySortPresenter resolve it.
        DiContainer.register(
                HistoryListSettings.class,
                () -> new DefaultHistoryListSettings(DiContainer.resolve(PrefsStore.class))
        );

        // The SortingContract key yields a SortingView over HistorySortPresenter.
        DiContainer.register(
                SortingContract.class,
                () -> new SortingView(DiContainer.resolve(HistorySortPresenter.class))
        );
        // HistorySortPresenter receives the settings key and HistoryPresenter, so it has access to
        // both the stored sort settings and the list presenter.
        DiContainer.register(
                HistorySortPresenter.class,
                () -> new HistorySortPresenter(
                        DiContainer.resolve(HistoryListSettings.class),
                        DiContainer.resolve(HistoryPresenter.class)
                )
        );
                   /* clear the history */
        DiContainer.register(
                ClearHistoryContract.class,
                () -> new ClearHistoryView(DiContainer.resolve(ClearHistoryPresenter.class))
        );
        // ClearHistoryPresenter takes no arguments.
        DiContainer.register(
                ClearHistoryPresenter.class,
                ClearHistoryPresenter::new
        );

        // ItemPickerPresenter takes HistoryPresenter. Resolving it therefore builds
        // HistoryPresenter and its four dependencies.
        DiContainer.register(
                ItemPickerPresenter.class,
                () -> new ItemPickerPresenter(DiContainer.resolve(HistoryPresenter.class))
        );
        // The FilterContactsContract key yields a FilterContactsView over ItemPickerPresenter.
        DiContainer.register(
                FilterContactsContract.class,
                () -> new FilterContactsView(DiContainer.resolve(ItemPickerPresenter.class))
        );
    }

    /**
     * Registers the rating controller, presenter and dialog.
     */
    private static void registerRateServices() {
        // rates
        DiContainer.register(
                RateController.class,
                () -> new RateControllerImpl(DiContainer.resolve(PrefsStore.class))
        );
        // RatePresenter uses RateController from this group and Analytics from the core group.
        DiContainer.register(
                RatePresenter.class,
                () -> new RatePresenter(
                        DiContainer.resolve(RateController.class),
                        DiContainer.resolve(Analytics.class)
                )
        );
        // The RateUsView key yields a RateUsDialogView over RatePresenter.
        DiContainer.register(
                RateUsView.class,
                () -> new RateUsDialogView(DiContainer.resolve(RatePresenter.class))
        );
    }

    /**
     * Registers the settings screen and its sub-dialogs for payoff comment, password, language and
     * theme.
     */
    private static void registerSettingsServices() {
        // The SettingsContract key yields a SettingsView over SettingsPresenter.
        DiContainer.register(
                SettingsContract.class,
                () -> new SettingsView(DiContainer.resolve(SettingsPresenter.class))
        );
        // SettingsPresenter takes five dependencies from the core, comment and settings groups,
        // including PasswordStore registered further down in this method.
        DiContainer.register(
                SettingsPresenter.class,
                () -> new SettingsPresenter(
                        DiContainer.resolve(AppSettings.class),
                        DiContainer.resolve(CommentHistoryStore.class),
                        DiContainer.resolve(PasswordStore.class),
                        DiContainer.resolve(Analytics.class),
                        DiContainer.resolve(AppPrefs.class)
                )
        );
        // edit comment store
        DiContainer.register(
                CommentContract.class,
                () -> new PayOffCommentDialog(DiContainer.resolve(PayoffCommentPresenter.class))
        );
        // PayoffCommentPresenter works through CommentHistoryStore, the same key CommentsPresenter
        // uses.
        DiContainer.register(
                PayoffCommentPresenter.class,
                () -> new PayoffCommentPresenter(
                        DiContainer.resolve(CommentHistoryStore.class)
                )
        );
        // password processing
        DiContainer.register(
                SetupPasswordContract.class,
                () -> new SetupPasswordView(
                        DiContainer.resolve(com.dravedor.loandebt.presenter.settings.PasswordPresenter.class)
                )
        );
        // The fully qualified name separates this class from the imported PasswordPresenter. This
        // settings variant also takes Analytics, and it shares the PasswordStore and
        // FingerprintAuthenticator keys with the core one.
        DiContainer.register(
                com.dravedor.loandebt.presenter.settings.PasswordPresenter.class,
                () -> new com.dravedor.loandebt.presenter.settings.PasswordPresenter(
                        DiContainer.resolve(PasswordStore.class),
                        DiContainer.resolve(Analytics.class),
                        DiContainer.resolve(FingerprintAuthenticator.class)
                )
        );
        // The PasswordStore key is backed by PasswordManager over PrefsStore. Both password
        // presenters and SettingsPresenter resolve it.
        DiContainer.register(
                PasswordStore.class,
                () -> new PasswordManager(DiContainer.resolve(PrefsStore.class))
        );
        // language settings
        DiContainer.register(
                AppLanguageContract.class,
                () -> new AppLanguageView(
                        DiContainer.resolve(LanguageSettingPresenter.class)
                )
        );
        // LanguageSettingPresenter is built on the AppPrefs key itself, not on the PrefsStore
        // alias.
        DiContainer.register(
                LanguageSettingPresenter.class,
                () -> new LanguageSettingPresenter(DiContainer.resolve(AppPrefs.class))
        );
        // themes
        DiContainer.register(
                AppThemeContract.class,
                () -> new AppThemeView(
                        DiContainer.resolve(ThemeSettingPresenter.class)
                )
        );
        // ThemeSettingPresenter reuses the ThemeController registered in the core group, which
        // MainPresenter also resolves.
        DiContainer.register(
                ThemeSettingPresenter.class,
                () -> new ThemeSettingPresenter(DiContainer.resolve(ThemeController.class))
        );
    }

    /**
     * WhatsNewSource is backed by WhatsNewLoader, which takes no arguments. The presenter and
     * the view both reach it through WhatsNewPresenter.
     */
    private static void registerWhatsNewServices() {
        // WhatsNewPresenter reads WhatsNewSource, which is registered at the end of this method.
        DiContainer.register(
                WhatsNewPresenter.class,
                () -> new WhatsNewPresenter(
                        DiContainer.resolve(WhatsNewSource.class)
                )
        );
        // The WhatsNewView key yields a WhatsNewDialog over WhatsNewPresenter.
        DiContainer.register(
                WhatsNewView.class,
                () -> new WhatsNewDialog(
                        DiContainer.resolve(WhatsNewPresenter.class)
                )
        );
        // Registered after the presenter that needs it. This works because the presenter's resolve
        // call runs inside its supplier.
        DiContainer.register(
                WhatsNewSource.class,
                WhatsNewLoader::new
        );
    }
}
