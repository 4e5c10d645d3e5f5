/*
 * Sends a tap on a text post's user on the other-profile screen to the right profile. If the
 * post's user ID contains the current uid, ProfileActivity opens. Otherwise OtherProfileActivity
 * opens again for the user taken from the ID.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.OtherProfileActivity;
import com.solravex.OtherProfileActivity.TextPostBinder;
import com.solravex.ProfileActivity;
import com.solravex.TextPostsModel;

public class TextPostUserClickListener implements View.OnClickListener {

    public final TextPostBinder holder;
    public final TextPostsModel model;

    public TextPostUserClickListener(TextPostBinder holder, TextPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Ownership is checked on the whole ID. The extra uses only the part after the first "_",
        // so for "x_u3" it is "u3", and an ID without "_" throws.
        if (AppHelpers.containsCurrentUid(model.getUserID())) {
            holder.activity.startActivity(new Intent(holder.activity, ProfileActivity.class));
        } else {
            //text post click listener
            holder.activity.startActivity(new Intent(holder.activity, OtherProfileActivity.class)
                    .putExtra("userID", model.getUserID().split("_")[1]));
        }
    }
}
