/*
 * Holds a LinearLayout root and eight TextViews for drawer actions. bind is the entry point: it
 * casts the given view to the root type, finds each action text by its ID beneath that root, and
 * hands them to the constructor, which stores each one in a field of the same name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solravex.R;

/**
 * View binding for the drawer's list of actions.
 */
public final class DrawerBodyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView friendsText;
    @NonNull
    public final TextView contactUsText;
    @NonNull
    public final TextView aboutUsText;
    @NonNull
    public final TextView privacyPolicyTextView;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView profileText;
    @NonNull
    public final TextView bookmarkedText;
    @NonNull
    public final TextView myShopText;

    public DrawerBodyBinding(@NonNull LinearLayout rootView, @NonNull TextView friendsText, @NonNull TextView contactUsText, @NonNull TextView aboutUsText, @NonNull TextView privacyPolicyTextView, @NonNull TextView shareText, @NonNull TextView profileText, @NonNull TextView bookmarkedText, @NonNull TextView myShopText) {
        this.rootView = rootView;
        this.friendsText = friendsText;
        this.contactUsText = contactUsText;
        this.aboutUsText = aboutUsText;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.shareText = shareText;
        this.profileText = profileText;
        this.bookmarkedText = bookmarkedText;
        this.myShopText = myShopText;
    }

    @NonNull
    public static DrawerBodyBinding bind(@NonNull View root) {
        // The casts are checked at run time: a root that is not a LinearLayout, or an ID that
        // resolves to a view of another class, throws ClassCastException before the constructor
        // runs. All eight arguments are TextViews, so the compiler cannot catch two swapped IDs;
        // their order must match the constructor parameters one for one.
        return new DrawerBodyBinding((LinearLayout) root, (TextView) root.findViewById(R.id.friendsText),
                (TextView) root.findViewById(R.id.contactUsText), (TextView) root.findViewById(R.id.aboutUsText),
                (TextView) root.findViewById(R.id.privacyPolicyTextView), (TextView) root.findViewById(R.id.shareText),
                (TextView) root.findViewById(R.id.profileText), (TextView) root.findViewById(R.id.bookmarkedText),
                (TextView) root.findViewById(R.id.myShopText));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
