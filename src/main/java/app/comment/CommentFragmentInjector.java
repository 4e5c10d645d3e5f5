package app.comment;

import com.solravex.comment.CommentFragment;

/**
 * Lets a dependency graph put its fields into a CommentFragment.
 */
public interface CommentFragmentInjector {
    void inject(CommentFragment commentFragment);
}
