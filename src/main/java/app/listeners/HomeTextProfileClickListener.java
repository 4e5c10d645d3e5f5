package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;
import com.solravex.TextPostsModel;

/**
 * Opens the profile of a text post's author. For a shared post, that is the author of the original
 * post.
 */
public class HomeTextProfileClickListener implements View.OnClickListener {
    public final TextPostBinder fragmentHost;
    public final TextPostsModel post;

    public HomeTextProfileClickListener(TextPostBinder fragmentHost, TextPostsModel post) {
        //Here the holder is passed in so we can get the fragment from the inner class.
        this.fragmentHost = fragmentHost;
        //And the post
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // A post counts as shared when it has a sharedByName. Its author is then read from the
        // original post ID instead of its own ID.
        if(post.getSharedByName() != null) { //If this is a shared Post
            if(AppHelpers.containsCurrentUid(post.getOriginalPostID())) { //And we are the original author of the current post
                fragmentHost.fragment.startActivity(new Intent(fragmentHost.fragment.getActivity(), ProfileActivity.class));
            }
            else { //We get the original post's author from the Post.
                // IDs are expected in the form timestamp_uid. An ID without "_" would make index 1
                // throw.
                fragmentHost.fragment.startActivity(
                        new Intent(fragmentHost.fragment.getActivity(), OtherProfileActivity.class)
                                .putExtra("userID", this.post.getOriginalPostID().split("_")[1])
                );
            }
        }
        else { //If this is not a shared post.
            if(AppHelpers.containsCurrentUid(post.getPostID())) {
                fragmentHost.fragment.startActivity(new Intent(fragmentHost.fragment.getActivity(), ProfileActivity.class));
            }
            else { //Then the author is taken from the post ID.
                // The uid is the part after the first "_". For example, "1600000000_abc" gives
                // "abc".
                fragmentHost.fragment.startActivity(
                        new Intent(fragmentHost.fragment.getActivity(), OtherProfileActivity.class)
                                .putExtra("userID", this.post.getPostID().split("_")[1])
                );
            }
        }
    }
}
