package com.dravedor.loandebt.data.debt;

import com.dravedor.loandebt.data.BackupSettings;

/**
 * <p> Настройки вида со списком долгов
 *
 * @see DebtStore
 * @see BusyDebtView */
public interface BusyView extends BackupSettings {
	/** @see #setBusy(boolean)*/
	boolean isBusy();

	/**
	 * BusyDebtView stores this as the extra flag of the sort settings.
	 */
	void setBusy(boolean added);
}
