/*
 * Handles the uploaded profile image during sign-up. It stores the image's download URL on the
 * handler's user, then asks for the Firebase instance ID. FcmTokenListener takes the result and
 * saves the user.
 */
package app.listeners;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.solravex.SignUpActivity.RegisterHandler.AccountHandler.UploadHandler;

public class ProfileImageUploadListener implements OnSuccessListener<Uri> {

    public final UploadHandler parent;

    public ProfileImageUploadListener(UploadHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Uri uri) {

        parent.user.setImageURL(new StringBuilder("").append(uri.toString()).toString());

        // The listener is tied to the sign-up activity, so the callback follows that activity's
        // lifecycle.
        FirebaseInstanceId.getInstance()
                .getInstanceId()
                .addOnSuccessListener(parent.accountHandler.registerHandler.activity, new FcmTokenListener(this));
    }
}
