/*
 * Fills the comment screen's mention list from a users snapshot, keeping every user except the
 * signed-in one and one fixed ID, then refreshes the adapter.
 */
package app.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.PostCommentActivity;
import com.solravex.UserModel;

import java.util.Objects;

public class MentionUsersListener implements ValueEventListener {
    public final PostCommentActivity activity;

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Clearing first makes each snapshot replace the list instead of appending duplicates to
        // it.
        activity.users.clear();
        for (DataSnapshot ds : snapshot.getChildren()) {
            UserModel u = ds.getValue(UserModel.class);
            // The user ID comes from the node key, so it is set before the filter that compares
            // it.
            u.setUserID(ds.getKey());
            if (!AppHelpers.equalsCurrentUid(u.getUserID()) && !Objects.equals(u.getUserID(), "0jpkrr5SyKagoj0dEJBaGgCknHX2")) {
                activity.users.add(u);
            }
        }
        // A single refresh after the loop redraws the whole list.
        activity.usersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Log.e("UserSnapError", AppHelpers.newBuilderWithString(": ").append(error.getMessage()).toString());
    }

    public MentionUsersListener(PostCommentActivity a) {
        activity = a;
    }
}
