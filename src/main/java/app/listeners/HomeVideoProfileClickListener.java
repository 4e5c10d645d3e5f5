/*
 * Opens a profile when the author area of a home video post is tapped: the signed-in user's own
 * profile when AppHelpers.containsCurrentUid matches the post ID, and otherwise the other user's
 * profile.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class HomeVideoProfileClickListener implements View.OnClickListener {
    public final PostState model;
    public final VideoPostBinder holder;

    public HomeVideoProfileClickListener(VideoPostBinder fragment, PostState model) {
        this.holder = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (AppHelpers.containsCurrentUid(model.postID))
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), ProfileActivity.class));
        else {
            // The uid passed on is the segment after the first underscore, so "123_abc" sends
            // "abc".
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", model.postID.split("_")[1]));

        }
    }
}
