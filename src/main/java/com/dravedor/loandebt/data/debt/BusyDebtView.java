package com.dravedor.loandebt.data.debt;

import com.dravedor.loandebt.data.AbstractSettingsAdapter;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.sort.ContactSortSetting;

/**
 * <p> Адаптер настроек {@link ContactSortSetting},
 * созданных из {@link PrefsStore}, для {@link BusyView} */
final public class BusyDebtView
		extends AbstractSettingsAdapter<ContactSortSetting>
		implements BusyView {
	/**
	 * Settings are read and written through a ContactSortSetting built on the given prefs.
	 */
	public BusyDebtView(PrefsStore prefs) {
		super(new ContactSortSetting(prefs));
	}

	/** @see #setBusy(boolean) */
	@Override
	public boolean isBusy() {
		// The busy state shares the extra flag of the sort settings.
		return delegate.getExtraFlag();
	}

	@Override
	public void setBusy(boolean added) {
		delegate.setExtraFlag(added);
	}
}
