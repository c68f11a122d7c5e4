/*
 * Unlocks the app by password or fingerprint. Fingerprint use needs both an available sensor and
 * the setting enabled in the password store. A fingerprint success or a correct password opens the
 * contact list page. The visible flag, set from screen visibility, decides whether fingerprint
 * listening restarts when the main activity resumes.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.fingerprint.FingerprintAuthenticator;
import com.dravedor.loandebt.store.password.PasswordStore;
import com.dravedor.loandebt.view.contacts.ContactListContract;
import com.dravedor.loandebt.view.password.CheckPasswordContract;
import com.dravedor.loandebt.event.Event;
import com.dravedor.loandebt.event.EventSubscriber;

public final class PasswordPresenter extends BasePresenter<CheckPasswordContract> {
	private PasswordStore passwordStore;
	private FingerprintAuthenticator fingerprint;

	/**
	 * Written by onVisibilityChanged and read by the subscriber's resume handler.
	 */
	private boolean visible;
	private final EventSubscriber subscriber;

	public PasswordPresenter(PasswordStore passwordStore, FingerprintAuthenticator fingerprint) {
		// Fingerprint listening stops when the main activity pauses. It restarts when the activity
		// resumes, but only while this screen is visible.
		subscriber = new EventSubscriber(MainActivity.class) {
			@Override
			public void onPaused(Event e) {
				stopFingerprintListening();
			}

			@Override
			public void onResumed(Event e) {
				if (visible) {
					startFingerprintListening();
				}
			}
		};
		this.passwordStore = passwordStore;
		this.fingerprint = fingerprint;
	}

	private boolean canUseFingerprint() {
		return fingerprint.isAvailable() && passwordStore.isFingerprintEnabled();
	}

	/**
	 * Cancels fingerprint listening before leaving, opens the contact list in the current
	 * activity, and hides the keyboard only if a view is attached.
	 */
	private void unlock() {
		fingerprint.cancel();
		Navigator.openPageIn(ContactListContract.class, AppUi.getActivity());
		withView(CheckPasswordContract::hideKeyboard);
	}

	public void onShowPassword() {
		getViewOrNull().setFingerprintMode(false);
	}

	/**
	 * Only success acts; failures and errors leave the screen as it is, so the user can still type
	 * the password.
	 */
	private final FingerprintAuthenticator.AuthenticatorCallback callback = new FingerprintAuthenticator.AuthenticatorCallback() {
		@Override
		public void onFailed() {
		}

		@Override
		public void onSucceeded(String keyName) {
			unlock();
		}

		@Override
		public void onError(int code) {
		}
	};

	@Override
	public void release() {
		// fingerprint is null afterwards, so this presenter stops hearing the main activity events
		// and must not start or stop listening again.
		subscriber.release();
		fingerprint.cancel();
		fingerprint = null;
		super.release();
	}

	public boolean isPasswordSet() {
		return passwordStore.hasPassword();
	}

	public void startFingerprintListening() {
		if (canUseFingerprint()) {
			fingerprint.startAuthentication(callback);
		}
	}

	/**
	 * Resets the stored password through the password store; does nothing when none is set.
	 */
	public void resetPassword() {
		if (isPasswordSet()) {
			passwordStore.resetPassword();
		}
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		visible = isVisible;
		if (!isVisible) {
			return;
		}

		// The view shows fingerprint mode only when fingerprint can be used; listening itself
		// starts separately through startFingerprintListening.
		boolean fingerprintMode = canUseFingerprint();
		getViewOrNull().setFingerprintMode(fingerprintMode);
	}

	public void stopFingerprintListening() {
		fingerprint.cancel();
	}

	public void onPasswordEntered(String password) {
		// Surrounding whitespace is dropped before the check, so " 1234 " is checked as "1234".
		password = password.trim();
		if (passwordStore.checkPassword(password)) {
			unlock();
			stopFingerprintListening();
		} else {
			getViewOrNull().showError();
		}
	}
}
