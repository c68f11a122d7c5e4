/*
 * Offers a file to other apps through the system chooser, using a content URI from FileProvider.
 */
package com.dravedor.loandebt;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;

import com.dravedor.loandebt.util.FileUtils;

import java.io.File;

public final class ShareHelper {

    public static void shareFile(File file) {
        // The authority must match a provider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(AppResources.getAppContext(), "com.dravedor.loandebt.fileprovider", file);

        final String fileName = FileUtils.getFileName(file.getPath());
        final ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(AppUi.getActivity());
        builder.setStream(fileUri);
        builder.setType("text/*");
        builder.setSubject(fileName);
        Intent intent = builder.getIntent().setAction(Intent.ACTION_SEND)
                .setDataAndType(fileUri, "text/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent = Intent.createChooser(intent, AppResources.getString(R.string.send_as));
        // The result is ignored, so nothing happens if no app accepts the share.
        AppUi.startActivitySafely(intent);
    }
}
