/*
 * Sends a tap on a post row in a fragment to the right profile screen. Shared posts (non-null
 * getSharedByName) use the original post ID, others their own ID. An ID accepted by
 * AppHelpers.containsCurrentUid leads to ProfileActivity. Any other ID opens OtherProfileActivity
 * with the userID cut from the ID.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class FragmentProfileNavListener implements View.OnClickListener {
    public final ImagePostsModel model;
    public final ImagePostBinder holder;

    public FragmentProfileNavListener(ImagePostBinder holder, ImagePostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Assigned only in the own-profile branch for an unshared post; the other branches build
        // their Intent inline.
        Intent intent;
        if (model.getSharedByName() != null) {
            if (AppHelpers.containsCurrentUid(model.getOriginalPostID())) {
                holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), ProfileActivity.class));
            } else {
                // The second "_" segment becomes the userID, e.g. "170_u42" gives "u42"; an ID
                // with no "_" throws ArrayIndexOutOfBoundsException.
                holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getOriginalPostID().split("_")[1]));

            }
        } else {
            if (AppHelpers.containsCurrentUid(model.getPostID())) {
                intent = new Intent(holder.fragment.getActivity(), ProfileActivity.class);
                holder.fragment.startActivity(intent);
            } else {
                // Same split rule, applied to the post's own ID.
                holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getPostID().split("_")[1]));

            }
        }

    }
}
