package com.dravedor.loandebt.presenter;

import android.content.Intent;

import com.dravedor.loandebt.AppEnv;
import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.store.rate.RateController;
import com.dravedor.loandebt.view.ratedialog.RateUsView;
import com.dravedor.loandebt.event.Event;
import com.dravedor.loandebt.event.EventBus;
import com.dravedor.loandebt.event.EventSubscriber;
import com.dravedor.loandebt.analytics.Analytics;

/**
 * State values set here: 2 rated, 3 asked again later, 4 never asked again, 5 while a rating is
 * due.
 */
public final class RatePresenter extends BasePresenter<RateUsView> {

	private RateController rateController;
	private Analytics analytics;
	private int state;

	/**
	 * Starts from the controller's state; a due rating stores 5 again.
	 */
	public RatePresenter(RateController manager, Analytics analytics) {
		this.rateController = manager;
		state = manager.getState();
		this.analytics = analytics;

		if (manager.isRatingDue()) {
			setState(5);
		}
	}

	private void markNever() {
		setState(4);
	}

	private void markRated() {
		setState(2);
	}

	private void markLater() {
		setState(3);
	}

	/**
	 * Keeps the local state and the controller's state in step.
	 */
	private void setState(int state) {
		this.state = state;
		rateController.setState(state);
	}

	@Override
	protected void onViewAttached(RateUsView view) {

	}

	public void onNeverClicked() {
		markNever();
		getViewOrNull().dismiss();
	}

	/**
	 * Thanks the user when the main activity next resumes, then unsubscribes itself once that
	 * dispatch is over (the bus must not change while it dispatches), so it fires once per
	 * subscribe.
	 */
	private final EventSubscriber reviewSubscriber = new EventSubscriber() {
		@Override
		public void onResumed(Event e) {
			Navigator.showAlertText(null, AppResources.getString(R.string.thank_you_for_review));
			AppUi.postToUi(() -> EventBus.INSTANCE.unsubscribe(MainActivity.class, RatePresenter.this.reviewSubscriber));
		}
	};

	public void onLaterClicked() {
		markLater();
		getViewOrNull().dismiss();
	}

	public void onRateClicked() {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(AppEnv.getMarketUri());
		// The state becomes rated only if the store activity started; otherwise an alert is shown
		// and an analytics event is reported.
		if (AppUi.startActivitySafely(marketIntent)) {
			markRated();
			getViewOrNull().dismiss();
			EventBus.INSTANCE.subscribe(MainActivity.class, reviewSubscriber);
		} else {
			Navigator.showAlertText(null, AppResources.getString(R.string.cant_open_market));
			analytics.reportEvent("rate us : can't open market");
		}
	}
}
