package app.listeners;

import android.net.Uri;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.solravex.SignUpActivity;

/**
 * After the profile image upload, stores its URL on the new user and then requests the instance
 * ID.
 */
public class InstanceIdSuccessListener implements OnSuccessListener<Uri> {
    public final SignUpActivity.SignUpCallback.AccountCallback.ImageCallback handler;

    public InstanceIdSuccessListener(SignUpActivity.SignUpCallback.AccountCallback.ImageCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Uri uri) {
        // The image URL must be set before the instance ID step that follows it.
        this.handler.user.setImageURL(AppHelpers.newBuilderWithString("").append(uri.toString()).toString());
        //Then request the instance ID, bound to the sign up activity.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(handler.outer.middle.activity, new InstanceIdListener(this)
                );
    }

}
