/*
 * Builds the settings screen from an inflated layout, turns each row tap into a presenter call
 * that opens that setting, and shows the values the presenter pushes back through the setters. The
 * constructor inflates the layout, binds and wires the widgets in initViews, then attaches to the
 * presenter, so every field is set before any setter can run. Apart from the root view, the screen
 * keeps no settings state beyond what its widgets display.
 */
package com.dravedor.loandebt.view.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.settings.SettingsPresenter;
import com.dravedor.loandebt.view.BasePresenterView;

public final class SettingsView
        extends BasePresenterView<SettingsPresenter>
        implements SettingsContract {

    /**
     * Root of the inflated layout; getView returns it for the caller to place on screen.
     */
    private View rootView;

    // Password/statistic
    @BindView(R.id.checkBoxPasswordSet)
    CheckBox checkBoxPassword;
    @BindView(R.id.checkBoxStatistic)
    CheckBox checkBoxStatistic;

    @BindView(R.id.layPassword)
    View layPassword;
    @BindView(R.id.layBackup)
    View layBackup;
    @BindView(R.id.layStatistic)
    View layStatistic;
    @BindView(R.id.layAppLanguage)
    View layAppLanguage;
    @BindView(R.id.layProMode)
    View layProMode;
    @BindView(R.id.layPayOff)
    View layPayOffText;
    @BindView(R.id.layAppTheme)
    View layAppTheme;

    // PRO
    @BindView(R.id.textViewProActive)
    TextView tvProActive;

    // PayOff comment
    @BindView(R.id.textViewPayOffComment)
    TextView tvComment;

    @BindView(R.id.splitterPassword)
    View splitterLine;
    @BindView(R.id.buttonBack)
    View buttonBack;
    @BindView(R.id.buttonAccessToPhoneBook)
    View buttonAccessToPhoneBook;
    @BindView(R.id.textViewAppLanguage)
    TextView tvAppLanguage;
    @BindView(R.id.textViewAppTheme)
    TextView tvAppTheme;

    public SettingsView(SettingsPresenter presenter) {
        super(presenter);

        // Inflated with a null parent, so it is attached nowhere until the caller adds it.
        rootView = AppUi.getInflater().inflate(R.layout.fragment_settings, null);
        initViews(rootView);

        // Attached after initViews, so the setters find bound fields when the presenter calls
        // them.
        presenter.attachView(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setPasswordChecked(boolean checked) {
        // Only sets the checkbox state; taps on layPassword go to openPassword instead.
        checkBoxPassword.setChecked(checked);
    }

    @Override
    public void setStatisticChecked(boolean checked) {
        checkBoxStatistic.setChecked(checked);
    }

    @Override
    public void setPhoneBookVisible(boolean vis) {
        // GONE removes the button from the layout entirely instead of leaving an empty gap.
        buttonAccessToPhoneBook.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProActive(boolean active, String proText) {
        tvProActive.setText(proText);
        // Picks a color resource id and resolves it to a color value through AppResources, since
        // setTextColor takes a color value and not a resource id.
        int color = active ? R.color.pro_active : R.color.pro_inactive;
        tvProActive.setTextColor(AppResources.getColor(color));
    }

    @Override
    public void setComment(String payOffComment) {
        tvComment.setText(payOffComment);
    }

    @Override
    public void setThemeName(String name) {
        tvAppTheme.setText(name);
    }

    @Override
    public void setLanguageName(String name) {
        tvAppLanguage.setText(name);
    }

    public void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        // Each row hands its tap to the presenter, which decides which screen or dialog to open.
        layPayOffText.setOnClickListener(v -> presenter.openPayoffComment());
        layPassword.setOnClickListener(v -> presenter.openPassword());
        layBackup.setOnClickListener(v -> presenter.openBackup());
        layProMode.setOnClickListener(v -> presenter.openLicense());
        layAppLanguage.setOnClickListener(v -> presenter.openLanguageSetting());
        layAppTheme.setOnClickListener(v -> presenter.openThemeSetting());

        buttonBack.setOnClickListener(v -> presenter.goBack());
        // The button can only be tapped while setPhoneBookVisible has made it visible; the tap
        // asks the presenter to request contacts permission.
        buttonAccessToPhoneBook.setOnClickListener(v -> presenter.requestContactsPermission());
    }
}
