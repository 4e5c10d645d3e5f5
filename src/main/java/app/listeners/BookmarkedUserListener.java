/*
 * Reacts to the current user's record by storing it on BookmarkedPostsActivity and in the static
 * HomeFragment2.currentUser. It then clears the activity's selected IDs and starts the posts load
 * by attaching a BookmarkedPostsLoader to "Posts". Last, it shows the user's picture with Glide.
 */
package app.listeners;

import com.bumptech.glide.Glide;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.BookmarkedPostsActivity;
import com.solravex.UserModel;

import java.util.Objects;

public class BookmarkedUserListener implements ValueEventListener {
    public final BookmarkedPostsActivity activity;

    @Override // com.google.firebase.database.ValueEventListener
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onDataChange(DataSnapshot dataSnapshot) {
        this.activity.userModel = new UserModel();
        // Firebase returns null when the snapshot holds no data, and that null replaces the new
        // UserModel and is copied into HomeFragment2.currentUser.
        this.activity.userModel = dataSnapshot.getValue(UserModel.class);
        HomeFragment2.currentUser = this.activity.userModel;
        this.activity.selectedIds.clear();
        // Any exception while attaching the loader or loading the image is printed, and the
        // remaining steps are skipped.
        try {
            BookmarkedPostsActivity bookmarkedPostsActivity = this.activity;
            Objects.requireNonNull(bookmarkedPostsActivity);
            DatabaseReference postsReference = FirebaseDatabase.getInstance().getReference("Posts");
            bookmarkedPostsActivity.databaseReference = postsReference;
            // The reference is kept on the activity before the loader is attached, and the loader
            // fills that same activity's list.
            postsReference.addValueEventListener(new BookmarkedPostsLoader(bookmarkedPostsActivity));
            Glide.with(this.activity).load(this.activity.userModel.getImageURL()).into(this.activity.userImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BookmarkedUserListener(BookmarkedPostsActivity bookmarkedPostsActivity) {
        this.activity = bookmarkedPostsActivity;
    }
}
