package com.dravedor.loandebt.data.debt;

import com.dravedor.loandebt.data.ListSettings;

/**
 * <p> Настройки вида со списком долгов
 *
 * @see DebtStore
 * @see DefaultContactListSettings */
public interface ContactListSettings extends ListSettings {
	/** @see #setZeroBalanceShown(boolean)*/
	boolean isZeroBalanceShown();

	/**
	 * DefaultContactListSettings stores this with the sort settings.
	 */
	void setZeroBalanceShown(boolean shown);
}
