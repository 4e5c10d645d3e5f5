/*
 * Binds the shop list screen. bind looks up two spinners, two ConstraintLayout Groups, an
 * empty-state layout, a progress bar and a RecyclerView in a fixed order. It builds the binding
 * only when all seven are found, using the passed view cast as the root. The first missing view
 * ends the chain, and its id is turned into a resource name for the exception message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.solravex.R;

/**
 * View binding for fragment_shop (ShopFragment).
 */
public final class FragmentShopBinding implements ViewBinding {

    /**
     * Private; exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final PowerSpinnerView categorySpinnerView;

    public final PowerSpinnerView citySpinnerView;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call
     * here can show or hide several views together.
     */
    public final Group filterGroup;

    public final Group fullScreenGroup;

    public final ConstraintLayout noMessageLayout;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * The constructor does no null checks; views come out non-null only when built through bind.
     */
    public FragmentShopBinding(ConstraintLayout rootView, PowerSpinnerView categorySpinnerView, PowerSpinnerView citySpinnerView,
                               Group filterGroup, Group fullScreenGroup, ConstraintLayout noMessageLayout, ProgressBar progressBar,
                               RecyclerView recyclerView) {
        this.rootView = rootView;
        this.categorySpinnerView = categorySpinnerView;
        this.citySpinnerView = citySpinnerView;
        this.filterGroup = filterGroup;
        this.fullScreenGroup = fullScreenGroup;
        this.noMessageLayout = noMessageLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentShopBinding bind(View view) {
        // id is updated before each lookup, so when a lookup returns null and control falls out of
        // the nesting, id still names the missing view. For example, if filterGroup is absent, id
        // holds R.id.filterGroup and the two spinners already found are dropped.
        int id = R.id.categorySpinnerView;
        PowerSpinnerView categorySpinnerView = view.findViewById(id);
        if (categorySpinnerView != null) {
            id = R.id.citySpinnerView;
            PowerSpinnerView citySpinnerView = view.findViewById(id);
            if (citySpinnerView != null) {
                id = R.id.filterGroup;
                Group filterGroup = view.findViewById(id);
                if (filterGroup != null) {
                    id = R.id.fullScreenGroup;
                    Group fullScreenGroup = view.findViewById(id);
                    if (fullScreenGroup != null) {
                        id = R.id.noMessageLayout;
                        ConstraintLayout noMessageLayout = view.findViewById(id);
                        if (noMessageLayout != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = view.findViewById(id);
                            if (progressBar != null) {
                                id = R.id.recyclerView;
                                RecyclerView recyclerView = view.findViewById(id);
                                if (recyclerView != null) {
                                    // Builds the binding only after all seven lookups succeed; the
                                    // cast throws ClassCastException if the root is not a
                                    // ConstraintLayout.
                                    return new FragmentShopBinding((ConstraintLayout) view, categorySpinnerView, citySpinnerView,
                                            filterGroup, fullScreenGroup, noMessageLayout, progressBar, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
