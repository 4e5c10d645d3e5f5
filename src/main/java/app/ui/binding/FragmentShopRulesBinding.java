/*
 * Binds the shop rules layout, a ConstraintLayout root with a scrolling rules text and an extended
 * floating action button. bind fails fast with a NullPointerException naming the first missing
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.solravex.R;

/**
 * View binding for fragment_shop_rules.
 */
public final class FragmentShopRulesBinding implements ViewBinding {
    /**
     * Private, reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton actionFab;
    @NonNull
    public final TextView bodyText;

    public FragmentShopRulesBinding(@NonNull ConstraintLayout rootView, @NonNull ExtendedFloatingActionButton actionFab, @NonNull TextView bodyText, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.actionFab = actionFab;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds fragment_shop_rules (ShopRulesFragment).
     */
    @NonNull
    public static FragmentShopRulesBinding bind(@NonNull View view) {
        // Lookups run in the order continueButton, rulesTextView, scrollView, and id tracks the
        // one being tried.
        int id = R.id.continueButton;
        ExtendedFloatingActionButton continueButton = view.findViewById(id);
        if (continueButton != null) {
            id = R.id.rulesTextView;
            TextView rulesTextView = view.findViewById(id);
            if (rulesTextView != null) {
                id = R.id.scrollView;
                ScrollView scrollView = view.findViewById(id);
                if (scrollView != null) {
                    // continueButton becomes actionFab and rulesTextView becomes bodyText;
                    // scrollView must also exist for bind to succeed.
                    return new FragmentShopRulesBinding((ConstraintLayout) view, continueButton, rulesTextView, scrollView);
                }
            }
        }
        // If, for example, rulesTextView is absent, id still holds R.id.rulesTextView here, and
        // its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
