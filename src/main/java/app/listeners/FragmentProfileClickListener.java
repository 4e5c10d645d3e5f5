/*
 * Opens the author's profile from a post row inside a fragment. A shared post (non-null
 * getSharedByName) is resolved by its original post ID, any other post by its own ID. If
 * AppHelpers.containsCurrentUid accepts the ID it opens ProfileActivity; otherwise it opens
 * OtherProfileActivity with a userID extra. The fragment's activity is the Intent context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class FragmentProfileClickListener implements View.OnClickListener {
    public final ImagePostsModel model;
    public final ImagePostBinder holder;

    public FragmentProfileClickListener(ImagePostBinder holder, ImagePostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model.getSharedByName() != null) {
            if (AppHelpers.containsCurrentUid(model.getOriginalPostID()))
                holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), ProfileActivity.class));
            else {
                // userID is the second "_" segment, e.g. "170_u42" gives "u42". An ID without "_"
                // throws ArrayIndexOutOfBoundsException.
                holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getOriginalPostID().split("_")[1]));
            }
        } else if (AppHelpers.containsCurrentUid(model.getPostID()))
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), ProfileActivity.class));
        else {
            // Same extraction, applied to the post's own ID.
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getPostID().split("_")[1]));

        }
    }
}
