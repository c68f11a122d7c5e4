/*
 * Runs the main activity's lifecycle steps. onCreate applies the theme and records the app
 * version, and shows what's new after an update. It also reloads contacts and resets the password
 * after an upgrade from a major version below 4. onStart then either opens the password check or,
 * once after onCreate, the contact list. onStop stores the stop time that the lock check reads,
 * and exportDataToCloud backs up data and then tears the UI down.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.AppEnv;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.ThemeController;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.data.settings.AppSettings;
import com.dravedor.loandebt.backup.SyncService;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.presenter.contacts.ContactsPresenter;
import com.dravedor.loandebt.store.password.PasswordStore;
import com.dravedor.loandebt.store.rate.RateController;
import com.dravedor.loandebt.view.MainContract;
import com.dravedor.loandebt.view.contacts.ContactListContract;
import com.dravedor.loandebt.view.password.CheckPasswordContract;
import com.dravedor.loandebt.view.whatsnew.WhatsNewView;
import com.dravedor.loandebt.di.DiContainer;

public class MainPresenter extends BasePresenter<MainContract> {

	private PrefsStore prefs;
	private ThemeController themeController;
	private SyncService syncService;
	private ContactsPresenter contactsPresenter;
	private RateController rateController;
	private boolean started;

	public MainPresenter(PrefsStore prefs,
	                     SyncService syncService,
	                     ContactsPresenter contactsPresenter,
	                     RateController rateController,
	                     ThemeController themeController) {
		this.prefs = prefs;
		this.syncService = syncService;
		this.contactsPresenter = contactsPresenter;
		this.rateController = rateController;
		this.themeController = themeController;
	}

	/**
	 * With the default "0" used before any version is saved, this is true, so a first launch also
	 * calls the password presenter's resetPassword, which does nothing when no password is set.
	 */
	private boolean isOldVersion(String version) {
		return parseMajorVersion(version) < 4;
	}

	/**
	 * Uses & rather than &&, so all three checks run, including both DiContainer lookups. The app
	 * locks when there is no recorded stop time or more than 10000 ms have passed since it, and
	 * only for pro users with a password.
	 */
	private boolean shouldLock() {
		long prevStopTime = prefs.getLong("appStopTime", -1L);

		// check last stop time
		return (prevStopTime == -1L || System.currentTimeMillis() > prevStopTime + 10000L)
				& DiContainer.resolve(AppSettings.class).isPro()
				& DiContainer.resolve(PasswordStore.class).hasPassword();
	}

	/**
	 * Reads the digits before the first dot: "3.9.1" gives 3, and "12" with no dot gives 12.
	 */
	private int parseMajorVersion(String version) {
		int point = version.indexOf('.');
		if (point != -1) {
			version = version.substring(0, point);
		}
		return Integer.parseInt(version);
	}

	public void onCreate(android.support.v7.app.AppCompatActivity activity) {
		// When applySavedMode returns true the rest is skipped, so started stays unchanged.
		if (themeController.applySavedMode(activity)) {
			return;
		}

		AppUi.attach(activity);
		boolean isFirstLaunch = prefs.isEmpty();

		// show what's new after updating
		String prevVersion = prefs.getString("appVersion", "0");
		String currVersion = AppEnv.getVersionName();
		// Any difference counts as a change, not only a newer version.
		boolean versionChanged = currVersion.compareTo(prevVersion) != 0;
		if (versionChanged) {
			prefs.putString("appVersion", currVersion);
		}

		if (versionChanged & !isFirstLaunch) {
			Navigator.openScreen(WhatsNewView.class);
		}

		contactsPresenter.reloadList();

		rateController.onUsed();

		// reset password after major update
		if (isOldVersion(prevVersion)) {
			DiContainer.resolve(PasswordPresenter.class).resetPassword();
		}
		// Lets the next onStart open the contact list once.
		started = true;
	}

	public void onDestroy() {
		DiContainer.destroyViews();
		Navigator.reset();
	}

	public void onResume() {
	}

	public void onStart() {
		// The lock has priority; started stays set while locked, so the contact list opens on a
		// later onStart that does not lock.
		if (shouldLock()) {
			Navigator.openPage(CheckPasswordContract.class);
		} else if (started) {
			Navigator.openPageIfEmpty(ContactListContract.class);
			started = false;
		}
	}

	public void onStop() {
		prefs.putLong("appStopTime", System.currentTimeMillis());
	}

	public void exportDataToCloud() {
		ToastHelper.cancelToast();
		Navigator.showProgress(R.string.exporting_data_to_cloud);
		syncService.backupIfChanged(true, result -> {
			Navigator.dismissProgress();
			// Clearing the stop time makes the next lock check treat the app as never stopped, so
			// it locks for a pro user with a password.
			prefs.putLong("appStopTime", -1L);

			MainContract contract = getView();
			// The contract is taken before AppUi.reset and released after the sync service.
			AppUi.reset();

			syncService.release();

			if (contract != null) {
				contract.release();
			}
		});
	}
}
