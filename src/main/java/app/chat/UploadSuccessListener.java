/*
 * First step after an image upload succeeds: asks the storage reference given at construction for
 * its download URL, then hands the URL to SaveImageMessageListener, which reaches the fragment
 * through this listener's callback.
 */
package app.chat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.solravex.chat.ChatFragment.ChatFragmentCallback;

public final class UploadSuccessListener<TResult> implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final ChatFragmentCallback callback;
    public final StorageReference storageReference;

    public UploadSuccessListener(ChatFragmentCallback chatFragmentCallback, StorageReference storageReference) {
        this.callback = chatFragmentCallback;
        this.storageReference = storageReference;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // The download URL arrives through a separate asynchronous task, so nothing is saved until
        // that task completes.
        this.storageReference.getDownloadUrl().addOnSuccessListener(new SaveImageMessageListener(this));
    }
}
