/*
 * Manages the pro-mode screen. Activation goes through AppSettings, and both its success and its
 * error redraw the screen from settings.isPro. When the screen becomes visible and pro is not
 * active, the pro state is fetched once and the screen is updated from the fresh value.
 * proCallback, if set, receives the connection result after a successful activation.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.data.settings.AppSettings;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.callback.ResultCallback;
import com.dravedor.loandebt.view.ProModeContract;

public final class ProModePresenter extends BasePresenter<ProModeContract> {

    private AppSettings settings;
    /**
     * Set only inside the fetch callback while a view is attached, so a fetch that finishes
     * without a view is repeated on the next visible call.
     */
    private boolean proChecked;
    private ParamAction<Integer> proCallback;

    public ProModePresenter(AppSettings settings) {
        this.settings = settings;
    }

    public void setProCallback(ParamAction<Integer> proCallback) {
        this.proCallback = proCallback;
    }

    public void activatePro() {
        // Without a network the activation is not attempted and an alert is shown instead.
        if (!AppUi.isNetworkAvailable()) {
            Navigator.showAlertText(null, AppResources.getString(R.string.pro_mode_have_no_internet));
            return;
        }

        settings.activatePro(AppUi.getActivity(), new ResultCallback<Integer, String>() {
            @Override
            public void onSuccess(Integer connectionResult) {
                // A result of 1 also shows the activated alert; other results only refresh the
                // view and reach the callback.
                if (connectionResult == 1) {
                    Navigator.showAlertText(AppResources.getString(R.string.pro_mode), AppResources.getString(R.string.pro_mode_activated));
                }
                withView(view -> {
                    boolean isPro = settings.isPro();
                    view.setTurnOnHidden(isPro);
                    view.setContentHidden(isPro);
                });

                if(proCallback != null) {
                    proCallback.call(connectionResult);
                }
            }

            @Override
            public void onError(String errorReason) {
                Navigator.showAlertText(null, errorReason);
                withView(view -> {
                    boolean isPro = settings.isPro();
                    view.setTurnOnHidden(isPro);
                    view.setContentHidden(isPro);
                });
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);

        if (!isVisible) {
            return;
        }

        boolean isPro = settings.isPro();
        getViewOrNull().setContentHidden(isPro);

        if (!proChecked && !isPro) {
            getViewOrNull().showPurchaseProgress();
            settings.fetchProState(() -> withView(view -> {
                boolean proNow = settings.isPro();
                view.setTurnOnHidden(proNow);
                view.setContentHidden(proNow);
                proChecked = true;
            }));
        }
    }

    public boolean isProActivated() {
        return settings.isPro();
    }
}
