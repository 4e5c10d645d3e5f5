/*
 * Kotlin function object run with a successful search result. It copies the result data into the
 * fragment's full user list and uses that list as the filtered list too. It then hides the
 * progress bar and, the first time only, submits the users sorted by name to the adapter.
 */
package app.search;

import android.view.View;

import com.solravex.search.SearchFragment;

import java.util.Collection;
import java.util.Comparator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.result.Result;

public final class SearchResultHandler extends Lambda implements Function1 {
    public SearchResultHandler(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        // Any result that is not a Result.Success fails this cast with ClassCastException.
        Result.Success success = (Result.Success) result;
        Intrinsics.checkNotNullParameter(success, "it");
        this.fragment.setAllUsers(CollectionsKt.toMutableList((Collection) success.data));
        this.fragment.setFilteredUsers(this.fragment.getAllUsers());
        this.fragment.getBinding().progressBar.setVisibility(View.GONE);
        // The sorted list is submitted only while hasFilters is false, and the flag is then set.
        // Later results still replace both lists but do not resubmit to the adapter.
        if (!this.fragment.getHasFilters()) {
           this.fragment.setHasFilters(true);
            this.fragment.adapter.submitList(CollectionsKt.sortedWith(this.fragment.getFilteredUsers(), (Comparator)(new UserNameComparator<Object>())));
        }

        return Unit.INSTANCE;
    }

    public final SearchFragment fragment;
}
