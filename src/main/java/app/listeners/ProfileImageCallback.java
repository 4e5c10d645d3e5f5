package app.listeners;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.solravex.SignUpActivity;

import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

/**
 * Keeps the profile image picked on the sign-up screen and shows it in the round image view.
 */
public class ProfileImageCallback implements OnSelectedListener {
    public final SignUpActivity activity;

    public ProfileImageCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Uri uri) {
        activity.profileImageUri = uri;
        Glide.with(activity).load(activity.profileImageUri).into(activity.profileImageView);
    }
}
