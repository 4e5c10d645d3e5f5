/*
 * Binds the shop item detail layout: a ConstraintLayout root with an image slider, title, price,
 * description and other texts, a profile image, a back image and an action button. bind looks each
 * view up in a fixed order and stops at the first one missing, throwing a NullPointerException
 * that names that view's resource. The binding is created only when all nine lookups succeed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.button.MaterialButton;
import com.solravex.R;

/**
 * View binding for fragment_shop_detail.
 */
public final class FragmentShopDetailBinding implements ViewBinding {
    /**
     * Public, and the same object getRoot returns.
     */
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
     * Several ImageView and TextView parameters sit side by side, so a swapped argument compiles
     * silently.
     */
    public FragmentShopDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull ImageView adIcon, @NonNull TextView descriptionText, @NonNull ImageView thumbnailImage, @NonNull ImageView rightImage, @NonNull TextView ratingText, @NonNull ImageSlider photoImage, @NonNull TextView priceText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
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

    /**
     * Binds fragment_shop_detail (ShopDetailFragment); the ad icon is not looked up, as it is not
     * stored.
     */
    @NonNull
    public static FragmentShopDetailBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so at the throw it holds the id of the first view
        // that came back null.
        int id = R.id.chatImageView;
        // The view at chatImageView must be a MaterialButton; it becomes actionButton.
        MaterialButton chatImageView = view.findViewById(id);
        if (chatImageView != null) {
            id = R.id.detailTextView;
            TextView detailTextView = view.findViewById(id);
            if (detailTextView != null) {
                id = R.id.profileImageView;
                ImageView profileImageView = view.findViewById(id);
                if (profileImageView != null) {
                    id = R.id.back;
                    ImageView back = view.findViewById(id);
                    if (back != null) {
                        id = R.id.nameTextView;
                        TextView nameTextView = view.findViewById(id);
                        if (nameTextView != null) {
                            id = R.id.postImageSlider;
                            ImageSlider postImageSlider = view.findViewById(id);
                            if (postImageSlider != null) {
                                id = R.id.priceTextView;
                                TextView priceTextView = view.findViewById(id);
                                if (priceTextView != null) {
                                    id = R.id.cityTextView;
                                    TextView cityTextView = view.findViewById(id);
                                    if (cityTextView != null) {
                                        id = R.id.titleTextView;
                                        TextView titleTextView = view.findViewById(id);
                                        if (titleTextView != null) {
                                            // Ids map to fields by position: detailTextView to
                                            // descriptionText, profileImageView to thumbnailImage,
                                            // back to rightImage, nameTextView to ratingText,
                                            // postImageSlider to photoImage and cityTextView to
                                            // subtitleText. The root itself is cast to
                                            // ConstraintLayout.
                                            return new FragmentShopDetailBinding((ConstraintLayout) view, chatImageView, null, detailTextView,
                                                    profileImageView, back, nameTextView, postImageSlider, priceTextView, cityTextView,
                                                    titleTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if priceTextView is absent, the first six checks pass and id holds
        // R.id.priceTextView. The message then ends with its full resource name in
        // package:id/priceTextView form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
