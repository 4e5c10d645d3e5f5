package app.listeners;

import android.net.Uri;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.solravex.UploadSuccessListener;

import java.util.Date;
import java.util.UUID;

/**
 * Runs after the first shop image uploads. It uploads the optional second image or saves the item.
 */
public class ImageUploadListener implements OnSuccessListener<Uri> {

    public final UploadSuccessListener parent;

    public ImageUploadListener(UploadSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Uri uri) {
        // The first image's download URL goes on the item before either branch, so both paths keep
        // it.
        parent.model.setPostImageURL(new StringBuilder("").append(uri.toString()).toString());
        // A lone second image was uploaded as the first one, so it is not uploaded again.
        if (parent.submitListener.owner.productImageUri != null && parent.submitListener.owner.productImageUri2 != null) {
            /*
             * upload the second image if one was picked
             * */

            StorageReference fileReference = FirebaseStorage.getInstance().getReference().child(new StringBuilder("User/").append(new Date()).append("_").append(UUID.randomUUID()).append(".jpg").toString());
            // The file name is the current Date's text form plus a random UUID, so each upload gets
            // its own path. The next step continues in ImageUploadSuccessListener.
            fileReference.putFile(parent.submitListener.owner.productImageUri2)
                    .addOnSuccessListener(new ImageUploadSuccessListener(this, fileReference));

        } else {
            /*
             * no second image: use the user's profile image
             * then save the item
             * */
            parent.model.setProfileImageURL(parent.submitListener.owner.currentUser.getImageURL());
            // Without a second image, the profile image URL fills that slot. The handler's
            // timestamp is set on the item and also becomes its key under "Shop".
            parent.model.setTimeStamp(parent.time);

            AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Shop"))
                    .child(new StringBuilder("").append(parent.time).toString())
                    .setValue(parent.model, new SingleImageShopItemCompletionListener(this));
        }
    }
}
