package app.comment;

import com.solravex.comment.CommentFragment;
import com.solravex.model.TextPostModel;

import k.r.k0;

/**
 * Hands the post's comments to the fragment's adapter; a null post passes a null list.
 */
final public class PostCommentsObserver<T> implements k0 {
    public final CommentFragment fragment;

    public PostCommentsObserver(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    @Override
    public void a(Object obj) {
        TextPostModel textPostModel = (TextPostModel) obj;
        fragment.commentAdapter.i(textPostModel != null ? textPostModel.getPostComments() : null);
    }
}
