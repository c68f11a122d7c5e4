/*
 * Resolves the app's Android storage locations: a store directory, a CSV directory and an hourly
 * daily file under the phone's external storage root, plus a mirror data directory on a removable
 * SD card. Each directory is computed on first request, created if missing, and cached in a field.
 * An empty field means not yet resolved or not creatable, so the lookup runs again on the next
 * call. Conversions between store and external paths are plain prefix string replacements followed
 * by directory creation.
 */
package com.dravedor.loandebt.data;

import android.os.Environment;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.util.DateFormats;
import com.dravedor.loandebt.util.FileUtils;

import java.io.File;
import java.util.Calendar;

public final class AndroidStoragePaths implements StoragePaths {
    /**
     * Tried in order only when /storage/ lists no entry shaped like an SD card volume.
     */
    private static final String[] sdCardRoots = {
            "/mnt/sdcard/external_sd/"
    };
    private String phoneRoot;
    private String sdRoot;
    private String csvDir;
    private String storeDir;
    private String externalDir;

    /**
     * Empty strings mark each location as not yet resolved, which the getters check before
     * computing.
     */
    public AndroidStoragePaths() {
        phoneRoot = "";
        sdRoot = "";
        csvDir = "";
        storeDir = "";
        externalDir = "";
    }

    private String getPhoneRoot() {
        if (phoneRoot.isEmpty())
            phoneRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        return phoneRoot;
    }

    private String getSdRoot() {
        if (sdRoot.isEmpty()) {
            String result = "";
            // SD cards are mounted as /storage/XXXX-XXXX
            File[] roots = new File("/storage/").listFiles((dir, name) -> {
                String[] p = name.split("-");
                return p.length == 2 && p[0].length() == 4 && p[1].length() == 4;
            });
            // With no match in /storage/ and no fallback directory present, the root stays empty
            // and the search repeats on the next call. With several matches, the first entry
            // listFiles returns is used.
            if (roots == null || roots.length <= 0) {
                for (String root : sdCardRoots) {
                    File file = new File(root);
                    if (file.exists()) {
                        result = file.getAbsolutePath() + "/";
                        break;
                    }
                }
            } else
                result = roots[0].getAbsolutePath() + "/";
            sdRoot = result;
        }
        return sdRoot;
    }

    /**
     * Returns the path unchanged when its parent directory exists or can be created, otherwise an
     * empty string, which callers read as unavailable.
     */
    private String ensureDir(String path) {
        String dir = FileUtils.getParentDir(path);
        File dirFile = new File(dir);
        if (!dirFile.exists() && !dirFile.mkdirs())
            path = "";
        return path;
    }

    @Override
    public String toExternalPath(String internalPath) {
        // Example: storeDir + "loans_A.txt" becomes externalDir + "loans_A.txt". A path outside
        // the store directory comes back unchanged, apart from the directory check.
        String externalPath = internalPath.replace(getStoreDir(), getExternalDataDir());
        return ensureDir(externalPath);
    }

    @Override
    public String getCsvDir() {
        if (csvDir.isEmpty())
            csvDir = ensureDir(getPhoneRoot() + "LoansDebts/csv/");
        return csvDir;
    }

    @Override
    public String getLoansFilePath() {
        return getStoreDir() + "loans_" + DateFormats.formatToday() + ".txt";
    }

    @Override
    public String toStorePath(String externalPath) {
        // The reverse of toExternalPath: the external data prefix is swapped for the store
        // directory, which is created if needed.
        String internalPath = externalPath.replace(getExternalDataDir(), getStoreDir());
        return ensureDir(internalPath);
    }

    @Override
    public String getDailyStorePath() {
        String dir = ensureDir(getPhoneRoot() + "LoansDebts/store/daily/");
        // Zero-padded, so hour 7 gives "07.txt"; there are at most 24 daily names.
        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        if (hour.length() < 2)
            hour = "0" + hour;
        return dir + hour + ".txt";
    }

    @Override
    public boolean hasSdCard() {
        // True whenever ensureDir produced a non-empty external data path.
        return getExternalDataDir().length() > 0;
    }

    @Override
    public String getExternalDataDir() {
        if (externalDir.isEmpty())
            externalDir = ensureDir(getSdRoot() + "Android/data/com.dravedor.loandebt/files/");
        return externalDir;
    }

    @Override
    public String toReadablePath(String path) {
        // Example: a path under the phone root starts with the localized phone memory label
        // instead; the SD root is replaced after that.
        if (!path.isEmpty()) {
            String root = getPhoneRoot();
            if (!root.isEmpty())
                path = path.replace(root, AppResources.getString(R.string.phone_memory) + "/");
            root = getSdRoot();
            if (!root.isEmpty())
                path = path.replace(root, AppResources.getString(R.string.sd_card_memory) + "/");
        }
        return path;
    }

    @Override
    public String getStoreDir() {
        if (storeDir.isEmpty())
            storeDir = ensureDir(getPhoneRoot() + "LoansDebts/store/");
        return storeDir;
    }
}
