/*
 * Receives the download URL of the second uploaded image and stores it as postImageURL2 in place
 * of the local URI. It then stamps the item with the current time and writes it to the database
 * under Shop, the user id and that timestamp, and ShopItemSaveListener handles the result of the
 * write.
 */
package app.shop;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Date;

public final class PostImageUrlListener<TResult> implements OnSuccessListener<Uri> {
    public final UploadSuccessListener parent;

    @Override
    public void onSuccess(Uri uri) {
        this.parent.parent.parent.emitter.flow.shop.setPostImageURL2(uri.toString());
        this.parent.parent.parent.emitter.flow.shop.setTimeStamp(new Date().getTime());
        this.parent.parent.parent.emitter.flow.repository.shopRef.child(this.parent.parent.parent.emitter.flow.repository.userId).child(String.valueOf(this.parent.parent.parent.emitter.flow.shop.getTimeStamp())).setValue(this.parent.parent.parent.emitter.flow.shop, new ShopItemSaveListener(this));
    }

    public PostImageUrlListener(UploadSuccessListener parent) {
        this.parent = parent;
    }
}
