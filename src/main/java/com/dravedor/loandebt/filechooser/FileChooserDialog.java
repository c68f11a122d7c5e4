/*
 * Shows a directory browser inside an AlertDialog and hands the path of a tapped file to a
 * selection callback. The shared files list backs FileAdapter. navigateTo refills that list from
 * loadFiles, which lists one directory through the optional filename filter and sorts it, and on
 * each successful listing puts the '..' entry at row 0. A tap on row 0 goes to the parent, a tap
 * on a directory descends, and a tap on a file calls selectItem; a long press on a file offers
 * deletion and then reloads the current directory. Icons and the filter must be set before show,
 * which builds and displays the dialog.
 */
package com.dravedor.loandebt.filechooser;

import android.content.Context;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.ParamAction;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileChooserDialog extends AlertDialog.Builder {

    /**
     * Rows shown by the adapter. After any successful navigation, row 0 is parentDirEntry, so
     * listener indexes and adapter positions line up with it.
     */
    private final List<File> files = new ArrayList<>();
    private FileAdapter adapter;
    private ParamAction<String> selectionCallback;
    /**
     * Directory being listed. show sets it before the first listing, and navigateTo replaces it
     * only after a listing succeeds.
     */
    private String currentPath;
    private ListView listView;
    /**
     * Live dialog from show, cleared on dismiss; the list only receives taps while the dialog is
     * shown.
     */
    private AlertDialog dialog;
    private int upIconRes;
    private int fileIconRes;
    private int folderIconRes;
    private TextView pathView;
    private Context context;
    private String errorText;

    /**
     * Null until hideHiddenFiles is called; File.listFiles treats a null filter as accepting every
     * name.
     */
    private FilenameFilter fileFilter;

    public FileChooserDialog(Context context) {
        super(context);

        this.context = context;

        setTitle(R.string.choose_file);

        final View contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_open_file, null);

        setView(contentView);

        adapter = new FileAdapter(context, files);
        listView = contentView.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        setNegativeButton(R.string.cancel, null);

        pathView = contentView.findViewById(R.id.textViewFilePath);

        // Message toasted whenever a directory cannot be listed.
        errorText = AppResources.getString(android.R.string.unknownName);
    }

    public FileChooserDialog setUpIconRes(int upIconRes) {
        this.upIconRes = upIconRes;
        return this;
    }

    public FileChooserDialog setFileIconRes(int fileIconRes) {
        this.fileIconRes = fileIconRes;
        return this;
    }

    public FileChooserDialog hideHiddenFiles() {
        // Rejects every entry whose name begins with a dot, such as '.nomedia', whether it is a
        // file or a directory.
        this.fileFilter = (dir, filename) -> {
            final String strPath = String.format("%s/%s", dir.getPath(), filename);
            final File file = new File(strPath);
            return !file.getName().startsWith(".");
        };

        return this;
    }

    public FileChooserDialog setFolderIconRes(int folderIconRes) {
        this.folderIconRes = folderIconRes;
        return this;
    }

    public FileChooserDialog setSelectionCallback(ParamAction<String> callback) {
        this.selectionCallback = callback;
        return this;
    }

    public void show(String startingPath) {
        // With a null start path, browsing begins at the external storage root.
        if (startingPath == null) {
            startingPath = Environment.getExternalStorageDirectory().getPath();
        }

        // Set before listing, so getCurrentPath returns the requested start even when that first
        // listing fails and only a toast appears.
        currentPath = startingPath;
        navigateTo(startingPath);

        this.dialog = this.create();
        this.dialog.show();

        dialog.setOnDismissListener(dialog -> {
            FileChooserDialog.this.dialog = null;
        });
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * File.toString yields the path, so the callback receives the full path of the tapped file.
     * The dialog is dismissed only when a callback is set; without one the tap does nothing.
     */
    private void selectItem(int position) {
        if (selectionCallback != null) {
            selectionCallback.call(listView.getItemAtPosition(position).toString());
            dialog.dismiss();
        }
    }

    /**
     * Re-lists currentPath, which drops a row that has just been deleted.
     */
    private void reload() {
        if (currentPath != null) {
            navigateTo(currentPath);
        }
    }

    /**
     * Listing happens before the list is cleared, so a failed listing keeps the old rows and the
     * current path.
     */
    private void navigateTo(String strPath) {
        try {
            final List<File> list = loadFiles(strPath);

            this.currentPath = strPath;

            files.clear();
            files.addAll(list);
            files.add(0, parentDirEntry);

            adapter.notifyDataSetChanged();

            // Выводим путь
            pathView.setText(currentPath);

        } catch (Exception e) {

            // Reached when loadFiles throws; rows, path label and currentPath keep their previous
            // values.
            Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Row 0 moves to the parent of currentPath; for example, from /sdcard/Download it lists
     * /sdcard. At the filesystem root getParentFile is null and the tap is ignored.
     */
    private final AdapterView.OnItemClickListener itemClickListener = (adapterView, view, i, l) -> {
        if (i == 0) {
            final File parent = new File(currentPath).getParentFile();

            if (parent != null) {
                navigateTo(parent.getPath());
            }

        } else {
            final File f = adapter.getItem(i);

            if (f.isDirectory()) {
                navigateTo(f.getPath());
            } else {
                selectItem(i);
            }
        }
    };

    /**
     * Returns false for row 0 and for directories, so the press is not consumed; only files get
     * the delete confirmation.
     */
    private final AdapterView.OnItemLongClickListener itemLongClickListener = (adapterView, view, i, l) -> {
        if (i == 0) {
            return false;
        }

        final File file = adapter.getItem(i);

        if (file.isDirectory()) {
            return false;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.delete_file_confirm);
        dialog.setMessage(file.getPath());
        dialog.setPositiveButton(R.string.delete, (d, which) -> {
            // The list is refreshed only if delete reports success; otherwise nothing changes and
            // no message appears.
            final boolean result = file.delete();

            if (result) {
                reload();
            }
        });

        dialog.setNegativeButton(R.string.cancel, null);
        dialog.create().show();

        return true;
    };

    /**
     * Applies the standard icons and hides dot-named entries, leaving only setSelectionCallback
     * and show to the caller.
     */
    public static FileChooserDialog create(Context context) {
        FileChooserDialog dialog = new FileChooserDialog(context);
        dialog.setUpIconRes(R.drawable.ic_arrow_left);
        dialog.setFolderIconRes(R.drawable.ic_folder_outline);
        dialog.setFileIconRes(R.drawable.ic_file);
        dialog.hideHiddenFiles();
        return dialog;
    }

    /**
     * Its name '..' becomes the label of row 0. Row 0 is handled by index, so this File's path is
     * never navigated to.
     */
    private final static File parentDirEntry = new File("..");

    /**
     * Directories sort before files; otherwise full paths compare as Java strings,
     * case-sensitively, so '/x/B.txt' comes before '/x/a.txt'.
     */
    private final Comparator<File> fileComparator = (o1, o2) -> {
        if (o1.isDirectory() && o2.isFile()) {
            return -1;
        } else if (o1.isFile() && o2.isDirectory()) {
            return 1;
        } else {
            return o1.getPath().compareTo(o2.getPath());
        }
    };
    private List<File> loadFiles(String path) {
        final File currentDir = new File(path);

        // listFiles returns null when the path is not a readable directory; Arrays.asList then
        // throws, which navigateTo turns into a toast.
        final File[] filesArray = currentDir.listFiles(this.fileFilter);
        // The array-backed list is sorted in place, and navigateTo then copies it into files.
        final List<File> list = Arrays.asList(filesArray);

        Collections.sort(list, fileComparator);
        return list;
    }

    private class FileAdapter extends ArrayAdapter<File> {

        public FileAdapter(Context context, List<File> files) {
            super(context, android.R.layout.simple_list_item_1, files);
        }

        private View createItemView(Context context) {
            final View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.iconic_list_view_item, null, false);

            final ViewHolder holder = new ViewHolder(contentView);
            contentView.setTag(holder);

            return contentView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Row views are reused when offered. The ViewHolder kept in the tag means findViewById
            // runs once per created view.
            if (convertView == null) {
                convertView = createItemView(parent.getContext());
            }

            final ViewHolder wrapper = (ViewHolder) convertView.getTag();
            final File file = getItem(position);

            int iconRes;
            // Row 0 always gets the up icon whatever File it holds, matching the index-based
            // handling in the click listeners.
            if (position == 0) {
                iconRes = upIconRes;
            } else {
                iconRes = file.isDirectory() ? folderIconRes : fileIconRes;
            }

            wrapper.setIconRes(iconRes);
            wrapper.textView.setText(file.getName());

            return convertView;
        }

        private class ViewHolder {
            public TextView textView;
            public ImageView iconView;

            public ViewHolder(View contentView) {
                textView = contentView.findViewById(R.id.textView);
                iconView = contentView.findViewById(R.id.icon);
            }

            public void setIconRes(int resId) {
                iconView.setImageResource(resId);
            }
        }
    }
}
