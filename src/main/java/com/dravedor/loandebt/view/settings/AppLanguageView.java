/*
 * Shows the app language choice as radio buttons and hands the picked code to the presenter on
 * save. getLanguageButtons and getLanguageCodes return parallel arrays, where index i of one pairs
 * with index i of the other. setLanguage and getSelectedLanguage translate between codes and
 * buttons through that shared ordering.
 */
package com.dravedor.loandebt.view.settings;

import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.settings.LanguageSettingPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public class AppLanguageView
        extends BaseDialogView<LanguageSettingPresenter>
        implements AppLanguageContract {

    @BindView(R.id.appLanguageEn) RadioButton langEn;
    @BindView(R.id.appLanguageRu) RadioButton langRu;
    @BindView(R.id.appLanguageSystem) RadioButton langSystem;

    public AppLanguageView(LanguageSettingPresenter presenter) {
        super(presenter);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.app_language);
        builder.setLayout(R.layout.dialog_app_language);
        builder.setOnViewInflated(this::initViews);
        builder.setPositiveButton(AppResources.getString(R.string.save), () ->
                presenter.confirm(getSelectedLanguage()));
        builder.setNegativeButton(AppResources.getString(R.string.cancel), () -> presenter.cancel());

        return builder.build();
    }

    private String[] getLanguageCodes() {
        // Order must match getLanguageButtons entry for entry; index 0 pairs with the system
        // button.
        return new String[]{"", "en", "ru"};
    }

    private RadioButton[] getLanguageButtons() {
        return new RadioButton[]{
                langSystem,
                langEn,
                langRu
        };
    }

    public void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        presenter.attachView(this);
    }

    @Override
    public void setLanguage(String lang) {
        RadioButton[] buttons = getLanguageButtons();
        String[] codes = getLanguageCodes();

        // The system button is checked first as a default, so a code with no entry, such as "de",
        // leaves it selected.
        langSystem.setChecked(true);

        // The scan calls equals on lang, so lang must not be null.
        for (int i = 0; i < buttons.length; i++)
            if (lang.equals(codes[i])) {
                buttons[i].setChecked(true);
                break;
            }
    }

    private String getSelectedLanguage() {
        RadioButton[] buttons = getLanguageButtons();
        String[] codes = getLanguageCodes();

        for (int i = 0; i < buttons.length; i++)
            if (buttons[i].isChecked())
                return codes[i];

        // Falls back to the system entry when no button is checked.
        return codes[0];
    }
}
