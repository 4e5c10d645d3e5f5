package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for ImageSlider.
 */
public final class ImageSliderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final ImageSlider photoImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The ad icon is accepted but not stored. The photo field holds an image slider rather than an
     * ImageView. Many arguments are TextViews in a row, so their order must match the call site
     * exactly.
     */
    public ImageSliderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull ImageView adIcon, @NonNull TextView descriptionText, @NonNull ImageView thumbnailImage, @NonNull ImageView rightImage, @NonNull TextView ratingText, @NonNull ImageSlider photoImage, @NonNull TextView priceText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.thumbnailImage = thumbnailImage;
        this.rightImage = rightImage;
        this.ratingText = ratingText;
        this.photoImage = photoImage;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
