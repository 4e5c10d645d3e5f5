/*
 * Binds the users list screen. bind looks up the search box, the services and pet type filter
 * buttons, a progress bar and a RecyclerView. It then builds the binding with the passed view cast
 * to ConstraintLayout. All five lookups run before one combined null check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solravex.R;

/**
 * View binding of fragment_users: the search box, the two filter buttons and the user list.
 */
public final class FragmentUsersBinding implements ViewBinding {
    /**
     * Private; returned by getRoot.
     */
    private final ConstraintLayout rootView;
    public final EditText searchEditText;
    public final MaterialButton servicesFilter;
    public final MaterialButton petTypeFilter;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * No null checks here; the views are non-null only when built through bind.
     */
    public FragmentUsersBinding(ConstraintLayout rootView, EditText searchEditText, MaterialButton servicesFilter,
            MaterialButton petTypeFilter, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.servicesFilter = servicesFilter;
        this.petTypeFilter = petTypeFilter;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentUsersBinding bind(View view) {
        // Every lookup runs even after one comes back null, because the check waits until all five
        // are done.
        EditText searchEditText = view.findViewById(R.id.searchEditText);
        MaterialButton servicesFilter = view.findViewById(R.id.servicesFilter);
        MaterialButton petTypeFilter = view.findViewById(R.id.petTypeFilter);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // A single condition covers all five views, so a failure does not say which one was
        // missing.
        if (searchEditText == null || servicesFilter == null || petTypeFilter == null || progressBar == null || recyclerView == null) {
            // The message names the layout rather than an id, unlike the bindings that report
            // getResourceName of the failing id.
            throw new NullPointerException("Missing required view in fragment_users");
        }
        // Throws ClassCastException when the root of fragment_users is not a ConstraintLayout.
        return new FragmentUsersBinding((ConstraintLayout) view, searchEditText, servicesFilter, petTypeFilter, progressBar, recyclerView);
    }
}
