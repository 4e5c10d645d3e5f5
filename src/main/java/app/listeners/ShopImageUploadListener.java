/*
 * Completes a shop item after an image upload returns its URL. The Uri becomes postImageURL2 on
 * the model held by the enclosing UploadSuccessListener, which also receives the current user's
 * image URL and its stored time. The model is then written under the Shop node via
 * AppHelpers.childByCurrentUid, keyed by that time.
 */
package app.listeners;

import android.net.Uri;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.UploadSuccessListener;

public class ShopImageUploadListener implements OnSuccessListener {
    public final ImageUploadSuccessListener parent;

    @Override
    public void onSuccess(Object result) {
        // The success result is cast to Uri, and any other result type throws ClassCastException.
        Uri uri = (Uri) result;
        String imageUrl = AppHelpers.newBuilderWithString("").append(uri.toString()).toString();
        parent.holder.parent.model.setPostImageURL2(imageUrl);
        UploadSuccessListener wrapper = parent.holder.parent;
        wrapper.model.setProfileImageURL(wrapper.submitListener.owner.currentUser.getImageURL());
        UploadSuccessListener timeWrapper = parent.holder.parent;
        timeWrapper.model.setTimeStamp(timeWrapper.time);

        // One time value serves as both timestamp and child key, so time 1234 stores the item at
        // .../1234 with timeStamp 1234. ShopItemCompletionListener receives this listener for when
        // the write completes.
        AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Shop")).child(AppHelpers.newBuilderWithString("").append(parent.holder.parent.time).toString()).setValue(parent.holder.parent.model, new ShopItemCompletionListener(this));
    }

    public ShopImageUploadListener(ImageUploadSuccessListener parent) {
        this.parent = parent;
    }
}
