/*
 * Keeps the app's single visible page, the container it is shown in and the open progress screen
 * as static state, and routes all page, screen and dialog opening through these methods. Pages
 * come from DiContainer and are swapped into one content container, which is inflated on the first
 * page shown; when the user is not pro, an ad banner footer is added at that time. openPageIn
 * records whether the new page is the contact list before showPage runs, and showPage reads that
 * flag to choose the slide direction. openScreen and the dialog helpers show views without
 * touching the current page. reset clears the state, so the next page inflates the layout again.
 */
package com.dravedor.loandebt.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.dravedor.loandebt.AnimationCache;
import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.data.settings.AppSettings;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.presenter.backup.ImportBackupPresenter;
import com.dravedor.loandebt.view.AdsBannerContract;
import com.dravedor.loandebt.view.BannerContract;
import com.dravedor.loandebt.view.CalculatorContract;
import com.dravedor.loandebt.view.MessageContract;
import com.dravedor.loandebt.view.MvpView;
import com.dravedor.loandebt.view.ProModeContract;
import com.dravedor.loandebt.view.ProgressContract;
import com.dravedor.loandebt.view.MenuPage;
import com.dravedor.loandebt.view.backup.BackupDisplay;
import com.dravedor.loandebt.view.backup.DataMergingDisplay;
import com.dravedor.loandebt.view.comments.CommentsView;
import com.dravedor.loandebt.view.contacts.ContactListContract;
import com.dravedor.loandebt.view.datetime.CalendarViewContract;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.DialogWindow;
import com.dravedor.loandebt.view.history.HistoryContract;
import com.dravedor.loandebt.view.settings.SettingsContract;
import com.dravedor.loandebt.view.snackbar.SnackbarView;

public final class Navigator {
    /**
     * The page whose view is in contentContainer; null before the first page and after reset.
     */
    private static BannerContract currentPage;
    /**
     * The content area inside the inflated container layout; null means the layout must be
     * inflated and set on the activity again.
     */
    private static ViewGroup contentContainer;
    /**
     * The progress screen opened last by showProgress, kept so dismissProgress can close it.
     */
    private static ProgressContract progressDialog;
    // Chooses the slide direction of the next page transition
    private static boolean isContactsShown;

    /**
     * Caller must hold the class lock, as openPageIn does. The flow is: animate and hide the old
     * page, inflate the container if needed, put the new view in, animate it, then record and show
     * it.
     */
    private static synchronized void showPage(BannerContract page, Activity activity) {
        View pageView = page.getView();

        // Reopening the page that is already current does nothing, so it is neither animated nor
        // shown again.
        if (page == currentPage) {
            return;
        }

        // Stays null when there is no current page, so the first page after start or reset appears
        // without animation.
        Animation inAnim = null;
        if (currentPage != null) {
            Animation outAnim;

            // Moving to the contact list slides the old page out to the left and the new one in
            // from the right; any other page uses the mirrored pair, for example History to
            // Settings slides out to the right.
            if (isContactsShown) {
                outAnim = AnimationCache.getCenterToLeft();
                inAnim = AnimationCache.getRightToCenter();
            } else {
                outAnim = AnimationCache.getCenterToRight();
                inAnim = AnimationCache.getLeftToCenter();
            }

            // The outgoing page is hidden here, before its view is removed from the container below.
            currentPage.getView().startAnimation(outAnim);
            currentPage.hide();
        }

        // Inflated only once until reset. setContentView replaces whatever the activity showed
        // before.
        if (contentContainer == null) {
            View container = AppUi.getInflater().inflate(R.layout.fragments_container, null);
            activity.setContentView(container);
            contentContainer = container.findViewById(R.id.content);

            AppSettings settings = DiContainer.resolve(AppSettings.class);

            // The ad footer is decided only when the container is inflated, so a later change in
            // pro status shows up only after reset.
            if (!settings.isPro()) {
                ViewGroup footer = container.findViewById(R.id.footer);
                AdsBannerContract banners = DiContainer.resolve(AdsBannerContract.class);
                footer.addView(banners.getView());
            }
        }

        // Clearing first keeps exactly one page view in the container.
        contentContainer.removeAllViews();
        contentContainer.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (inAnim != null) {
            pageView.startAnimation(inAnim);
        }

        // currentPage is set before show(), so code run from show() sees the new page through
        // getCurrentPage.
        currentPage = page;
        page.show();
    }

    /**
     * Does not hide the current page. It only forgets it and the container, and closes any
     * progress screen.
     */
    public static synchronized void reset() {
        currentPage = null;
        contentContainer = null;

        dismissProgress();
    }

    public static BannerContract getCurrentPage() {
        return currentPage;
    }

    /**
     * The reference is cleared after dismissing, so repeated calls are harmless.
     */
    public synchronized static void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public synchronized static void toggleCurrentPageMenu() {
        // Pages that are not a MenuPage ignore the toggle.
        if (currentPage instanceof MenuPage) {
            ((MenuPage) currentPage).toggleMenu();
        }
    }

    /**
     * Returns true only when an activity exists and the current page is the history, settings or
     * backup page. Otherwise it returns false and nothing changes, for example when the contact
     * list is already shown.
     */
    public synchronized static boolean openContacts() {
        Activity activity = AppUi.getActivity();

        if (activity == null) {
            return false;
        }

        if (currentPage instanceof HistoryContract ||
                currentPage instanceof SettingsContract ||
                currentPage instanceof BackupDisplay) {
            openPageIn(ContactListContract.class, activity);

            return true;
        }

        return false;
    }

