/*
 * Opens the author's profile from an image post row in a fragment. The current user's own posts
 * open ProfileActivity. Other posts open OtherProfileActivity, with the user ID segment after the
 * first underscore as "userID". The fragment starts the activity, and its host activity is the
 * intent's context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class FragmentOpenProfileClickListener implements View.OnClickListener {
    public final ImagePostBinder fragmentRef;
    public final ImagePostsModel post;

    public FragmentOpenProfileClickListener(ImagePostBinder fragmentRef, ImagePostsModel post) {
        this.fragmentRef = fragmentRef;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if(AppHelpers.containsCurrentUid(post.getUserID())){
            fragmentRef.fragment.startActivity(new Intent(fragmentRef.fragment.getActivity(), ProfileActivity.class));

        } else {
            fragmentRef.fragment.startActivity(new Intent(fragmentRef.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", post.getUserID().split("_")[1]));
        }
    }
}
