/*
 * Keeps dated local backups of loans, payments and notes and mirrors them to cloud storage.
 * createBackup formats a snapshot and writes it to the store directory, to an hourly daily file
 * and, when present, to the SD card, then adds its header to the in-memory items list and may
 * queue an upload. Pending cloud uploads and deletions wait in a queue, and known cloud files sit
 * in a cache, both persisted as JSON in prefs. syncActions drains that queue, while runSync
 * compares every local item with every cloud file. The items list is filled by loadItems on a
 * background task and extended by createBackup and runSync.
 */
package com.dravedor.loandebt.backup;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.CallbackCounter;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.async.TaskExecutor;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.data.StoragePaths;
import com.dravedor.loandebt.backup.format.BackupCodec;
import com.dravedor.loandebt.backup.format.BackupData;
import com.dravedor.loandebt.backup.format.BackupOptions;
import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.data.debt.DebtRepository;
import com.dravedor.loandebt.store.entry.EntryDataSource;
import com.dravedor.loandebt.data.settings.AppSettings;
import com.dravedor.loandebt.db.DbContentProvider;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.drive.CloudBackup;
import com.dravedor.loandebt.drive.FileEntry;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.util.FileUtils;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BackupManager implements SyncService {
    private PrefsStore prefs;
    private CommentHistoryStore comments;
    private DebtRepository debts;
    private EntryDataSource payments;
    private StoragePaths storagePaths;
    private CloudBackup cloudClient;
    private AppSettings appSettings;

    /**
     * Local backup headers, newest first after sortByTime; reloadItems refills it while holding
     * this list's lock.
     */
    private List<BackupEntry> items;
    /**
     * Cloud files known to exist, saved under "cloudFilesCache"; uploads and deletions look a file
     * up here by backup name to get the title the cloud calls take.
     */
    private ItemCollection filesCache;
    /**
     * Per-file pending cloud actions, saved under "cloudActionsQueue"; createBackup queues state 1
     * and deleteItem state 2, and syncActions reads them back through collectUploads and
     * collectDeletions.
     */
    private EntryRegistry actionsQueue;

    /**
     * Set once items has been read from disk; release clears it so the next loadItems reads the
     * directory again.
     */
    private boolean synced;

    public BackupManager(
            PrefsStore prefs,
            CommentHistoryStore comments,
            DebtRepository debts,
            EntryDataSource payments,
            StoragePaths storagePaths,
            CloudBackup cloudClient,
            AppSettings appSettings
    ) {
        this.items = new ArrayList<>();
        this.prefs = prefs;
        this.comments = comments;
        this.debts = debts;
        this.payments = payments;
        this.storagePaths = storagePaths;
        this.cloudClient = cloudClient;
        this.appSettings = appSettings;
        // Both persisted structures are restored before any sync method can read or write them.
        initCache();
        initQueue();
    }

    private File[] listBackupFiles(String dir) {
        // Only regular files ending in ".txt" count; listFiles gives null for a missing or
        // unreadable directory, which becomes an empty array so callers can loop without checks.
        File[] result = new File(dir).listFiles((dir1, name) -> name.endsWith(".txt") && new File(dir1 + "/" + name).isFile());
        if (result == null)
            result = new File[0];
        return result;
    }

    @Override
    public void signOut(boolean flush, ParamAction<Integer> callback) {
        if (flush) {
            // Flush forgets the cached cloud files and deletes every cloud file before the sign-out.
            clearCache();
            // If sign-in fails, the second action still signs out, so the callback runs on that
            // path too; the cloud deletions are started but not awaited before signing out.
            cloudClient.signInAndRun(() -> {
                // delete all files in cloud storage
                Task<List<FileEntry>> query = cloudClient.listFiles();
                query.addOnSuccessListener(fileEntries -> {
                    for (FileEntry file : fileEntries)
                        cloudClient.deleteFile(file.title);
                    cloudClient.signOut(callback);
                });
            }, () -> cloudClient.signOut(callback));
        } else
            cloudClient.signOut(callback);
    }

    @Override
    public void release() {
        synced = false;
    }

    @Override
    public void markBackedUp() {
        prefs.putLong("lastBackup", System.currentTimeMillis());
    }

    @Override
    public synchronized void loadItems(boolean reload, ParamAction<List<BackupEntry>> callback) {
        // Reads the disk on a background task only when the list isn't loaded yet or reload is
        // asked. Either way the callback gets the shared items list itself.
        if (!synced || reload)
            TaskExecutor.executeWithCallback(() -> {
                synchronized (items) {
                    reloadItems(items);
                }
                // Set only after the reload, so a call arriving during the read also starts a
                // reload of its own.
                synced = true;
                return items;
            }, backups -> callback.call(items));
        else
            callback.call(items);
    }

    @Override
    public void normalizeBackupNames() {
        // remove any local backups whose names can't be normalized
        List<File> files = new ArrayList<>();
        // A file whose name normalizes to empty is deleted here and never reaches the sorting or
        // renaming below.
        for (File file : listLocalFiles())
            if (!BackupEntry.normalizeName(FileUtils.getFileName(file.getPath())).isEmpty())
                files.add(file);
            else
                file.delete();

        // newest first, keep at most 15 and rename the others to their normalized names
        Collections.sort(files, (s1, s2) -> {
            // Reverse lexicographic order on the full path, which puts the newest first when the
            // names embed sortable dates.
            return s2.getPath().compareTo(s1.getPath());
        });
        int count = 0;
        for (File file : files) {
            String name = FileUtils.getFileName(file.getPath());
            // Once 15 files are kept, every later, older file is deleted. A file whose normalized
            // name is already taken is deleted instead of renamed and isn't counted. Example: 17
            // valid files keep the first 15 and lose the last 2.
            if (count == 15)
                file.delete();
            else if (BackupEntry.normalizeName(name).equals(name))
                ++count;
            else {
                name = BackupEntry.normalizeName(name);
                String path = FileUtils.getParentDir(file.getPath()) + "/" + name;
                File fileNew = new File(path);
                if (!fileNew.exists()) {
                    file.renameTo(fileNew);
                    ++count;
                } else
                    file.delete();
            }
        }
    }

    @Override
    public boolean backupIfChanged(boolean sync, ParamAction<Boolean> callback) {
        // Decided synchronously, so the return value reports whether a backup was needed, before
        // the background write has finished.
        boolean backup = shouldBackup();
        TaskExecutor.executeIf(backup, () -> {
            // backup if needed
            createBackup();
            return null;
        }, entries -> {
            // With sync, the callback gets backup && okSync, so it reports false when nothing
            // needed backing up even if the sync succeeded.
            boolean synch = sync && canSync();
            if (synch)
                syncActions(okSync -> {
                    if (callback != null)
                        callback.call(backup && okSync);
                });
            else if (callback != null)
                callback.call(backup);
        });
        return backup;
    }

    @Override
    public void backupNow(boolean sync, ParamAction<Boolean> callback) {
        // Unlike backupIfChanged, this backs up without checking shouldBackup; createBackup still
        // skips when there is no data.
        TaskExecutor.executeWithCallback(() -> {
            createBackup();
            return null;
        }, entries -> {
            // Without sync, the callback reports true whether or not createBackup wrote anything.
            boolean synch = sync && canSync();
            if (synch)
                syncActions(okSync -> {
                    if (callback != null)
                        callback.call(okSync);
                });
            else if (callback != null)
                callback.call(true);
        });
    }

    @Override
    public void setEncryptionEnabled(boolean encrypt) {
        // Stored under "backupEncrypt". isEncryptionEnabled reads it back with a default of true,
        // and createBackup uses it as BackupOptions.encrypted.
        prefs.putBoolean("backupEncrypt", encrypt);
    }

    @Override
    public BackupEntry getLatestBackup() {
        // list all local backups
        File[] locals;
        // Backup names are compared as strings, and the greatest wins in each directory.
        File local = null;
        locals = listLocalFiles();
        for (File file : locals)
            if (local == null || file.getName().compareTo(local.getName()) > 0)
                local = file;

        // check for a newer external backup
        File external = null;
        File[] externals = listExternalFiles();
        for (File file : externals)
            if (external == null || file.getName().compareTo(external.getName()) > 0)
                external = file;

        if (external != null)
            if (local == null || external.getName().compareTo(local.getName()) > 0) {
                String path = external.getAbsolutePath();
                // An external backup newer than every local one is copied into the store directory
                // by swapping the directory prefix, and its header is read from that copy.
                String toPath = storagePaths.toStorePath(path);
                FileUtils.copyFile(path, toPath);
                local = new File(toPath);
            }
        return local != null ? readItem(local.getPath()) : null;
    }

    @Override
    public BackupEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public boolean deleteItem(BackupEntry item) {
        // The entry leaves the list only if its local file was deleted.
        boolean ok = deleteBackup(item.path);
        if (ok)
            items.remove(item);
        // A backup already on the cloud gets a deletion queued, though only while signed in. One
        // never uploaded just has its pending action dropped, which also cancels a queued upload.
        boolean deleted = item.uploaded;
        String fileName = item.getFileName();
        if (deleted)
            queueCloudAction(fileName, 2);
        else
            dequeueAction(fileName);
        return ok;
    }

    @Override
    public boolean isSyncing() {
        return cloudClient.isSignedIn();
    }

    @Override
    public long getLastSyncTime() {
        // Written by markBackedUp; 0 means no backup was ever made, a case that shouldBackup
        // treats specially.
        return prefs.getLong("lastBackup", 0);
    }

    @Override
    public boolean isEncryptionEnabled() {
        return prefs.getBoolean("backupEncrypt", true);
    }

    @Override
    public BackupEntry readItem(String path) {
        File file = new File(path);

        // open file and read header
        try (FileInputStream fs = new FileInputStream(file);
             InputStreamReader is = new InputStreamReader(fs);
             BufferedReader buffer = new BufferedReader(is)) {
            // Only the header is parsed, and it carries no path, so the path is set here. Any
            // exception, such as a missing file or a bad header, yields null.
            BackupEntry entry = DiContainer.resolve(BackupCodec.class).readHeader(buffer);
            if (entry != null)
                entry.path = path;
            return entry;
        } catch (Exception ignore) {
            return null;
        }
    }

    @Override
    public void loadData(String path, ParamAction<BackupData> callback) {
        TaskExecutor.executeWithCallback(() -> {
            BackupData data = new BackupData();

            // A null read means the file couldn't be read; the error text then goes into data
            // instead of parsed content.
            String text = FileUtils.readText(path);
            if (text != null)
                DiContainer.resolve(BackupCodec.class).parse(text, data);
            else
                data.error = AppResources.getString(R.string.file_not_found);
            return data;
        }, callback);
    }

    @Override
    public void runSync(ParamAction<SyncStatus> callback) {
        cloudClient.signInAndRun(() -> {
            // The same limit of 15 that trimBackups and normalizeBackupNames apply locally.
            final int MAX_ITEMS = 15;

            Task<List<FileEntry>> query = cloudClient.listFiles();
            query.addOnSuccessListener(fileEntries -> {
                // The branches below handle candidates holding a local item, a cloud file, or
                // both.
                List<Candidate> allItems = new ArrayList<>();
                for (BackupEntry item : items)
                    allItems.add(new Candidate(item));
                for (FileEntry file : fileEntries)
                    allItems.add(new Candidate(file));
                Candidate.trimToLimit(allItems, MAX_ITEMS);

                // Fires after one increment per candidate. Every branch below must therefore
                // increment exactly once, on success and on failure alike. With no candidate at
                // all, the sync is done at once.
                Action synced = () -> {
                    refreshItems();
                    callback.call(SyncStatus.JustSynced);
                };
                CallbackCounter callbackCounter = new CallbackCounter(allItems.size(), synced);
                if (allItems.isEmpty())
                    synced.call();
                // The cache is rebuilt from scratch with each cloud file that is kept, uploaded or
                // downloaded; refreshItems saves it when the counter completes.
                filesCache.clear();
                for (Candidate itemToSync : allItems) {
                    String key = itemToSync.key;
                    BackupEntry localItem = itemToSync.item; // local item
                    FileEntry cloudFile = itemToSync.source; // cloud file

                    boolean hasLocalItem = localItem != null;
                    boolean hasCloudItem = cloudFile != null;

                    if (hasLocalItem)
                        if (hasCloudItem) {
                            // already stored in both places
                            localItem.uploaded = true;
                            filesCache.add(cloudFile);
                            callbackCounter.increment();
                        } else {
                            // upload the item, we have it locally!
                            byte[] bytes = FileUtils.readBytes(localItem.path);
                            // The cloud file is created under the backup's name. The complete
                            // listener counts failures too, and on failure the item stays unmarked
                            // and out of the cache.
                            Task<FileEntry> create = cloudClient.createFile(key, bytes);
                            create.addOnSuccessListener(file -> {
                                // set the new file
                                filesCache.add(file);
                                localItem.uploaded = true;
                            }).addOnCompleteListener(file -> callbackCounter.increment());
                        }
                    else {
                        // we don't have the item, download it locally!
                        Task<byte[]> read = cloudClient.readFile(cloudFile.title);
                        read.addOnSuccessListener(bytes -> {
                            // get the path to save the bytes
                            String path = storagePaths.getStoreDir() + key;
                            // The bytes also go to the SD card when present. If their header can't
                            // be read, the file stays on disk but isn't listed or cached.
                            writeBytesFile(path, bytes);
                            BackupEntry newItem = readItem(path); // new item
                            if (newItem != null) {
                                newItem.uploaded = true;
                                items.add(newItem);
                                filesCache.add(cloudFile);
                            }
                            callbackCounter.increment();
                        }).addOnFailureListener(e -> callbackCounter.increment());
                    }
                }

                // delete all cloud files that didn't make it into the list
                for (FileEntry oldFile : fileEntries) {
                    // A cloud file is kept only if its subtitle equals some candidate's name.
                    // These deletions aren't counted, so the sync may report done before they
                    // finish.
                    String key = oldFile.subtitle;
                    boolean hasLocalItem = false;
                    for (Candidate candidate : allItems) {
                        hasLocalItem = candidate.name.equals(key);
                        if (hasLocalItem)
                            break;
                    }
                    if (!hasLocalItem)
                        cloudClient.deleteFile(oldFile.title);
                }
            }).addOnFailureListener(error -> {
                // A failed file query shows an alert and reports QueryError; a failed sign-in
                // reports AuthError instead.
                Navigator.showAlertText(AppResources.getString(R.string.cloud_storage), AppResources.getString(R.string.cloud_unable_query_files) + "\n\n" + error.getLocalizedMessage());
                callback.call(SyncStatus.QueryError);
            });
        }, () -> callback.call(SyncStatus.AuthError));
    }

    /**
     * Reads every local file's header afresh and skips unreadable ones, then sorts newest first
     * and flags the items found in the cloud cache.
     */
    private void reloadItems(List<BackupEntry> backups) {
        // current files in phone memory
        backups.clear();
        File[] files = listLocalFiles();
        for (File file : files) {
            BackupEntry item = readItem(file.getPath());
            if (item != null)
                backups.add(item);
        }
        sortByTime(backups);
        markUploaded(backups);
    }

    private void initQueue() {
        String text = prefs.getString("cloudActionsQueue", null);
        actionsQueue = EntryRegistry.fromJson(text);
    }

    private void syncActions(ParamAction<Boolean> callback) {
        // Uploads run before deletions. okUpload is false only when sign-in fails, because the
        // counter reports true even when single uploads fail; those stay queued, since only
        // success listeners dequeue.
        if (canSync()) {
            List<EntryRegistry.Entry> address = new ArrayList<>();
            actionsQueue.collectUploads(address);
            uploadAll(address, okUpload -> {
                if (okUpload) {
                    address.clear();
                    actionsQueue.collectDeletions(address);
                    deleteCloudFiles(address, okDelete -> {
                        if (callback != null)
                            callback.call(okDelete);
                    });
                } else if (callback != null)
                    callback.call(false);
            });
        } else if (callback != null)
            callback.call(false);
    }

    private void initCache() {
        String text = prefs.getString("cloudFilesCache", null);
        filesCache = ItemCollection.fromJson(text);
    }

    /**
     * A newly created cloud file is cached and saved, its local item is flagged, and its pending
     * action is dropped.
     */
    private void onFileAdded(FileEntry file) {
        filesCache.add(file);
        saveFilesCache();
        BackupEntry item = findByName(file.subtitle);
        if (item != null)
            item.uploaded = true;
        dequeueAction(file.subtitle);
    }

    private void dequeueAction(String key) {
        // Prefs are written only if an entry was actually removed.
        boolean remove = actionsQueue.removeEntry(key);
        if (remove)
            saveActionQueue();
    }

    private void queueCloudAction(String key, int state) {
        // The check reads the persisted sign-in flag. While signed out nothing is recorded, and
        // such changes are left for runSync, which compares both sides in full.
        if (isSignedIn()) {
            actionsQueue.setState(key, state);
            saveActionQueue();
        }
    }

    private void saveActionQueue() {
        String json = actionsQueue.toJson();
        prefs.putString("cloudActionsQueue", json);
    }

    private void clearCache() {
        // The persisted copy is removed too, so a restart doesn't restore the forgotten files.
        filesCache.clear();
        prefs.remove("cloudFilesCache");
    }

    private void refreshItems() {
        // Downloaded items were appended at the end, so the list is sorted again before the cache
        // is saved.
        sortByTime(items);
        saveFilesCache();
    }

    private void deleteCloudFiles(List<EntryRegistry.Entry> items, ParamAction<Boolean> callback) {
        // An empty list succeeds without signing in.
        if (items.isEmpty()) // callback with success, nothing to do
            callback.call(true);
        else // make the deletion
            cloudClient.signInAndRun(() -> {
                // delete all removed items from cloud
                CallbackCounter callbackCounter = new CallbackCounter(items.size(), () -> callback.call(true));
                // The counter completes with true even if some deletions fail; those entries stay
                // queued for a later sync.
                for (EntryRegistry.Entry item : items) {
                    String name = item.name;
                    // A name missing from the cache has no known cloud file to delete, so its
                    // queued deletion is just dropped.
                    FileEntry file = filesCache.findByKey(name);
                    if (file != null) {
                        Task<Void> delete = cloudClient.deleteFile(file.title);
                        delete.addOnSuccessListener(dc -> onCloudFileDeleted(file))
                                .addOnCompleteListener(mv -> callbackCounter.increment());
                    } else {
                        dequeueAction(name);
                        callbackCounter.increment();
                    }
                }
            }, () -> callback.call(false));
    }

    private void uploadAll(List<EntryRegistry.Entry> items, ParamAction<Boolean> callback) {
        if (items.isEmpty()) // callback with success, nothing to do
            callback.call(true);
        else // make the upload
        {
            cloudClient.signInAndRun(() -> {
                // upload all queued items to cloud
                CallbackCounter callbackCounter = new CallbackCounter(items.size(), () -> callback.call(true));
                for (EntryRegistry.Entry item : items) {
                    // get all values
                    String name = item.name;
                    // Queue entries are bare file names, and the file is read from the store
                    // directory.
                    String path = storagePaths.getStoreDir() + item.name;
                    FileEntry file = filesCache.findByKey(name);

                    // save the file on the cloud, creating it if necessary
                    byte[] bytes = FileUtils.readBytes(path);
                    Task<?> action;
                    // A cached file is overwritten in place by its title; an unknown name creates
                    // a new cloud file, which onFileAdded then caches.
                    if (file != null) // then update it
                    {
                        // we need to put the content!
                        action = cloudClient.uploadFile(file.title, bytes)
                                .addOnSuccessListener(u -> markFileUploaded(file));
                    } else // else create it
                    {
                        // if we don't know the key, it's a new file!
                        action = cloudClient.createFile(name, bytes)
                                .addOnSuccessListener(f -> onFileAdded(f));
                    }
                    // make the call!
                    action.addOnCompleteListener(fc -> callbackCounter.increment());
                }
            }, () -> callback.call(false));
        }
    }

    private void onCloudFileDeleted(FileEntry file) {
        // The cache entry is removed by title, which the cloud calls take, while the queue is
        // keyed by subtitle, which matches backup file names.
        if (filesCache.removeByName(file.title))
            saveFilesCache();
        dequeueAction(file.subtitle);
    }

    private void markFileUploaded(FileEntry file) {
        BackupEntry item = findByName(file.subtitle);
        if (item != null)
            item.uploaded = true;
        dequeueAction(file.subtitle);
    }

    private void trimBackups() {
        // Each pass deletes the last, oldest entry through deleteItem, which also queues its
        // cloud deletion. An entry whose file cannot be deleted is dropped from the list all the
        // same.
        while (items.size() > 15) {
            // The last entry is the oldest only while the list is sorted newest first.
            BackupEntry item = items.get(items.size() - 1);
            if (!deleteItem(item))
                items.remove(item);
        }
    }

    private File[] listLocalFiles() {
        return listBackupFiles(storagePaths.getStoreDir());
    }

    private File[] listExternalFiles() {
        return listBackupFiles(storagePaths.getExternalDataDir());
    }

    private BackupEntry findByName(String name) {
        // getFileName comes from the timestamp's date, so two backups from one day share a name
        // and the first in list order is returned.
        for (BackupEntry dd : items)
            if (BackupEntry.normalizeName(dd.getFileName()).equals(name))
                return dd;
        return null;
    }

    private void markUploaded(List<BackupEntry> items) {
        for (BackupEntry item : items)
            if (filesCache.containsKey(item.path))
                item.uploaded = true;
    }

    private void saveFilesCache() {
        String json = filesCache.toJson();
        prefs.putString("cloudFilesCache", json);
    }

    private boolean deleteBackup(String path) {
        // The result reflects only the internal file; the outcome of deleting the SD-card copy is
        // ignored.
        boolean ok = FileUtils.deleteFile(path);
        if (storagePaths.hasSdCard()) {
            path = storagePaths.toExternalPath(path);
            FileUtils.deleteFile(path);
        }
        return ok;
    }

    private boolean shouldBackup() {
        long modified = DbContentProvider.getLastChangeTime();
        long lastBackup = getLastSyncTime();
        int count = debts.size();
        // Example: with lastBackup 0 and 3 debts, this is true even if no change time is recorded;
        // otherwise it is true only after a database change later than the last backup.
        return modified > lastBackup || (lastBackup == 0 && count > 0);
    }

    public void createBackup() {
        // Notes alone don't trigger a backup. After writing, the backup time is recorded, so
        // shouldBackup stays false until the next database change; the list is trimmed to 15, and
        // an upload is queued if signed in.
        if (debts.size() > 0 || payments.count() > 0) {

            // generate file
            long timestamp = System.currentTimeMillis();

            BackupData data = new BackupData();
            data.loans = debts.getAllRecords();
            data.payments = payments.getAll();
            data.notes = comments.getAll();
            BackupEntry header = new BackupEntry();
            header.loanCount = data.loans.size();
            header.paymentCount = data.payments.size();
            header.totalAmount = debts.getCredit();
            header.totalPaid = debts.getDebit();
            header.timestamp = timestamp;
            data.header = header;

            BackupOptions config = new BackupOptions();
            config.encrypted = isEncryptionEnabled();
            String content = DiContainer.resolve(BackupCodec.class).format(data, config);

            // save to store and daily
            String path = storagePaths.getLoansFilePath();
            writeBackupFile(path, content);
            // The daily file is named after the hour of day, so a backup at the same hour on
            // another day reuses that file.
            writeBackupFile(storagePaths.getDailyStorePath(), content);

            // update the backup state (add it to the list)
            if (!hasBackup(FileUtils.getFileName(path))) {
                // Only the day's first backup adds a list entry; later ones that day overwrite the
                // file without adding a duplicate entry.
                header.path = path;
                items.add(0, header);
            }

            // flag backup done!
            markBackedUp();

            // keep at most 15 backups
            trimBackups();

            // queue for upload if signed in
            queueCloudAction(header.getFileName(), 1);
        }
    }

    private boolean writeBackupFile(String path, String content) {
        // With &=, the SD-card write still runs when the internal write failed, and the result is
        // true only if every write succeeded.
        boolean ok = FileUtils.writeText(path, content);
        if (storagePaths.hasSdCard())
            // write on SD card
            ok &= FileUtils.writeText(storagePaths.toExternalPath(path), content);
        return ok;
    }

    private boolean writeBytesFile(String path, byte[] content) {
        boolean ok = FileUtils.writeBytes(path, content);
        if (storagePaths.hasSdCard())
            // write on SD card
            ok &= FileUtils.writeBytes(storagePaths.toExternalPath(path), content);
        return ok;
    }

    private boolean hasBackup(String fileName) {
        return findByName(fileName) != null;
    }

    private boolean isSignedIn() {
        // Reads the persisted flag rather than asking cloudClient, unlike isSyncing.
        return prefs.getBoolean("cloudSignedInV2", false);
    }

    private boolean canSync() {
        // All three must hold: the sign-in flag, a network connection and the user setting that
        // allows sync.
        return isSignedIn() && AppUi.isNetworkAvailable() && appSettings.isSyncAllowed();
    }

    private void sortByTime(List<BackupEntry> result) {
        Collections.sort(result, (bd1, bd2) -> {
            // Newest first. Collections.sort is stable, so entries with equal timestamps keep
            // their order.
            return bd1.timestamp > bd2.timestamp ? -1 : bd1.timestamp < bd2.timestamp ? 1 : 0;
        });
    }
}
