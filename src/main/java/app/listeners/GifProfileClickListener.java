/*
 * Opens a profile screen from a GIF post shown in a fragment. An id containing the current user's
 * id leads to the own profile. Any other id opens the other-profile activity with the segment
 * after the first underscore as "userID". The fragment's activity is used as the intent context,
 * and the fragment starts the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class GifProfileClickListener implements View.OnClickListener {
    private final GIFPostsModel gifPost;
    private final GifPostBinder fragmentHolder;

    public GifProfileClickListener(GifPostBinder fragmentHolder, GIFPostsModel gifPost) {
        this.fragmentHolder = fragmentHolder;
        this.gifPost = gifPost;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (AppHelpers.containsCurrentUid(gifPost.getUserID())) {
            fragmentHolder.fragment.startActivity(new Intent(fragmentHolder.fragment.getActivity(), ProfileActivity.class));
        } else {
            intent = new Intent(fragmentHolder.fragment.getActivity(), OtherProfileActivity.class)
                    .putExtra("userID", gifPost.getUserID().split("_")[1]);
            fragmentHolder.fragment.startActivity(intent);
        }
    }
}
