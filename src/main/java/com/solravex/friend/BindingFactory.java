/*
 * Builds the friends screen's view binding from its inflated root view by looking up each child by
 * id in a fixed order. FriendsFragment passes the shared INSTANCE to its viewBinding delegate.
 */
package com.solravex.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentFriendsLayoutBinding;

import com.google.android.gms.ads.AdView;
import com.solravex.ListenerEditText;
import com.solravex.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Binds the friends layout into FragmentFriendsLayoutBinding. All five views are required, and the root must be a
 * ConstraintLayout.
 */
public final class BindingFactory extends FunctionReferenceImpl implements Function1 {


    /**
     * One stateless shared instance is enough, because invoke keeps no fields.
     */
    public static final BindingFactory INSTANCE = new BindingFactory();


    @Override
    public Object invoke(Object view) {
        View root = (View) view;
        // Tracks the id of the view currently being looked up, reported if it is missing
        int missingId = R.id.bannerAdView;
        // Each lookup runs only if the previous one succeeded, so the first absent view stops the
        // chain and its id stays in missingId.
        AdView bannerAdView = (AdView) root.findViewById(R.id.bannerAdView);
        if (bannerAdView != null) {
            missingId = R.id.filter;
            ImageView filter = (ImageView) root.findViewById(R.id.filter);
            if (filter != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.searchEditText;
                        ListenerEditText searchEditText = (ListenerEditText) root.findViewById(R.id.searchEditText);
                        if (searchEditText != null) {
                            // The root is cast only at this point, so a non-ConstraintLayout root
                            // fails with ClassCastException, and only after all five children were
                            // found.
                            return new FragmentFriendsLayoutBinding((ConstraintLayout) root, bannerAdView, filter, progressBar, recyclerView, searchEditText);
                        }
                    }
                }
            }
        }
        // missingId is updated just before each lookup, so it names the first view that was null.
        // For example, if filter is absent, the message carries the filter resource name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public BindingFactory() {
        // Describes the referenced bind function to Kotlin reflection: one parameter, its owner
        // class, its name and its JVM signature.
        super(1, FragmentFriendsLayoutBinding.class, "bind", "bind(Landroid/view/View;)Lcom/solravex/pets/databinding/FragmentFriendsLayoutBinding;", 0);
    }
}
