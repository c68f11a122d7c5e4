package com.dravedor.loandebt.data.debt;

import com.dravedor.loandebt.data.AbstractSettingsAdapter;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.sort.ContactSortSetting;

/**
 * <p> Адаптер настроек {@link ContactSortSetting},
 * созданных из {@link PrefsStore}, для {@link ContactListSettings} */
final public class DefaultContactListSettings
		extends AbstractSettingsAdapter<ContactSortSetting>
		implements ContactListSettings {
	/**
	 * Settings are read and written through a ContactSortSetting built on the given prefs.
	 */
	public DefaultContactListSettings(PrefsStore prefs) {
		super(new ContactSortSetting(prefs));
	}

	/** @see #setZeroBalanceShown(boolean) */
	@Override
	public boolean isZeroBalanceShown() {
		// The zero-balance choice is stored with the sort settings.
		return delegate.isZeroBalanceShown();
	}

	@Override
	public void setZeroBalanceShown(boolean shown) {
		delegate.setZeroBalanceShown(shown);
	}
}
