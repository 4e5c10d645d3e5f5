/*
 * Turns an inflated inbox layout root into a FragmentInboxBinding by looking up each required
 * child view by id in a fixed order and checking that it is present. The lookups are nested, so
 * the binding is built only once all ten children are found. The first child that is absent ends
 * the chain and raises an exception naming its id. A single shared INSTANCE serves as the
 * one-argument function that InboxFragment passes to its view binding delegate.
 */
package com.solravex.inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentInboxBinding;

import com.google.android.gms.ads.AdView;
import com.solravex.ListenerEditText;
import com.solravex.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FragmentInboxBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * One instance is enough because invoke keeps no state between calls; InboxFragment uses it
     * for its binding property.
     */
    public static final FragmentInboxBindingFactory INSTANCE = new FragmentInboxBindingFactory();

    public FragmentInboxBindingFactory() {
        // Arity 1, the owner class, the method name "bind" and its JVM signature describe this
        // object as a reference to FragmentInboxBinding.bind.
        super(1, FragmentInboxBinding.class, "bind", "bind(Landroid/view/View;)Lcom/solravex/pets/databinding/FragmentInboxBinding;", 0);
    }

    @Override
    public Object invoke(Object item) {
        // The argument must be the root view of the inbox layout. It is cast to ConstraintLayout
        // when the binding is built, so a root of any other type fails there with a
        // ClassCastException.
        View view = (View) item;
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.bannerAdView;
        AdView bannerAdView = (AdView) view.findViewById(R.id.bannerAdView);
        if (bannerAdView != null) {
            // missingId moves to the next id before each lookup, so when the chain stops it holds
            // exactly the id that was not found. For example, if the progress bar is absent, the
            // first six lookups succeed and missingId is R.id.progressBar.
            missingId = R.id.hint_placeholder;
            View hintPlaceholder = view.findViewById(R.id.hint_placeholder);
            if (hintPlaceholder != null) {
                missingId = R.id.illustrationImageView;
                ImageView illustrationImageView = (ImageView) view.findViewById(R.id.illustrationImageView);
                if (illustrationImageView != null) {
                    missingId = R.id.main_group;
                    Group mainGroup = (Group) view.findViewById(R.id.main_group);
                    if (mainGroup != null) {
                        missingId = R.id.mainHeading;
                        TextView mainHeading = (TextView) view.findViewById(R.id.mainHeading);
                        if (mainHeading != null) {
                            missingId = R.id.noMessageLayout;
                            ConstraintLayout noMessageLayout = (ConstraintLayout) view.findViewById(R.id.noMessageLayout);
                            if (noMessageLayout != null) {
                                missingId = R.id.progressBar;
                                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                                if (progressBar != null) {
                                    missingId = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                                    if (recyclerView != null) {
                                        missingId = R.id.searchEditText;
                                        ListenerEditText searchEditText = (ListenerEditText) view.findViewById(R.id.searchEditText);
                                        if (searchEditText != null) {
                                            missingId = R.id.usersRecyclerView;
                                            RecyclerView usersRecyclerView = (RecyclerView) view.findViewById(R.id.usersRecyclerView);
                                            if (usersRecyclerView != null) {
                                                // Reached only when every lookup returned non-null;
                                                // the root and the ten children are passed to the
                                                // binding in the same order they were checked.
                                                return new FragmentInboxBinding((ConstraintLayout) view, bannerAdView, hintPlaceholder, illustrationImageView, mainGroup, mainHeading, noMessageLayout, progressBar, recyclerView, searchEditText, usersRecyclerView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName returns the full package:type/entry form of the missing id, so the
        // exception message names the view's resource entry rather than a bare number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
