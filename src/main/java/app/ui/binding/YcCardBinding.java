/*
 * Holds a card row whose root is a YcCardView, with a cover image, a name text and an edit image,
 * set through the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zyp.cardview.YcCardView;

/**
 * View binding for YcCard.
 */
public final class YcCardBinding implements ViewBinding {
    @NonNull
    public final YcCardView rootView;

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView editImage;

    /**
     * coverImage and editImage are both ImageView with nameText between them, so swapping the two
     * images compiles unnoticed.
     */
    public YcCardBinding(@NonNull YcCardView rootView, @NonNull ImageView coverImage, @NonNull TextView nameText, @NonNull ImageView editImage) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.editImage = editImage;
    }

    @Override
    @NonNull
    public YcCardView getRoot() {
        return rootView;
    }
}
