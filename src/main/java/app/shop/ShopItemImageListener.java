/*
 * Handles the download URL of the first uploaded image for the add-shop-item flow and stores it as
 * postImageURL. Next it either uploads the second image and hands off to UploadSuccessListener, or
 * stamps and saves the item at once, with ShopItemSaveNoImageListener reporting the result. A
 * failed second upload completes the flow's saved signal with false.
 */
package app.shop;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Date;
import java.util.UUID;

public final class ShopItemImageListener<TResult> implements OnSuccessListener<Uri> {
    public final AddShopItemFlow.AddShopItemCollector.UploadSuccessListener parent;

    @Override
    public void onSuccess(Uri uri) {
        this.parent.emitter.flow.shop.setPostImageURL(uri.toString());
        // A second image is uploaded first; otherwise the item is saved right away
        if (this.parent.emitter.flow.shop.getPostImageURL2() != null) {
            // The file name comes from Date.toString plus a random UUID, so each upload gets its
            // own path.
            StorageReference secondImageRef = FirebaseStorage.getInstance().getReference().child("User/" + new Date() + "_" + UUID.randomUUID() + ".jpg");
            // postImageURL2 still holds the local URI chosen for the second image here, and
            // PostImageUrlListener later replaces it with the download URL; any non-null value
            // takes this path.
            secondImageRef.putFile(Uri.parse(this.parent.emitter.flow.shop.getPostImageURL2()))
                    .addOnSuccessListener(new UploadSuccessListener(this, secondImageRef))
                    .addOnFailureListener(e -> this.parent.saved.complete(false));
            return;
        }
        // The millisecond timestamp is both the item's timeStamp field and its child key under
        // Shop/<userId>, so it must be set before the write.
        this.parent.emitter.flow.shop.setTimeStamp(new Date().getTime());
        this.parent.emitter.flow.repository.shopRef.child(this.parent.emitter.flow.repository.userId).child(String.valueOf(this.parent.emitter.flow.shop.getTimeStamp())).setValue(this.parent.emitter.flow.shop, new ShopItemSaveNoImageListener(this));
    }

    public ShopItemImageListener(AddShopItemFlow.AddShopItemCollector.UploadSuccessListener parent) {
        this.parent = parent;
    }
}
