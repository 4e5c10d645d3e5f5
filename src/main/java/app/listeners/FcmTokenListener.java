/*
 * Stores the device's messaging token and the OS type on the sign-up user object held two levels
 * up. It then writes that whole user to the upload handler's reference, and SignUpCompleteListener
 * receives the result.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

public class FcmTokenListener implements OnSuccessListener<InstanceIdResult> {
    public final ProfileImageUploadListener parent;

    public FcmTokenListener(ProfileImageUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(InstanceIdResult instanceIdResult) {

        parent.parent.user.setFcmToken(instanceIdResult.getToken());
        parent.parent.user.setOsType("Android");

        // The write happens only after both fields are set, so the stored record always includes
        // the token.
        parent.parent.reference.setValue(parent.parent.user)
                .addOnCompleteListener(new SignUpCompleteListener(this));

    }
}
