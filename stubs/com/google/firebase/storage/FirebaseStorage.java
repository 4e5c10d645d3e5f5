// Stand-in for Firebase Storage (not served here): objects are files kept on this machine, under
// <app files dir>/firebase-storage (java.io.tmpdir/firebase-storage outside an app); download URLs are file: Uris.
package com.google.firebase.storage;

import android.app.Application;
import com.google.firebase.database.StandIn;
import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final Application app;
    final File root;

    private FirebaseStorage(Application app) {
        this.app = app;
        this.root = new File(app != null ? app.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), "firebase-storage");
    }

    public static synchronized FirebaseStorage getInstance() {
        Application app = StandIn.app();
        if (instance == null || (app != null && instance.app != app)) instance = new FirebaseStorage(app);
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
