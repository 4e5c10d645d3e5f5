/*
 * Routes a tap on the sharer's name of a home video post to a profile. It opens the user's own
 * profile when AppHelpers.containsCurrentUid matches the post ID, and otherwise opens another
 * user's profile.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

/**
 * Setup Profile Clicking to go to clicked user profile
 */
public class HomeVideoSharerNameClickListener implements View.OnClickListener {
    public final app.listeners.VideoPostBinder fragmentHost;
    public final PostState postItem;

    public HomeVideoSharerNameClickListener(app.listeners.VideoPostBinder fragmentHost, PostState postItem) {
        this.fragmentHost = fragmentHost;
        this.postItem = postItem;
    }

    @Override
    public void onClick(View view) {
        // The other user's ID is index 1 of the post ID split on underscores, so "123_abc" yields
        // "abc".
        if (AppHelpers.containsCurrentUid(postItem.postID))
            fragmentHost.fragment.startActivity(new Intent(fragmentHost.fragment.getActivity(), ProfileActivity.class));
        else
            fragmentHost.fragment.startActivity(new Intent(fragmentHost.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", postItem.postID.split("_")[1]));
    }
}
