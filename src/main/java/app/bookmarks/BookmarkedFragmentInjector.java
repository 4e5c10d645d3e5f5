/*
 * Lets the generated component inject fields into a BookmarkedFragment instance.
 */
package app.bookmarks;

import com.solravex.bookmarked.BookmarkedFragment;

public interface BookmarkedFragmentInjector {
    void inject(BookmarkedFragment bookmarkedFragment);
}
