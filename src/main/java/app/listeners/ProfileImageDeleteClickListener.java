/*
 * Deletes an image post from the profile after a YES/NO confirmation dialog built on the holder's
 * activity. YES removes the post's node under Posts, keyed by its post id, and a completion
 * listener toasts whether the removal succeeded. NO only closes the dialog, so nothing is removed
 * until YES is pressed.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.ProfileActivity;
import com.solravex.ImagePostsModel;

/**
 * Asks for confirmation, then deletes an image post from the profile.
 */
public class ProfileImageDeleteClickListener implements View.OnClickListener {
    public final ProfileActivity.ImagePostBinder holder;
    public final ImagePostsModel post;

    public ProfileImageDeleteClickListener(ProfileActivity.ImagePostBinder holder, ImagePostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // The dialog is created from the builder first and configured afterwards, so the title,
        // message and both buttons are in place before show is called at the end.
        AlertDialog dialog = new AlertDialog.Builder(holder.activity).create();
        dialog.setTitle("Delete Post");
        dialog.setMessage("Are you sure you want to delete post?");
        // All of the work sits on the positive button, and the post id read here is the child key
        // that gets removed.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // post's child node
                    FirebaseDatabase.getInstance().getReference("Posts")
                            .child(post.getPostID())
                            .removeValue(new DatabaseReference.CompletionListener() {
                                @Override
                                public void onComplete(@Nullable DatabaseError error,
                                                       @NonNull DatabaseReference ref) {
                                    // error is null on success, so that test alone picks the
                                    // message shown.
                                    Toast.makeText(
                                        (error == null) ? holder.activity : holder.activity,
                                        (error == null) ? "Post is Deleted" :
                                            "Unable to delete post",
                                        Toast.LENGTH_SHORT)
                                        .show();
                                }
                            });
                    // The dialog closes right away because removeValue runs asynchronously, so the
                    // toast may appear after the dialog is gone.
                    dialog.dismiss();
                }
            });
        // NO only closes the dialog and leaves the post untouched.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            });
        dialog.show();
    }
}
