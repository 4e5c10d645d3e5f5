package app.listeners;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.PostDetailActivity;
import com.solravex.R;
import com.solravex.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Loads the signed-in user's record for the post detail screen. It stores the record on the
 * activity and in the static HomeFragment2.currentUser, then shows the profile image with Glide.
 */
public class PostDetailUserListener implements ValueEventListener {
    public final PostDetailActivity activity;

    public PostDetailUserListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        activity.currentUser = new UserModel();
        // getValue replaces the placeholder set on the line above and returns null when the
        // snapshot holds no data.
        activity.currentUser = dataSnapshot.getValue(UserModel.class);
        // Other listeners, such as the post and shop-chat ones, read this static field.
        HomeFragment2.currentUser = activity.currentUser;
        CircleImageView imageView = activity.findViewById(R.id.profileImageView);
        // A null user makes getImageURL throw; the catch logs that and skips the image.
        try {
            Glide.with(activity).load(activity.currentUser.getImageURL())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
