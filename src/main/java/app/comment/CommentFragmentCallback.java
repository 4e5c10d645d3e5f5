package app.comment;

import com.solravex.comment.CommentFragment;

/**
 * Called with the comment fragment once it can be used.
 */
public interface CommentFragmentCallback {
    void onFragmentReady(CommentFragment commentFragment);
}
