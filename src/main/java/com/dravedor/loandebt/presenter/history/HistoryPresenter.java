package com.dravedor.loandebt.presenter.history;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.ShareHelper;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.async.TaskExecutor;
import com.dravedor.loandebt.data.StoragePaths;
import com.dravedor.loandebt.data.debt.DebtFilters;
import com.dravedor.loandebt.data.debt.NamedTotal;
import com.dravedor.loandebt.store.entry.CursorMapper;
import com.dravedor.loandebt.store.entry.Entry;
import com.dravedor.loandebt.store.entry.EntryDataSource;
import com.dravedor.loandebt.store.entry.HistoryListSettings;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.query.QueryCallback;
import com.dravedor.loandebt.util.DateFormats;
import com.dravedor.loandebt.util.FileUtils;
import com.dravedor.loandebt.view.history.HistoryContract;
import com.dravedor.loandebt.view.history.SortingContract;

import java.io.File;

public final class HistoryPresenter extends BasePresenter<HistoryContract>
{
	/**
	 * Query results may arrive on a worker thread, so the view update is posted to the main
	 * thread.
	 */
	private final QueryCallback listener = queryResult -> TaskExecutor.runOnMainThread(
			() -> withView(view -> view.showCursor(queryResult.cursor)));
	/**
	 * The entry last chosen through selectItem. It stays null until an item is selected.
	 */
	private Entry selectedEntry;
	private EntryDataSource store;
	private String filter;
	private HistoryListSettings listSettings;
	private SortingContract sortingView;
	private PresenterFactory factory;
	private DebtFilters contactsRepository;
	private NamedTotal[] contacts;

	public HistoryPresenter(EntryDataSource store,
	                        HistoryListSettings listSettings,
	                        PresenterFactory factory,
	                        DebtFilters contactsRepository)
	{
		this.store = store;
		this.listSettings = listSettings;
		this.factory = factory;
		this.contactsRepository = contactsRepository;
	}

	private String getAllContactsTitle()
	{
		return AppResources.getString(R.string.history_filter_all_contacts);
	}

	/**
	 * Reloads the list for the current filter.
	 */
	private void updateView()
	{
		// Reloads with the stored filter. Search text is held separately by the data source.
		loadEntries(filter);
	}

	private void stopSearch()
	{
		// Clears only when a search is active, so no reload happens otherwise.
		if (store.getSearchText() != null)
			setSearch(null);
	}

	/**
	 * Asynchronously retrieves data corresponding to the specified contact.
	 */
	private void loadEntries(String contactName)
	{
		TaskExecutor.execute(() ->
				store.queryEntries(contactName, listener));
	}

	private void setSearch(String value)
	{
		store.setSearchText(value);
		updateView();
	}

	/**
	 * Copies the history of the current filter
	 * (or of all contacts) to the clipboard.
	 */
	public void copyHistory()
	{
		String name = filter;
		boolean addNames = false;

		// A null filter means all contacts, and each line is then prefixed with the contact's
		// name.
		if (name == null)
		{
			addNames = true;
			name = getAllContactsTitle();
		}

		String finalName = name;
		String history = AppResources.getString(R.string.history_of)
		                             .replace("%1", finalName);
		boolean finalAddNames = addNames;
		TaskExecutor.execute(() ->
		{
			StringBuilder lines = new StringBuilder(10000).append(history).append("\n\n");
			store.queryEntries(filter, queryResult ->
			{
				String text;
				Cursor cursor = queryResult.cursor;

				// A null or empty result returns silently, so nothing is copied and no toast
				// appears.
				if (cursor == null)
					return;

				if (!cursor.moveToFirst())
				{
					cursor.close();
					return;
				}

				// One Entry is reused for every row. fillEntry overwrites its fields for row i.
				Entry entry = new Entry();

				for (int i = 0; i < cursor.getCount(); i++)
				{
					CursorMapper.fillEntry(cursor, i, entry);
					if (finalAddNames)
					{
						lines.append(entry.name).append(": ");
					}

					lines.append(MoneyFormat.formatAmount(entry.value)).append(
							", ").append(
							DateFormats.formatDateTime(entry.time, true)).append(
							", ").append(entry.comment).append(
							"\n\n");
				}
				// Closed only after every row has been read into the builder.
				cursor.close();
				text = lines.toString();

				// Clipboard access and the toast both run on the main thread.
				TaskExecutor.runOnMainThread(() ->
				{
					ClipboardManager clipboard = (ClipboardManager) AppResources.getAppContext()
					                                                            .getSystemService(
							                                                             Context.CLIPBOARD_SERVICE);

					ClipData clip = new ClipData(
							new ClipDescription(history,
							                    new String[]{"text/plain"}),
							new ClipData.Item(text));
					clipboard.setPrimaryClip(clip);

					ToastHelper.showToastResource(R.string.copied);
				});
			});
		});
	}

