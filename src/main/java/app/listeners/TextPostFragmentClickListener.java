/*
 * Responds to a tap on a text post's user area inside a fragment. If the post's user ID contains
 * the current uid, the own ProfileActivity opens. Otherwise OtherProfileActivity opens with the ID
 * part after the first underscore.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;
import com.solravex.TextPostsModel;

public class TextPostFragmentClickListener implements View.OnClickListener {

    public final TextPostBinder holder;
    public final TextPostsModel model;

    public TextPostFragmentClickListener(TextPostBinder holder, TextPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    /**
     * The ID must contain "_". For "post_u9" the "userID" extra is "u9", and without an underscore
     * split()[1] throws. The fragment must be attached so that getActivity() is usable.
     */
    @Override
    public void onClick(View v) {

        // check current user
        if (AppHelpers.containsCurrentUid(model.getUserID()))
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), ProfileActivity.class));
        else {
            //open other profile with userID
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class).putExtra("userID", model.getUserID().split("_")[1]));
        }
    }
}
