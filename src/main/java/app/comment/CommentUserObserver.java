package app.comment;

import com.solravex.comment.CommentFragment;
import com.solravex.model.UserModel;

import java.util.Objects;

import k.r.k0;
import t.v.c.j_2;

/**
 * Stores each non-null user it receives on the fragment; null values leave the previous user in
 * place.
 */
final public class CommentUserObserver<T> implements k0 {
    public final CommentFragment fragment;

    public CommentUserObserver(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    @Override
    public void a(Object obj) {
        UserModel userModel = (UserModel) obj;
        if (userModel != null) {
            CommentFragment commentFragment = this.fragment;
            Objects.requireNonNull(commentFragment);
            j_2.e(userModel, "<set-?>");
            commentFragment.user = userModel;
        }
    }
}
