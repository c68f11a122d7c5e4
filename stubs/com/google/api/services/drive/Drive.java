// Stand-in for the Google Drive v3 client: Google's servers cannot be reached here, so the app-data
// space of the signed-in account is a local folder (files/drive/<account>/), one subfolder per file id
// holding the file under its name. Listing, creating, updating, reading and deleting work on it for real.
package com.google.api.services.drive;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Unlike the real client, an unknown id raises FileNotFoundException here instead of an HTTP 404
 * error.
 */
public class Drive {
    private final java.io.File root;

    Drive(java.io.File root) {
        this.root = root;
    }

    public Files files() {
        return new Files();
    }

    private java.io.File folderOf(String id) throws FileNotFoundException {
        java.io.File dir = new java.io.File(root, id);
        String[] names = dir.list();
        if (names == null || names.length == 0) throw new FileNotFoundException(id);
        return dir;
    }

    private File write(String id, String name, AbstractInputStreamContent content) throws IOException {
        java.io.File dir = new java.io.File(root, id);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        try (InputStream in = content.getInputStream(); OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return new File().setId(id).setName(name);
    }

    public interface Request<T> {
        T execute() throws IOException;
    }

    public class Files {
        public List list() {
            return new List();
        }

        public Request<File> create(File file, AbstractInputStreamContent content) {
            // Parents and mime type are ignored, while the real Drive places the file in the given
            // parents, such as the app-data folder.
            return () -> write(UUID.randomUUID().toString(), file.getName(), content);
        }

        public Request<File> update(String id, File file, AbstractInputStreamContent content) {
            // The passed metadata is ignored and the old name is kept, while the real Drive
            // applies it.
            return () -> write(id, folderOf(id).list()[0], content);
        }

        public Get get(String id) {
            return new Get(id);
        }

        public Request<Void> delete(String id) {
            return () -> {
                java.io.File dir = folderOf(id);
                for (java.io.File f : dir.listFiles()) f.delete();
                if (!dir.delete()) throw new IOException("cannot delete " + id);
                return null;
            };
        }

        public class List implements Request<FileList> {
            /**
             * The space is ignored and all account files are listed, while the real call lists
             * only the named spaces.
             */
            public List setSpaces(String spaces) {
                return this;
            }

            @Override
            public FileList execute() {
                java.util.List<File> files = new ArrayList<>();
                java.io.File[] dirs = root.listFiles();
                if (dirs != null)
                    for (java.io.File dir : dirs) {
                        String[] names = dir.list();
                        if (names != null && names.length > 0) files.add(new File().setId(dir.getName()).setName(names[0]));
                    }
                return new FileList().setFiles(files);
            }
        }

        public class Get {
            private final String id;

            Get(String id) {
                this.id = id;
            }

            public InputStream executeMediaAsInputStream() throws IOException {
                java.io.File dir = folderOf(id);
                return new FileInputStream(new java.io.File(dir, dir.list()[0]));
            }
        }
    }

    public static final class Builder {
        private final GoogleAccountCredential credential;

        public Builder(HttpTransport transport, JsonFactory jsonFactory, GoogleAccountCredential credential) {
            this.credential = credential;
        }

        public Builder setApplicationName(String name) {
            return this;
        }

        public Drive build() {
            java.io.File root = new java.io.File(credential.getContext().getFilesDir(), "drive/" + credential.getSelectedAccountName());
            root.mkdirs();
            return new Drive(root);
        }
    }
}
