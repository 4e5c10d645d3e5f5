package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_shop_packages. It keeps the root, the image, the action button, the list and the
 * divider; the text views are not stored.
 */
public final class FragmentShopPackagesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton actionButton;
    public final View divider;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    /**
     * Two RecyclerView-era layouts and text views are passed in, but only the RecyclerView and the
     * trailing View are kept, as recyclerView and divider.
     */
    public FragmentShopPackagesBinding(ConstraintLayout rootView, ImageView imageView, MaterialButton actionButton, TextView textView, ConstraintLayout constraintLayout3, RecyclerView recyclerView, TextView textView2, View divider) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
