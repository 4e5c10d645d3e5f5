/*
 * Observes post values and submits each post's comment list to the fragment's adapter. A null post
 * submits null, which ListAdapter treats as an empty list.
 */
package app.comment;

import com.solravex.comment.CommentFragment;
import com.solravex.model.TextPostModel;

import androidx.lifecycle.Observer;

final public class PostCommentsObserver<T> implements Observer<Object> {
    public final CommentFragment fragment;

    public PostCommentsObserver(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    @Override
    public void onChanged(Object obj) {
        TextPostModel textPostModel = (TextPostModel) obj;
        fragment.commentAdapter.submitList(textPostModel != null ? textPostModel.getPostComments() : null);
    }
}
