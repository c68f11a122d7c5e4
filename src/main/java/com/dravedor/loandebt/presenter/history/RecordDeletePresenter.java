/*
 * Deletes one history entry. setRecord stores the entry and shows it, and confirmDelete hands its
 * fields to LoanService. The callback then runs onDone, shows a removal notice and dismisses the
 * view.
 */
package com.dravedor.loandebt.presenter.history;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.store.entry.Entry;
import com.dravedor.loandebt.db.LoanService;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.history.RemoveHistoryContract;

public final class RecordDeletePresenter
		extends BasePresenter<RemoveHistoryContract>
{
	private Entry record;
	private Action onDone;

	public RecordDeletePresenter(Action onDone)
	{
		this.onDone = onDone;
	}


	private void updateView()
	{
		withView(view ->
				view.showItem(record.name, record.value,
				              record.comment, record.time));
	}

	public void setRecord(Entry record)
	{
		this.record = record;
		updateView();
	}

	public void onCancel()
	{
		getViewOrNull().dismiss();
	}

	/**
	 * Deletes the current record. {@code truncate} is passed on
	 * to the database layer.
	 */
	public void confirmDelete(boolean truncate)
	{
		// The callback receives afterDelete. onDone runs once immediately, and if the notice's
		// action is used, afterDelete runs and onDone runs a second time.
		LoanService.editOperation(
				record.name,
				record.id, record.time,
				record.value, record.comment,
				truncate,
				afterDelete ->
				{
					onDone.call();
					withView(view ->
					{
						view.showRemoveConfirm(
								AppResources.getString(R.string.record_removed),
								() ->
								{
									afterDelete.call();
									onDone.call();
								});
						// The view is dismissed right after the notice is shown, without waiting
						// for its action.
						view.dismiss();
					});
				});
	}
}
