package app.newpost;

import com.solravex.newpost.NewPostFragment;

/**
 * Implemented by the component so BaseNewPostFragment can inject NewPostFragment.
 */
public interface NewPostInjector {
    void injectFragment(NewPostFragment fragment);
}
