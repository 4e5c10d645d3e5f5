/*
 * Inflates and binds a notification header, a RelativeLayout with one title text. inflate throws a
 * NullPointerException naming the id if that text is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solravex.R;

/**
 * View binding for notification_header_layout.
 */
public final class NotificationHeaderLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    public NotificationHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets LayoutParams from it, while attaching is handled
        // separately below.
        View root = inflater.inflate(R.layout.notification_header_layout, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        RelativeLayout layoutView = (RelativeLayout) root;

        int id;
        // A failed lookup breaks out of this labelled block, past the return, straight to the
        // throw, with id still set to the failed lookup.
        missingId: {
            id = R.id.titleTextView;
            TextView titleText = root.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The same cast root is passed twice, once as rootView and once as layoutView.
            return new NotificationHeaderLayoutBinding((RelativeLayout) root, layoutView, titleText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
