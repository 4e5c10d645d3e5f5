package app.editprofile;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Class that listens for the download URL of an uploaded profile image.
 *
 * @property upload The UploadSuccessListener associated with the upload.
 */
public final class DownloadUrlListener implements OnSuccessListener {

    /**
     * Carries the user ids, storage reference and image data onto the next step.
     */
    public final UploadSuccessListener upload;

    /**
     * The download URL of the uploaded image, set before ProfileImageUpdater runs.
     */
    public String downloadUrl;

    /**
     * Constructor for the DownloadUrlListener.
     *
     * @param upload The UploadSuccessListener associated with the upload.
     */
    public DownloadUrlListener(UploadSuccessListener upload) {
        this.upload = upload;
    }

    /**
     * Callback method called when the download URL of the uploaded profile image is obtained.
     *
     * @param result The Uri of the uploaded profile image.
     */
    @Override
    public void onSuccess(Object result) {
        Uri uri = (Uri) result;
        this.downloadUrl = uri.toString();
        // Saves the download URL under Users/<uid>/imageURL; ProfileImageUpdater then updates
        // posts and chats once the write finishes.
        FirebaseDatabase.getInstance().getReference("Users").child(this.upload.userReferences.userId).child("imageURL").setValue(uri.toString(), (DatabaseReference.CompletionListener) (new ProfileImageUpdater(this)));
    }
}
