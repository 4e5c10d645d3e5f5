package app.listeners;

import android.net.Uri;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.AddShopItemActivity;

/**
 * Runs when the second shop image URL is ready: it fills the remaining model fields and stores the
 * item.
 */
public class ShopImageUploadListener implements OnSuccessListener {
    public final ImageUploadSuccessListener parent;

    @Override
    public void onSuccess(Object result) {
        Uri uri = (Uri) result;
        String imageUrl = AppHelpers.newBuilderWithString("").append(uri.toString()).toString();
        // The URL goes into the second image slot.
        parent.holder.wrapper.shopModel.setPostImageURL2(imageUrl);
        AddShopItemActivity.ShopItemSubmission.ShopItemUpload wrapper = parent.holder.wrapper;
        wrapper.shopModel.setProfileImageURL(wrapper.outer.activity.currentUser.getImageURL());
        AddShopItemActivity.ShopItemSubmission.ShopItemUpload timeWrapper = parent.holder.wrapper;
        timeWrapper.shopModel.setTimeStamp(timeWrapper.timeStamp);

        // The item is stored at Shop/<uid>/<timestamp>; the same timestamp is the key and the
        // item's time, so a second submission within the same millisecond overwrites it.
        AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Shop")).child(AppHelpers.newBuilderWithString("").append(parent.holder.wrapper.timeStamp).toString()).setValue(parent.holder.wrapper.shopModel, new ShopItemCompletionListener(this));
    }

    public ShopImageUploadListener(ImageUploadSuccessListener parent) {
        this.parent = parent;
    }
}
