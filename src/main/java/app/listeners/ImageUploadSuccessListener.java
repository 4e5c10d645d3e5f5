/*
 * Second step after a shop image upload: storage success leads to a download URL request on the
 * same reference. This listener is handed on so the URL callback can reach the holder.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Runs after the second shop image uploads: fetches its download URL for ShopImageUploadListener.
 */
public class ImageUploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final ImageUploadListener holder;
    public final StorageReference reference;

    public ImageUploadSuccessListener(ImageUploadListener holder, StorageReference reference) {
        this.holder = holder;
        this.reference = reference;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // The download URL is asked for only here, once the upload has finished.
        this.reference.getDownloadUrl().addOnSuccessListener(new ShopImageUploadListener(this));
    }
}
