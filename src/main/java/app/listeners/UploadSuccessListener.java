/*
 * After a storage upload succeeds, asks the same storage reference for its download URL. That
 * result is handed to an AddPostUploadListener built from this object.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.solravex.AddPostActivity;

public class UploadSuccessListener implements OnSuccessListener {
    public final StorageReference storageRef;
    public final String fileName;
    public final AddPostActivity activity;
    /**
     * The activity, file name and content type reach AddPostUploadListener only through this
     * object, which is passed to it whole.
     */
    public final String contentType;

    public UploadSuccessListener(AddPostActivity addPostActivity, StorageReference reference, String name, String mime) {
        this.activity = addPostActivity;
        this.storageRef = reference;
        this.fileName = name;
        this.contentType = mime;
    }

    @Override
    public void onSuccess(Object taskSnapshot) {
        storageRef.getDownloadUrl().addOnSuccessListener(new AddPostUploadListener(this));
    }
}
