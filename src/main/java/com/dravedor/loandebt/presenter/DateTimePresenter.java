/*
 * Holds a date picked on the calendar and a separate hour and minute, and merges them when the
 * user confirms. setDateTime splits an incoming time into these parts and setDate replaces only
 * the date. onPickTime opens a time screen whose result updates hour and minute. onOk passes the
 * combined time to the listener.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.util.TimeUtils;
import com.dravedor.loandebt.view.datetime.CalendarViewContract;
import com.dravedor.loandebt.view.datetime.TimeView;

import java.util.Calendar;

public final class DateTimePresenter extends BasePresenter<CalendarViewContract> {
	private long millis;
	private int hour;
	private int minute;
	private ParamAction<Long> resultListener;

	/**
	 * Takes the day from millis and overrides hour and minute; seconds and milliseconds stay as in
	 * millis, so a date at 09:15 with hour 18 and minute 30 gives that date at 18:30.
	 */
	private long composeDateTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		return calendar.getTimeInMillis();
	}

	public void setDateTime(long dateTime) {
		millis = dateTime;
		hour = TimeUtils.getHour(dateTime);
		minute = TimeUtils.getMinute(dateTime);

		withView(view -> view.showDate(dateTime));
	}

	public void setDate(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, and fields not set here come from the current moment;
		// hour and minute are replaced later in composeDateTime.
		calendar.set(year, month, day);
		millis = calendar.getTimeInMillis();
	}

	public void onOk() {
		getViewOrNull().dismiss();
		if (resultListener != null) {
			resultListener.call(composeDateTime());
		}
	}

	public void setResultListener(ParamAction<Long> resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	protected void onViewAttached(CalendarViewContract view) {
		// hide week number
		view.setWeekNumberVisible(false);
		// move weekdays
		view.setMondayFirst(AppUi.isRussianLocale());
	}

	public void onCancel() {
		getViewOrNull().dismiss();
	}

	public void onPickTime() {
		// The time screen's presenter must be a TimePickerPresenter, otherwise the cast fails.
		TimeView timeView = Navigator.openScreen(TimeView.class);
		timeView.showTime(hour, minute);

		((TimePickerPresenter) timeView.getPresenter()).setResultListener((h, m) -> {
			// An unchanged time is ignored, so the view is redrawn only on a real change.
			if (h != hour || m != minute) {
				hour = h;
				minute = m;

				CalendarViewContract view = getView();
				if (view != null) {
					view.showTime(hour, minute);
				}
			}
		});
	}
}
