/*
 * Holds the drawer header's views under a ConstraintLayout root: an image, a line, a circular
 * image and four texts. ActivityHomeBinding.bind builds it from views it finds by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for Header.
 */
public final class HeaderBinding implements ViewBinding {
    /**
     * Private, reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView legendText;
    @NonNull
    public final CircleImageView rightImage;
    @NonNull
    public final TextView titleText;

    /**
     * Several arguments are TextViews, so their order must match the call site.
     */
    public HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage, @NonNull TextView bodyText, @NonNull TextView subtitleText, @NonNull View lineView, @NonNull TextView legendText, @NonNull CircleImageView rightImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        // As built by ActivityHomeBinding, editProfileImageView lands in backImage,
        // headerEmailText in bodyText and headerCategoryText in legendText.
        this.backImage = backImage;
        this.bodyText = bodyText;
        this.subtitleText = subtitleText;
        this.lineView = lineView;
        this.legendText = legendText;
        this.rightImage = rightImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
