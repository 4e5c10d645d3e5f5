package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * View binding for the navigation drawer.
 */
public final class DrawerBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    /**
     * Nested bindings are held whole, so their views are reached through them rather than through
     * this class.
     */
    @NonNull
    public final DrawerBodyBinding headerBinding;
    @NonNull
    public final HeaderBinding contentBinding;
    @NonNull
    public final DrawerLayout navigationDrawer;
    @NonNull
    public final MainBinding mainBinding;

    /**
     * The left navigation drawer view is accepted but not stored. The navigation drawer field may
     * be the same layout as the root if callers pass it twice.
     */
    public DrawerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerBodyBinding headerBinding, @NonNull HeaderBinding contentBinding, @NonNull DrawerLayout navigationDrawer, @NonNull NavigationView leftDrawer, @NonNull MainBinding mainBinding) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.navigationDrawer = navigationDrawer;
        this.mainBinding = mainBinding;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }
}