	/**
	 * Exports the current history to CSV, filtered by the selected contact,
	 * or for all contacts. For the second case, the file is named
	 * with the title obtained by {@link #getAllContactsTitle()}.
	 */
	public void exportCsv()
	{
		Navigator.showProgress(R.string.loading_wait);
		TaskExecutor.execute(() ->
		{
			// The text starts with a byte order mark.
			StringBuilder string = new StringBuilder(10000).append("\uFEFF");
			store.queryEntries(filter, queryResult ->
			{
				String text;
				Cursor cursor = queryResult.cursor;

				// With nothing to export, only the progress closes.
				if (cursor == null || !cursor.moveToFirst())
				{
					if (cursor != null)
						cursor.close();
					TaskExecutor.runOnMainThread(Navigator::dismissProgress);
					return;
				}

				Entry entry = new Entry();

				for (int i = 0; i < cursor.getCount(); i++)
				{
					CursorMapper.fillEntry(cursor, i, entry);
					// Fields are separated by semicolons. Name and comment are quoted with inner
					// quotes doubled, so a"b becomes "a""b". Amount and ISO date are left
					// unquoted.
					string.append("\"").append(
							entry.name.replace("\"",
							                   "\"\"")).append(
							"\";").append(
							MoneyFormat.formatAmount(entry.value)).append(
							";").append(
							DateFormats.formatIsoDateTime(entry.time)).append(
							";").append("\"").append(
							entry.comment.replace("\"",
							                      "\"\"")).append(
							"\"\n");
				}
				cursor.close();
				text = string.toString();

				// The filter is read again here, so the file name follows the filter current at
				// write time. Separators in the contact name become '_', so the file stays in the
				// CSV folder.
				String currentFilter = filter;
				String name = (currentFilter == null ? getAllContactsTitle() : currentFilter).replace(File.separatorChar, '_');
				String path = DiContainer.resolve(StoragePaths.class)
				                         .getCsvDir() + name + ".csv";
				FileUtils.writeText(path, text);
				File file = new File(path);

				TaskExecutor.runOnMainThread(() ->
				{
					Navigator.dismissProgress();
					ShareHelper.shareFile(file);
				});
			});
		});
	}

	/**
	 * Opens the screen to edit the currently selected entry.
	 */
	public void editSelected()
	{
		factory.createEntryPresenter(selectedEntry);
	}

	public void openFilter()
	{
		getViewOrNull().showSearch();
	}

	/**
	 * Opens the screen for deleting the selected item.
	 */
	public void deleteSelected()
	{
		factory.createRecordPresenter(selectedEntry);
	}

	/**
	 * Applies the given search text and hides the keyboard.
	 */
	public void applySearch(String data)
	{
		setSearch(data);
		InputMethods.hideKeyboard(getViewOrNull().getView());
	}

	/**
	 * Shows a modal screen to change the order of displayed records.
	 */
	public void openSorting()
	{
		// The sorting view is resolved once, on first use, and then reused.
		if (sortingView == null)
			sortingView = DiContainer.resolve(SortingContract.class);
		sortingView.show();
	}

	/**
	 * Triggers reloading of contacts balances.
	 */
	public void reloadContacts()
	{
		loadContactBalance(filter);
	}

	/**
	 * Triggered when an item is selected in the list.
	 */
	public void selectItem(int value)
	{
		selectedEntry = store.getItem(value);
	}

	void showBalance(String param, long balance)
	{
		// Stored before reloading, so later reloads, copies and exports use this filter.
		filter = param;
		loadEntries(param);
		withView(view -> view.showFilter(param == null
				   ? getAllContactsTitle()
				   : param
				, balance));
	}

	/**
	 * Loads the contacts with their balances and applies the given selection.
	 */
	public void loadContactBalance(String defaultSelection)
	{
		// contacts is filled on a worker thread and read in the callback. A null selection shows
		// contacts[0], the all-contacts row. If no name matches, the filter is left as it was.
		TaskExecutor.executeWithCallback(() ->
				contacts = contactsRepository.getFilterOptions(),
				result ->
				{
					if (defaultSelection == null)
						showBalance(null, contacts[0].total);
					else
					{
						for (NamedTotal namedTotal : contacts)
							if (namedTotal.name.equals(defaultSelection))
							{
								showBalance(namedTotal.name,
								            namedTotal.total);
								break;
							}
					}
				});
	}

	@Override protected void onViewAttached(HistoryContract view)
	{
		view.setSortAscending(listSettings.isAscending());
	}

	void onSortOrderChanged()
	{
		// The sort indicator is refreshed first, then the list reloads in the new order.
		withView(view -> view.setSortAscending(listSettings.isAscending()));
		updateView();
	}

	public void goBack()
	{
		Navigator.openContacts();
		stopSearch();
	}

	public void onCloseSearchClicked(String input)
	{
		// Non-empty input clears the search field and empty input hides it. In both cases any
		// active search text is reset.
		if (!input.isEmpty())
		{
			getViewOrNull().clearSearch();
		}
		else
		{
			getViewOrNull().hideSearch();
		}
		stopSearch();
	}

	public void onFilterClicked(boolean searchOpen)
	{
		if (searchOpen)
		{
			// While the search bar is open, filtering is refused. Otherwise the picker
			// opens with the last loaded contacts.
			ToastHelper.showToastResource(R.string.cant_filter_while_searching);
		}
		else
		{
			factory.createListPresenter(contacts);
		}
	}


	public void editItem(int position)
	{
		Entry value = store.getItem(position);

		if (value == null) return; // Null items are not processed

		factory.createEntryPresenter(value);
	}
}
