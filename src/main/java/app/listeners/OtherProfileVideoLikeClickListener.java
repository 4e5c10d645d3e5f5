/*
 * Toggles the current user's like on a video post and keeps the like count cached in a PostState.
 * Each tap flips the liked flag and swaps the paw icon. It then adds or removes the user's entry
 * under the original post's "likes" node and writes the adjusted total to that post's
 * numberOfLikes. The new total is computed from the cached count, not read from the database.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.OtherProfileActivity.VideoPostBinder;
import com.solravex.R;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class OtherProfileVideoLikeClickListener implements View.OnClickListener {
    public final PostState state;
    public final IViewInjector viewHolder;

    @Override
    public void onClick(View view) {
        // Each branch picks the count reference and the new value; the single write after the
        // if/else applies it.
        DatabaseReference ref;
        int i;
        // The local flag flips before the write, and the cached count follows the written value,
        // so a second tap computes from the updated base.
        if (state.liked) {
            state.liked = false;
            DatabaseReference imageChildRef = AppHelpers.setImageAndChildRef(
                    (DefaultViewInjector) viewHolder, R.id.likeImageView, R.drawable.paw_yellow, "Posts");

            DatabaseReference likesChild = imageChildRef.child(state.originalPostID).child("likes");
            // The reference this helper returns is used as the base for
            // originalPostID/numberOfLikes, just as the add branch uses the one from
            // setValueAndChild.
            DatabaseReference removeUserAndChild = AppHelpers.removeUserAndChild(likesChild, "Posts");
            ref = removeUserAndChild.child(state.originalPostID).child("numberOfLikes");
            // A cached count of 5 writes 4.
            i = state.numberOfLikes - 1;
        } else {
            state.liked = true;
            Log.e("userIDCheck",
                    AppHelpers.setImageAndCreateBuilder(
                            (DefaultViewInjector) viewHolder, R.id.likeImageView, R.drawable.paw_yellow_filled)
                            .append(state.postID).append(",")
                            .append(state.originalPostID).toString());

            DatabaseReference likesChild = FirebaseDatabase.getInstance().getReference().child("Posts").child(state.originalPostID).child("likes");
            DatabaseReference childByCurrentUid = AppHelpers.childByCurrentUid(likesChild);
            // After marking the current user's like with true, the helper's returned reference is
            // the base for the count path.
            DatabaseReference valueAndChild = AppHelpers.setValueAndChild(childByCurrentUid, true, "Posts");
            ref = valueAndChild.child(state.originalPostID).child("numberOfLikes");
            // A cached count of 5 writes 6.
            i = state.numberOfLikes + 1;
        }
        // setValue replaces the stored number with this client's computed value, with no
        // transaction around it.
        ref.setValue(i);
        state.numberOfLikes = i;

    }

    /**
     * The binder argument is not kept; only the state and injector are used by onClick.
     */
    public OtherProfileVideoLikeClickListener(VideoPostBinder binder, PostState state, IViewInjector v) {
        this.state = state;
        viewHolder = v;
    }
}
