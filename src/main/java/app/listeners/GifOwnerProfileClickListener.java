/*
 * Opens the profile of a GIF post's author: the current user's own ProfileActivity, or
 * OtherProfileActivity for anyone else. Either binder type supplies the activity, which is
 * captured once in the constructor.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;
import com.solravex.ProfileActivity.GifPostBinder;

public class GifOwnerProfileClickListener implements View.OnClickListener {
    public final Activity activity;
    public final GIFPostsModel model;

    public GifOwnerProfileClickListener(GifPostBinder holder, GIFPostsModel model) {
        this.activity = holder.activity;
        this.model = model;
    }

    public GifOwnerProfileClickListener(app.listeners.GifPostBinder holder, GIFPostsModel model) {
        this.activity = holder.fragment.getActivity();
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The owner's uid is the text after the first '_' in the post ID, so for "123_u42" the
        // extra is "u42". An ID without '_' throws at index 1.
        if (AppHelpers.containsCurrentUid(model.getPostID()))
            activity.startActivity(new Intent(activity, ProfileActivity.class));
        else
            activity.startActivity(new Intent(activity, OtherProfileActivity.class).putExtra("userID", model.getPostID().split("_")[1]));
    }
}
