/*
 * Opens the profile behind a GIF post shown in a fragment. For a shared post, which has a sharer
 * name, the original post id decides the target; otherwise the post's own id does. If that id
 * contains the current uid, ProfileActivity opens; otherwise OtherProfileActivity opens with the
 * owner's id.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class SharedProfileNavigationClick implements View.OnClickListener {
    public final GifPostBinder holder;
    public final GIFPostsModel model;

    public SharedProfileNavigationClick(GifPostBinder holder, GIFPostsModel model) {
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
                // The owner id is the second "_"-separated part, so "p_u7_1" gives "u7". An id
                // with no "_" would throw.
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
        // The fragment starts the Intent, and its getActivity() supplied the Intent's context, so
        // the fragment must be attached.
        binder.fragment.startActivity(intent);
    }
}
