/*
 * Runs after a compressed video has uploaded: it asks the stored reference for the uploaded file's
 * download URL. It hands that URL to an AddPostSuccessListener built around this listener, which
 * holds the compress task and the reference.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.solravex.AddPostActivity;

public class VideoUploadSuccessListener implements OnSuccessListener {

    public final AddPostActivity.VideoCompressTask owner;
    public final StorageReference reference;

    public VideoUploadSuccessListener(AddPostActivity.VideoCompressTask videoCompressTask, StorageReference child) {
        this.owner = videoCompressTask;
        this.reference = child;

    }

    @Override
    public void onSuccess(Object obj) {
        UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) obj;
        reference.getDownloadUrl().addOnSuccessListener(new AddPostSuccessListener(this));
    }

}
