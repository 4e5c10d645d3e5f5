/*
 * Continues sign-up once the uploaded profile image's URI is known: it stores the URI as the new
 * user's image URL, then requests the Firebase instance ID and passes this listener on to an
 * InstanceIdListener for the next step.
 */
package app.listeners;

import android.net.Uri;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.solravex.SignUpActivity;

public class InstanceIdSuccessListener implements OnSuccessListener<Uri> {
    public final SignUpActivity.RegisterHandler.AccountHandler.UploadHandler handler;

    public InstanceIdSuccessListener(SignUpActivity.RegisterHandler.AccountHandler.UploadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Uri uri) {
        this.handler.user.setImageURL(AppHelpers.newBuilderWithString("").append(uri.toString()).toString());
        //Then request the instance ID, bound to the sign up activity.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(handler.accountHandler.registerHandler.activity, new InstanceIdListener(this)
                );
    }

}
