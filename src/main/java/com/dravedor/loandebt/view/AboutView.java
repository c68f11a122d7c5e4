package com.dravedor.loandebt.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppEnv;
import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.AboutPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

import java.util.Calendar;

public final class AboutView extends BaseDialogView<AboutPresenter> implements AboutContract {
    
    @BindView(R.id.textViewVersion) TextView tvVersion;
    @BindView(R.id.textViewCopyright) TextView tvCopyright;
    @BindView(R.id.textViewEmail) View email;
    @BindView(R.id.layStars) View rateUs;
    @BindView(R.id.textViewWhatsNew) View whatsNew;
    
    public AboutView(AboutPresenter presenter) {
        super(presenter);
    }
    
    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setLayout(R.layout.dialog_about);
        builder.setOnViewInflated(this::bindAboutDialog);
        return builder.build();
    }
    
    public void bindAboutDialog(View view) {
        ButterKnife.bind(this, view);
        
        // The {0} placeholder is replaced as literal text rather than through String.format, here
        // with the app's version name.
        String versionText = AppResources.getString(R.string.about_version).replace("{0}",
                AppEnv.getVersionName());
        tvVersion.setText(versionText);
        String copyrightText = AppResources.getString(R.string.about_copyright)
                .replace("{0}", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        tvCopyright.setText(copyrightText);
        rateUs.setOnClickListener(v -> presenter.openPlayMarket());
        whatsNew.setOnClickListener(v -> presenter.openWhatsNew());
        presenter.attachView(this);
    }
}
