/*
 * Observes bookmark data: each emitted value is cast to a List and submitted to the fragment's
 * adapter, and then the progress bar is hidden because data has arrived.
 */
package app.bookmarks;

import android.view.View;

import com.solravex.bookmarked.BookmarkedFragment;

import java.util.List;

import androidx.lifecycle.Observer;

public final class BookmarksObserver implements Observer<Object> {
    public final BookmarkedFragment fragment;

    public BookmarksObserver(BookmarkedFragment bookmarkedFragment) {
        this.fragment = bookmarkedFragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        this.fragment.getAdapter().submitList(list);
        this.fragment.getBinding().progressBar.setVisibility(View.GONE);
    }
}
