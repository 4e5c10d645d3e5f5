// Stand-in for Firebase Storage (not served here): the path of one object (a file under FirebaseStorage's folder).
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.StandIn;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, joined);
    }

    private File file() {
        return new File(storage.root, path);
    }

    /** Copies the file (a file: Uri, or content: through the app's ContentResolver) into the store; the task completes on the main looper. */
    public UploadTask putFile(Uri uri) {
        if (uri == null) throw new IllegalArgumentException("uri cannot be null");
        UploadTask task = new UploadTask();
        try (InputStream in = open(uri)) {
            File target = file();
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            task.complete(new UploadTask.TaskSnapshot(this), null);
        } catch (IOException | RuntimeException e) {
            task.complete(null, e);
        }
        return task;
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() != null && !"file".equals(uri.getScheme()) && storage.app != null) { // content:, android.resource:
            InputStream in = storage.app.getContentResolver().openInputStream(uri);
            if (in == null) throw new FileNotFoundException("No content at " + uri);
            return in;
        }
        String file = "file".equals(uri.getScheme()) || uri.getScheme() == null ? uri.getPath() : null;
        if (file == null) throw new FileNotFoundException("Cannot read " + uri);
        return new java.io.FileInputStream(file);
    }

    /** A file: Uri of the stored object; fails if nothing is stored here. */
    public Task<Uri> getDownloadUrl() {
        File f = file();
        return f.isFile() ? StandIn.task(Uri.fromFile(f), null)
                : StandIn.task(null, new FileNotFoundException("Object does not exist at location: " + path));
    }
}
