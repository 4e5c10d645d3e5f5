/*
 * Observes a stream of user values and copies each non-null one into the fragment's user field.
 * When null arrives, the previous value stays in place.
 */
package app.comment;

import com.solravex.comment.CommentFragment;
import com.solravex.model.UserModel;

import java.util.Objects;

import androidx.lifecycle.Observer;

final public class CommentUserObserver<T> implements Observer<Object> {
    public final CommentFragment fragment;

    public CommentUserObserver(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    @Override
    public void onChanged(Object obj) {
        // The cast assumes the observed data holds UserModel values.
        UserModel userModel = (UserModel) obj;
        if (userModel != null) {
            CommentFragment commentFragment = this.fragment;
            Objects.requireNonNull(commentFragment);
            commentFragment.user = userModel;
        }
    }
}
