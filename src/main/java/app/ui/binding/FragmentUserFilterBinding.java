/*
 * Pairs a ConstraintLayout root with the one RecyclerView it holds, set only through the
 * constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for fragment_user_filter.
 */
public final class FragmentUserFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Shows rows only once a LayoutManager and an adapter have been set on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentUserFilterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
