/*
 * Builds a FragmentUserFilterBinding from an already inflated root view, as a one-argument Kotlin
 * function that UserFilterFragment's viewBinding delegate calls.
 */
package com.solravex.search.filter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentUserFilterBinding;

import com.solravex.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Binds the fragment_user_filter layout.
public final class FilterBindingFactory extends FunctionReferenceImpl implements Function1 {

    /**
     * Shared stateless instance handed to the viewBinding delegate in UserFilterFragment.
     */
    public static final FilterBindingFactory INSTANCE = new FilterBindingFactory();

    public FilterBindingFactory() {
        super(1, FragmentUserFilterBinding.class, "bind", "bind(Landroid/view/View;)Lcom/solravex/pets/databinding/FragmentUserFilterBinding;", 0);
    }

    @Override
    public FragmentUserFilterBinding invoke(Object root) {
        View view = (View) root;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.filter_recyclerview);
        // A layout without the filter RecyclerView fails fast, naming the missing resource, rather
        // than producing a binding with a null list.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.filter_recyclerview);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentUserFilterBinding((ConstraintLayout) view, recyclerView);
        }
    }
}
