package com.dravedor.loandebt.presenter.history;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.db.LoanService;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.history.ClearHistoryContract;

public class ClearHistoryPresenter
		extends BasePresenter<ClearHistoryContract>
{
	private DebtRecord record;

	public void onCancel()
	{
		getViewOrNull().dismiss();
	}

	/**
	 * Clears the history of the current record.
	 *
	 * <p>{@code deleteOnly} is forced to {@code true} when the
	 * record's total balance is zero.</p>
	 */
	public void clearHistory(boolean deleteOnly)
	{
		// A zero total always forces deleteOnly on. A caller's true is never turned off.
		deleteOnly |= record.total == 0;
		LoanService.removeContact(record, deleteOnly);

		ToastHelper.showToastText(
				AppResources.getString(R.string.history_cleared_toast)
							.replace("{0}", record.name));

		getViewOrNull().dismiss();
	}

	public void setRecord(DebtRecord record)
	{
		this.record = record;
		withView(view ->
		{
			view.showPrompt(record.name);

			// A zero total is shown as plain "0" without a sign. Negative totals keep whatever
			// formatAmount gives. A positive total such as 1500 becomes '+' followed by
			// formatAmount(1500).
			String value = "0";
			long total = record.total;
			if (total != 0)
			{
				value = MoneyFormat.formatAmount(total);

				// Explicitly show a "plus" sign for positive amounts
				if (total > 0)
					value = '+' + value;
			}

			view.showBalance(value);
		});
	}
}
