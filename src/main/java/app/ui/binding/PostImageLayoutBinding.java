/*
 * Pairs a ConstraintLayout root with the two ImageViews it holds, set only through the
 * constructor.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for post_image_layout.
 */
public final class PostImageLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;

    /**
     * imageOne and imageTwo share a type, so swapping them still compiles and shows each image in
     * the other's place.
     */
    public PostImageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne, @NonNull ImageView imageTwo) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
