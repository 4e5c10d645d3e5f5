/*
 * Runs after the second image's upload succeeds. It asks storageRef for that file's download URL
 * and passes the URL to PostImageUrlListener, or completes the flow's saved signal with false if
 * the lookup fails. parent.parent reaches the collector listener that owns saved.
 */
package app.shop;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public final class UploadSuccessListener<TResult> implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final ShopItemImageListener parent;
    public final StorageReference storageRef;

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        this.storageRef.getDownloadUrl().addOnSuccessListener(new PostImageUrlListener(this))
                .addOnFailureListener(e -> this.parent.parent.saved.complete(false));
    }

    public UploadSuccessListener(ShopItemImageListener parent, StorageReference storageRef) {
        this.parent = parent;
        this.storageRef = storageRef;
    }
}
