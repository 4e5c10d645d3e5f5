/*
 * Keeps typed references to the views of activity_bookmarked_posts: a coordinator root with a
 * banner ad, a progress bar and a list. bind fills them from a view that is already inflated, and
 * getRoot hands back that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.solravex.R;

/**
 * View binding for activity_bookmarked_posts.
 */
public final class ActivityBookmarkedPostsBinding implements ViewBinding {
    /**
     * Private, so the root is reachable only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View topView;
    @NonNull
    public final AdView adView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final View bottomView;

    public ActivityBookmarkedPostsBinding(@NonNull CoordinatorLayout rootView, @NonNull View topView, @NonNull AdView adView, @NonNull ImageView coverImage, @NonNull EditText nameText, @NonNull CoordinatorLayout fragmentLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView listView, @NonNull TextView rootText, @NonNull View bottomView, @NonNull CardView cardLayout, @NonNull ImageView leftImage) {
        this.rootView = rootView;
        this.topView = topView;
        this.adView = adView;
        this.progressBar = progressBar;
        this.listView = listView;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Binds activity_bookmarked_posts; only the banner, progress bar and list are looked up.
     */
    @NonNull
    public static ActivityBookmarkedPostsBinding bind(@NonNull View view) {
        // The passed view is cast to CoordinatorLayout, so any other root type throws
        // ClassCastException. By argument position, bannerAdView goes to adView, progressBar to
        // progressBar and recyclerView to listView. Each findViewById result takes its parameter's
        // type, so a view of another type at one of those ids also throws.
        return new ActivityBookmarkedPostsBinding((CoordinatorLayout) view, null, view.findViewById(R.id.bannerAdView), null, null,
                null, view.findViewById(R.id.progressBar), view.findViewById(R.id.recyclerView), null, null, null, null);
    }
}
