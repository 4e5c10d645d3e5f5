/*
 * Makes the same choice as SharedProfileNavigationClick. A non-null sharer name switches the
 * decision to the original post id; otherwise the post id is used. An id containing the current
 * uid opens ProfileActivity, and any other id opens OtherProfileActivity for its owner.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class SharedProfileOpenClick implements View.OnClickListener {
    public final GifPostBinder holder;
    public final GIFPostsModel model;

    public SharedProfileOpenClick(GifPostBinder holder, GIFPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    public void onClick(View view) {
        Intent intent;
        GifPostBinder binder;
        if (model.getSharedByName() != null) {
            if (AppHelpers.containsCurrentUid(model.getOriginalPostID())) {
                binder = holder;
                intent = new Intent(holder.fragment.getActivity(), ProfileActivity.class);
            } else {
                binder = holder;
                // The "userID" extra is the second "_"-separated part of the original post id, so
                // "g_u3_8" gives "u3".
                intent = new Intent(holder.fragment.getActivity(), OtherProfileActivity.class)
                        .putExtra("userID", model.getOriginalPostID().split("_")[1]);
            }
        } else if (AppHelpers.containsCurrentUid(model.getPostID())) {
            binder = holder;
            intent = new Intent(holder.fragment.getActivity(), ProfileActivity.class);
        } else {
            binder = holder;
            intent = new Intent(holder.fragment.getActivity(), OtherProfileActivity.class)
                    .putExtra("userID", model.getPostID().split("_")[1]);
        }
        // The Intent's context came from fragment.getActivity(), which is null when the fragment
        // is detached.
        binder.fragment.startActivity(intent);
    }
}
