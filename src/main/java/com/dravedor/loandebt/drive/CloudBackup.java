/*
 * Signs the user into a Google account with the Drive app-data scope and runs file operations in
 * the hidden appDataFolder space. Sign-in tries silently first, then asks through a dialog and an
 * activity result, and each path reports a code to the callback kept in a field. initDriveService
 * builds the Drive client that every file method needs, and those methods return null until it
 * exists. Otherwise they run the request on one background thread and return a Task. The signed-in
 * flag is stored in preferences apart from the client.
 */
package com.dravedor.loandebt.drive;

import android.app.Activity;
import android.content.Intent;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.activity.ActivityResultDispatcher;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.callback.ParamAction;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CloudBackup {
    /**
     * Used as the parent list of created files, so they land in the app data folder rather than
     * the user's visible Drive.
     */
    private static final List<String> APP_DATA_SPACES=Collections.singletonList("appDataFolder");
    private Drive driveService;
    // result codes: 0 - signed in, 1 - cancelled, 2 - sign-in failed
    private ParamAction<Integer> callback;
    /**
     * Created once by getSignInRequest and reused, so repeated sign-in attempts register the same
     * listener object.
     */
    private ActivityResultDispatcher.ResultListener signInRequest;
    /**
     * One thread runs the Drive requests one at a time, in the order they are submitted.
     */
    private final Executor executor= Executors.newSingleThreadExecutor();
    private PrefsStore prefs;
    /**
     * Loaded from preferences at construction, so it can be true while driveService is still null
     * after a restart; file methods check the client, not this flag.
     */
    private boolean signedIn;

    public CloudBackup(PrefsStore prefs) {
        this.prefs=prefs;
        signedIn=prefs.getBoolean("cloudSignedInV2", false);
    }

    /**
     * With a client already built it answers at once without storing the callback. Otherwise the
     * callback goes into the field first, because initDriveService and the result listener read it
     * later.
     */
    private void signIn(ParamAction<Integer> callback) {
        if (hasDriveService()) {
            setSignedIn(true);
            callback.call(0);
            return;
        }

        this.callback=callback;

        Activity activity=AppUi.getActivity();

        GoogleSignInOptions.Builder builder=new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail().requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"));
        GoogleSignInOptions signInOptions=builder.build();

        GoogleSignInClient client=GoogleSignIn.getClient(activity, signInOptions);
        // Silent sign-in needs no UI when these scopes were granted before; on success the client
        // is built, which reports 0.
        Task<GoogleSignInAccount> task=client.silentSignIn();

        task.addOnSuccessListener(account->{
            initDriveService(account);
            setSignedIn(true);
        });

        task.addOnFailureListener(e->{
            // If silent sign-in fails the user is asked first. OK launches the interactive sign-in
            // with request code 2, matching the listener's code, and Cancel reports 1.
            Navigator.showConfirmDialog(AppResources.getString(R.string.cloud_storage), AppResources.getString(R.string.cloud_enter_account),
                    ()->{
                // The listener is registered before the activity starts so it is in place when the
                // result comes back.
                ActivityResultDispatcher.registerListener(activity.getClass(), getSignInRequest());

                activity.startActivityForResult(client.getSignInIntent(), 2);
            }, ()->callback.call(1), AppResources.getString(R.string.ok), AppResources.getString(R.string.cancel));
        });
    }

    private void setSignedIn(boolean signedIn) {
        if (signedIn==this.signedIn) return;

        this.signedIn=signedIn;
        prefs.putBoolean("cloudSignedInV2", signedIn);
    }

    /**
     * Needs the callback field to be set, since it reports 0 through it; the credential is bound
     * to the chosen account and limited to app data.
     */
    private void initDriveService(GoogleSignInAccount account) {
        GoogleAccountCredential googleAccountCredential = GoogleAccountCredential.usingOAuth2(
                AppResources.getAppContext(), Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));

        googleAccountCredential.setSelectedAccount(account.getAccount());

        driveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(),
                new GsonFactory(), googleAccountCredential).setApplicationName(
                "Loans & Debts").build();

        callback.call(0);
    }

    private boolean isServiceReady() {
        return driveService!=null;
    }

    private ActivityResultDispatcher.ResultListener getSignInRequest() {
        if (signInRequest==null) {
            signInRequest=new ActivityResultDispatcher.ResultListener(2) {
                @Override
                public void onResult(Integer result, Intent data) {
                    // Any result other than RESULT_OK, such as the user backing out, counts as
                    // cancelled.
                    if (result==Activity.RESULT_OK) {
                        Task<GoogleSignInAccount> task= GoogleSignIn.getSignedInAccountFromIntent(data);
                        handleSignInResult(task);
                    }
                    else
                        callback.call(1);
                }
            };
        }

        return signInRequest;
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when the sign-in intent carries an error, which
            // becomes code 2.
            GoogleSignInAccount signInAccount=task.getResult(ApiException.class);

            initDriveService(signInAccount);
            markSignedIn();
        }
        catch (ApiException e) {
            callback.call(2);
        }
    }

    private boolean hasDriveService() {
        return driveService!=null;
    }

    private void markSignedIn() {
        setSignedIn(true);
    }

    private void markSignedOut() {
        setSignedIn(false);
    }

    private AbstractInputStreamContent createContent(byte[] content) {
        return new ByteArrayContent("text/plain", content);
    }

    public Task<List<FileEntry>> listFiles() {
        // Returns null instead of a Task when no client exists, so callers must sign in first and
        // check for null.
        if (!isServiceReady()) return null;

        return Tasks.call(executor, ()->{
            Drive.Files.List request=driveService.files().list();
            // Restricting the list to appDataFolder returns only this app's hidden files.
            request.setSpaces("appDataFolder");

            FileList result=request.execute();
            List<FileEntry> entries=new ArrayList<>(result.size());

            for (File file : result.getFiles()) {
                entries.add(new FileEntry(file));
            }

            return entries;
        });
    }

    /**
     * Its codes differ from sign-in: -1 when not signed in, 1 after sign-out succeeds, 0 when it
     * fails. Only success clears the stored flag, and driveService is left as it was.
     */
    public void signOut(ParamAction<Integer> callback) {
        if (!isSignedIn()) {
            if (callback!=null) callback.call(-1);
            return;
        }

        Activity activity=AppUi.getActivity();

        GoogleSignInOptions.Builder builder=new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail().requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"));
        GoogleSignInOptions signInOptions=builder.build();

        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity, signInOptions);
        Task<Void> task=googleSignInClient.signOut();

        task.addOnSuccessListener(v->{
            markSignedOut();
            if (callback!=null) callback.call(1);
        });
        task.addOnFailureListener(e->{
            if (callback!=null) callback.call(0);
        });
    }

    public Task<Void> uploadFile(String fileId, byte[] content) {
        if (!isServiceReady()) return null;

        return Tasks.call(executor, ()->{
            // Null metadata replaces only the content of the file with this id, leaving its name
            // and parents unchanged.
            driveService.files().update(fileId, null, createContent(content)).execute();

            return null;
        });
    }

    public Task<FileEntry> createFile(String filename, byte[] content) {
        if (!isServiceReady()) return null;

        return Tasks.call(executor, ()->{
            File driveFile=new File();
            driveFile.setParents(APP_DATA_SPACES);
            driveFile.setMimeType("text/plain");
            driveFile.setName(filename);

            // The returned File holds the id Drive assigned, which uploadFile, readFile and
            // deleteFile need later.
            driveFile=driveService.files().create(driveFile, createContent(content)).execute();
            return (driveFile==null)?null:new FileEntry(driveFile);
        });
    }

    public Task<Void> deleteFile(String fileId) {
        if (!isServiceReady()) return null;

        return Tasks.call(executor, ()->{
            driveService.files().delete(fileId).execute();

            return null;
        });
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public Task<byte[]> readFile(String fileId) {
        if (!isServiceReady()) return null;

        return Tasks.call(executor, ()->{
            InputStream is=driveService.files().get(fileId).executeMediaAsInputStream();
            byte[] data;

            try {
                data=IOUtils.readInputStreamFully(is);
            } catch (IOException e) {
                if (is!=null) is.close();
                return null;
            } catch (Throwable e) {
                // Any other error still closes the stream, then propagates so the Task fails with
                // it.
                if (is!=null) {
                    try {
                        is.close();
                    } catch (Throwable closeError) {
                        // the original failure is rethrown instead
                    }
                }
                throw e;
            }

            if (is!=null) is.close();
            return data;
        });
    }

    /**
     * Runs the action only on sign-in code 0; codes 1 and 2 both lead to the optional failure
     * action.
     */
    public void signInAndRun(Action runnable, Action failure) {
        signIn(result->{
            if (result==0)
                runnable.call();
            else if (failure!=null)
                failure.call();
        });
    }
}
