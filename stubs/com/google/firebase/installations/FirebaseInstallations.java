// Stand-in for com.google.firebase.installations.FirebaseInstallations (firebase-installations): the served library
// does not link with the served firebase-common here (it needs a newer HeartBeatController) and registers with a
// Google backend. This plain stand-in (not a rebuild) answers with an installation id made on this device, kept
// for the life of the process.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
    private static FirebaseInstallations instance;

    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) instance = new FirebaseInstallations();
        return instance;
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
