package app.editprofile;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Class that handles success of uploading a profile image.
 *
 * @property userReferences References to the user's database nodes.
 * @property storageRef      The StorageReference for the profile image.
 * @property imageUri        The Uri of the uploaded image.
 * @property oldImageUrl     The old profile image URL before the update.
 */
public final class UploadSuccessListener implements OnSuccessListener {

    /**
     * Holds the state shared by the whole upload-and-update chain.
     */
    public final UserReferences userReferences;
    public final StorageReference storageRef;
    public final Uri imageUri;
    /**
     * Used by ProfileImageUpdater to tell which chat image field belongs to this user.
     */
    public final String oldImageUrl;

    /**
     * Constructor for the UploadSuccessListener.
     *
     * @param userReferences   References to the user's database nodes.
     * @param storageRef       The StorageReference for the profile image.
     * @param imageUri         The Uri of the uploaded image.
     * @param oldImageUrl      The old profile image URL before the update.
     */
    public UploadSuccessListener(UserReferences userReferences, StorageReference storageRef, Uri imageUri, String oldImageUrl) {
        this.userReferences = userReferences;
        this.storageRef = storageRef;
        this.imageUri = imageUri;
        this.oldImageUrl = oldImageUrl;
    }

    /**
     * Callback method called when the profile image is successfully uploaded.
     *
     * @param result The TaskSnapshot of the upload.
     */
    @Override
    public void onSuccess(Object result) {
        // The snapshot is unused; only the storage reference is needed to fetch the download URL.
        UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) result;
        // The download URL can only be requested after the upload has succeeded.
        this.storageRef.getDownloadUrl().addOnSuccessListener((OnSuccessListener) (new DownloadUrlListener(this)));
    }
}