    /**
     * Opens the calculator screen seeded with value and an empty result. The presenter must be a
     * CalculatorPresenter, and onResult receives its result string.
     */
    public static CalculatorContract showTextInput(String value, ParamAction<String> onResult) {
        CalculatorContract display = openScreen(CalculatorContract.class);
        display.setExpression(value);
        display.setResult("");

        ((CalculatorPresenter) display.getPresenter()).setResultListener(onResult);

        return display;
    }

    /**
     * Opens the calendar screen at the given time. The presenter must be a DateTimePresenter, and
     * onResult receives the chosen time as a long.
     */
    public static CalendarViewContract showDatePicker(long dateTime, ParamAction<Long> onResult) {
        CalendarViewContract display = openScreen(CalendarViewContract.class);
        display.getPresenter().setDateTime(dateTime);

        ((DateTimePresenter) display.getPresenter()).setResultListener(onResult);

        return display;
    }

    public static void showComments(CommentHistoryStore store, ParamAction<String> itemClick) {
        // With no saved comments, only a toast is shown and no screen opens.
        if (store.isEmpty()) {
            ToastHelper.showToastResource(R.string.have_no_saved_comments);
        } else {
            CommentsView commentsView = openScreen(CommentsView.class);
            CommentsPresenter presenter = (CommentsPresenter) commentsView.getPresenter();

            presenter.setItemClickListener(itemClick);
        }
    }

    /**
     * onConfirm is called without a null check, so it must be non-null. onCancel may be null.
     * Either button runs its action first and then dismisses the dialog.
     */
    public synchronized static void showConfirmDialog(
            String title,
            String message,
            Action onConfirm,
            Action onCancel,
            String yesButton,
            String noButton) {
        // A one-element array lets the button lambdas reach the dialog, which is built only after
        // they are created.
        DialogWindow[] pointer = new DialogWindow[1];

        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(yesButton, () -> {
            onConfirm.call();

            if (pointer[0] != null) {
                pointer[0].dismiss();
            }
        });
        builder.setNegativeButton(noButton, () -> {
            if (onCancel != null) {
                onCancel.call();
            }

            if (pointer[0] != null) {
                pointer[0].dismiss();
            }
        });
        // Clearing the holder on dismiss stops a later tap from dismissing an already closed
        // dialog.
        builder.setOnDismissListener(() -> pointer[0] = null);
        // Not cancelable, so the dialog closes only through one of its buttons.
        builder.setCancelable(false);

        pointer[0] = builder.build();
        pointer[0].show();
    }

    /**
     * Returns null and opens nothing when there is no activity.
     */
    public synchronized static <T extends BannerContract> T openPage(Class<T> pageClass) {
        Activity activity = AppUi.getActivity();

        if (activity == null) {
            return null;
        }

        return openPageIn(pageClass, activity);
    }

    public synchronized static <T extends BannerContract> T openPageIn(Class<T> pageClass, Activity activity) {
        T display = DiContainer.resolve(pageClass);

        // Set before showPage so the transition direction matches the page being opened.
        isContactsShown = display instanceof ContactListContract;

        showPage(display, activity);
        return display;
    }

    /**
     * Opens the page only when nothing is shown yet, for example at start or after reset.
     */
    public static void openPageIfEmpty(Class<? extends BannerContract> pageClass) {
        if (currentPage == null) {
            openPage(pageClass);
        }
    }

    public static void showImportedBackup(BackupEntry backupEntry) {
        DataMergingDisplay display = openScreen(DataMergingDisplay.class);
        ImportBackupPresenter presenter = (ImportBackupPresenter) display.getPresenter();

        presenter.setItemToMerge(backupEntry);
    }

    /**
     * feature is a string resource shown in «» as the title. Confirming opens the pro mode screen,
     * and declining does nothing.
     */
    public static void showProOnlyDialog(int feature) {
        showConfirmDialog("«" + AppResources.getString(feature) + "»",
                AppResources.getString(R.string.pro_mode_only_info),
                () -> {
                    openScreen(ProModeContract.class);
                }, null,
                AppResources.getString(R.string.turn_on),
                AppResources.getString(R.string.no));
    }

    /**
     * Single-button variant that takes resource ids. onClick must be non-null, and the dialog can
     * close only through its one button.
     */
    synchronized public static void showConfirmDialogRes(int title, int message, int yesButton, Action onClick) {
        DialogWindow[] pointer = new DialogWindow[1];

        AlertDialogBuilder dialog = new AlertDialogBuilder();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(yesButton, () -> {
            onClick.call();

            if (pointer[0] != null) {
                pointer[0].dismiss();
            }
        });
        dialog.setOnDismissListener(() -> pointer[0] = null);
        dialog.setCancelable(false);

        pointer[0] = dialog.build();
        pointer[0].show();
    }

    public synchronized static void showProgress(int textId) {
        ProgressContract display = openScreen(ProgressContract.class);
        display.setText(textId);
        // Only the latest progress screen is kept, so a second call replaces the reference held by
        // dismissProgress.
        progressDialog = display;
    }

    public synchronized static void showAlert(int title, int message) {
        // A MessageContract is resolved on every call; the only difference from showAlertText is
        // resource ids versus plain strings.
        MessageContract dialog = DiContainer.resolve(MessageContract.class);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
    }

    public synchronized static void showAlertText(String title, String message) {
        MessageContract dialog = DiContainer.resolve(MessageContract.class);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
    }

    public static SnackbarView showPopup(View target, String message, Action onDismiss) {
        SnackbarView display = DiContainer.resolve(SnackbarView.class);
        display.show(target, message, onDismiss);

        return display;
    }

    /**
     * Resolves and shows the view without changing currentPage or the container.
     */
    public synchronized static <T extends MvpView> T openScreen(Class<? extends T> screen) {
        T display = DiContainer.resolve(screen);
        display.show();

        return display;
    }
}
