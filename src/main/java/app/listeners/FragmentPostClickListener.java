/*
 * Sends a tap on a text post shown in a fragment to a profile. If the post's user ID contains the
 * current uid, the user's own ProfileActivity opens. Otherwise OtherProfileActivity opens, with
 * the part of the ID after the first underscore.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;
import com.solravex.TextPostsModel;

public class FragmentPostClickListener implements View.OnClickListener {

    public final TextPostBinder holder;
    public final TextPostsModel model;

    public FragmentPostClickListener(TextPostBinder holder, TextPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (AppHelpers.containsCurrentUid(model.getUserID()))
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), ProfileActivity.class));
        else {
            // For "abc_u7" the extra is "u7". The ID must contain an underscore, or split()[1]
            // throws.
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getUserID().split("_")[1]));
        }
    }
}
