/*
 * Controls an ad banner on a start screen from pro status and a page state. pageState is reset to
 * -1 on each view attach, becomes 0 when the page is first shown, and becomes 1 after next is
 * clicked. Pro users get the banner hidden when the page is shown, and it is never shown for them
 * on next.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.data.settings.AppSettings;
import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.view.AdsBannerContract;
import com.dravedor.loandebt.event.Event;
import com.dravedor.loandebt.event.EventSubscriber;

public final class StartPresenter extends BasePresenter<AdsBannerContract> {
	private int pageState = -1;
	private AppSettings settings;

	public StartPresenter(AppSettings settings) {
		// The ad state is reset when the main activity pauses, and ads are closed when it
		// resumes.
		new EventSubscriber(MainActivity.class) {
			@Override
			public void onPaused(Event e) {
				withView(contract -> contract.resetAdState());
			}

			@Override
			public void onResumed(Event e) {
				withView(AdsBannerContract::onAdsClosed);
			}
		};
		this.settings = settings;
	}

	@Override
	protected void onViewAttached(AdsBannerContract view) {
		super.onViewAttached(view);
		pageState = -1;
	}

	public void onPageShown() {
		AdsBannerContract view = getView();
		if (view == null) {
			return;
		}
		// Pro returns before the page state changes, so it stays -1.
		if (settings.isPro()) {
			view.hideBanner();
			return;
		}
		if (pageState == -1) {
			pageState = 0;
		}
	}

	public void onNextClicked() {
		pageState = 1;
		if (!settings.isPro()) {
			withView(AdsBannerContract::showBanner);
		}
	}
}
