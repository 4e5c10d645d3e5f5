/*
 * Opens a profile for the author of an image post. If the post's user ID contains the current
 * user's ID, the fragment starts the user's own ProfileActivity; otherwise it starts
 * OtherProfileActivity with a "userID" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class ImagePostProfileClickListener implements View.OnClickListener {
    public final ImagePostsModel postModel;
    public final ImagePostBinder holder;

    public ImagePostProfileClickListener(ImagePostBinder pBinder, ImagePostsModel imagePostsModel) {
        this.holder = pBinder;
        this.postModel = imagePostsModel;
    }

    @Override
    public void onClick(View v) {
        if (AppHelpers.containsCurrentUid(postModel.getUserID())) {
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), ProfileActivity.class));
        } else {
            // The extra is the second part when the ID is split on "_": "x_u42" gives "u42", and
            // "a_b_c" gives "b". An ID with no underscore throws ArrayIndexOutOfBoundsException
            // here.
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), OtherProfileActivity.class)
                    .putExtra("userID", postModel.getUserID().split("_")[1]));
        }
    }
}
