/*
 * Handles a tap on a video post's bookmark icon, and the local PostState flag alone decides
 * whether the current user's entry under Posts/<originalPostID>/bookmark is removed or set. Each
 * branch swaps the icon through an AppHelpers call that also returns the next object to build on:
 * a database reference or a StringBuilder. Adding also reads the owner's Users node once and sends
 * a push message. The message text is built from HomeFragment2.currentUser.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.R;
import com.solravex.UserModel;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Toggles the bookmark on a video post and, when the bookmark is added, notifies the post's owner.
 */
public class HomeVideoBookmarkClickListener implements View.OnClickListener {
    /**
     * Supplies the fragment whose resources give the app name used as the push title.
     */
    public final VideoPostBinder outerHolder;
    /**
     * Shared mutable row state: the bookmarked flag is flipped here before any write, so the next
     * tap takes the other branch without waiting for the server.
     */
    public final PostState post;
    /**
     * Row injector whose bookmarkImageView gets the new icon in both branches.
     */
    public final DefaultViewInjector viewHolder;

    public HomeVideoBookmarkClickListener(VideoPostBinder outerHolder, PostState post, DefaultViewInjector viewHolder) {
        this.outerHolder = outerHolder;
        this.post = post;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen from the local flag only; the database is not re-read, so a stale
        // flag sends the tap down the wrong branch.
        if (post.bookmarked) {
            post.bookmarked = false;
            // setImageAndChildRef sets the bookmark_add icon and returns a reference that the
            // chain extends with the original post ID before the current user's value is removed.
            AppHelpers.removeCurrentUserValue(AppHelpers.setImageAndChildRef(((IViewInjector) viewHolder), R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts")
                    .child(post.originalPostID)
                    .child("bookmark"));
        } else {
            post.bookmarked = true;

            // The icon switch to the filled bookmark happens inside setImageAndCreateBuilder, so
            // dropping this log line would also drop the icon change.
            Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder(((IViewInjector) viewHolder), R.id.bookmarkImageView, R.drawable.bookmark)
                    .append(post.postID).append(",").append(post.originalPostID).toString());

            // The entry is keyed by originalPostID, so a share and its source post share one
            // bookmark.
            AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference()
                    .child("Posts")
                    .child(post.originalPostID)
                    .child("bookmark"))
                    .setValue(true);

            // The owner's uid comes from the part of postID after "_", or from the whole ID when
            // it has no "_".
            AppHelpers.referenceChild("Users", post.postID.contains("_") ? post.postID.split("_")[1] : post.postID)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // A missing Users node maps to null, and then no push is sent although
                            // the bookmark is already written.
                            final UserModel userModel = dataSnapshot.getValue(UserModel.class);
                            if (userModel == null) {
                                return;
                            }
                            // The token is passed on unchecked; a user without one still reaches
                            // the send call.
                            String token = userModel.getFcmToken();

                            // This push is sent only when a bookmark is added, never when it is
                            // removed.
                            ExtensionsKt.sendFcmPostOrChatNotification(
                                    token,
                                    outerHolder.fragment.getResources().getString(R.string.app_name),
                                    AppHelpers.appendUserName(HomeFragment2.currentUser, AppHelpers.newBuilderWithString("New post like from ")),
                                    userModel.getOsType(),
                                    post.originalPostID,
                                    "Post"
                            );
                        }

                        // A failed or denied read is ignored: no push, no log, and the bookmark
                        // write stays.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
        }
    }
}
