/*
 * Binds one user selection row, a RelativeLayout root with a circular avatar and two texts, built
 * by bind from an inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solravex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for select_user_item.
 */
public final class SelectUserItemBinding implements ViewBinding {
    /**
     * Public, and also what getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView primaryText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView secondaryText;

    public SelectUserItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView primaryText, @NonNull CircleImageView avatarImage, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.avatarImage = avatarImage;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Binds select_user_item: name, avatar and services line.
     */
    @NonNull
    public static SelectUserItemBinding bind(@NonNull View view) {
        // nameTextView goes to primaryText, profileImageView to avatarImage and serviceTextView to
        // secondaryText. Each lookup takes its parameter's type, so a view of another type at that
        // id throws ClassCastException, as does a root that is not a RelativeLayout.
        return new SelectUserItemBinding((RelativeLayout) view, view.findViewById(R.id.nameTextView),
                view.findViewById(R.id.profileImageView), view.findViewById(R.id.serviceTextView));
    }
}
