/*
 * Holds one profile row's views under a ConstraintLayout root: a line view, a circular image, and
 * name and message texts, set through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for ProfileRow.
 */
public final class ProfileRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View lineView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CircleImageView leftImage;
    @NonNull
    public final TextView messageText;

    /**
     * rootView and layoutView are both ConstraintLayout, and nameText and messageText are both
     * TextView, so only the argument order keeps each view in its field.
     */
    public ProfileRowBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView, @NonNull ConstraintLayout layoutView, @NonNull TextView nameText, @NonNull CircleImageView leftImage, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.nameText = nameText;
        this.leftImage = leftImage;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
