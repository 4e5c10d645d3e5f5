package app.bookmarks;

import android.view.View;

import com.solravex.bookmarked.BookmarkedFragment;

import java.util.List;

import k.r.k0;

import t.v.c.j_2;

public final class BookmarksObserver<T> implements k0 {
    public final BookmarkedFragment fragment;

    public BookmarksObserver(BookmarkedFragment bookmarkedFragment) {
        this.fragment = bookmarkedFragment;
    }

    @Override
    public void a(Object o) {
        List list = (List) o;
        // The adapter receives the new list before the progress bar is hidden, so the spinner only
        // disappears once the bookmarks have been handed over for display.
        this.fragment.adapter.i(list);
        View progressBar = this.fragment.getBinding2().progressBar;
        j_2.d(progressBar, "binding.progressBar");
        progressBar.setVisibility(8);
    }
}
