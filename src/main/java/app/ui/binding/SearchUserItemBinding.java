/*
 * Binds one user search result row: a ConstraintLayout root with a divider, a circular profile
 * image, name and category texts, and an arrow image. bind checks each required view in turn and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solravex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for search_user_item.
 */
public final class SearchUserItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View lineView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CircleImageView leftImage;
    @NonNull
    public final TextView categoryText;

    public SearchUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView, @NonNull ConstraintLayout layoutView, @NonNull TextView nameText, @NonNull ImageView categoryImage, @NonNull CircleImageView leftImage, @NonNull TextView categoryText) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.nameText = nameText;
        this.leftImage = leftImage;
        this.categoryText = categoryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchUserItemBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup breaks out of this labelled block to the throw, with id still naming
        // the view that was not found.
        missingId: {
            id = R.id.divider;
            View lineView = view.findViewById(id);
            if (lineView == null) {
                break missingId;
            }

            // The cast happens only after divider is found, so a missing divider is reported by id
            // even when the root is not a ConstraintLayout.
            ConstraintLayout layoutView = (ConstraintLayout) view;

            id = R.id.nameTextView;
            TextView nameText = view.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // The view at nextArrow must be an ImageView; it fills the categoryImage argument.
            id = R.id.nextArrow;
            ImageView categoryImage = view.findViewById(id);
            if (categoryImage == null) {
                break missingId;
            }

            id = R.id.profileImageView;
            CircleImageView leftImage = view.findViewById(id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.serviceTextView;
            TextView categoryText = view.findViewById(id);
            if (categoryText == null) {
                break missingId;
            }

            // layoutView fills both the root and the layoutView arguments; divider goes to
            // lineView and serviceTextView goes to categoryText.
            return new SearchUserItemBinding(layoutView, lineView, layoutView, nameText, categoryImage, leftImage, categoryText);
        }
        // Example: if no view has the profileImageView id, id is R.id.profileImageView here, and
        // the message ends with its package:id/profileImageView name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
