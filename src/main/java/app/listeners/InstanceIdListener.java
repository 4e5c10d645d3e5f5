package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Token step of the sign-up branch for pet owners: the same step as FcmTokenListener (token,
 * osType, write of Users/<uid>, completion), so it hands the token to that listener.
 */
public class InstanceIdListener implements OnSuccessListener<InstanceIdResult> {
    public final InstanceIdSuccessListener parent;

    public InstanceIdListener(InstanceIdSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(InstanceIdResult instanceIdResult) {
        new FcmTokenListener(new ProfileImageUploadListener(parent.handler)).onSuccess(instanceIdResult);
    }
}
