/*
 * Holds the home screen's app bar area and bottom navigation: a ConstraintLayout root, an
 * AppBarLayout, a MaterialToolbar, images, an avatar and two texts. ActivityHomeBinding.bind
 * builds it from ids under the home root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for main screens.
 */
public final class MainBinding implements ViewBinding {
    /**
     * Private; use getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView titleText;

    /**
     * As called from ActivityHomeBinding, notificationImageView becomes backImage, homeImage
     * becomes logoImage, unreadTextView becomes subtitleText and title becomes titleText. Swapping
     * the two ImageView or the two TextView arguments would still compile.
     */
    public MainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView backImage, @NonNull FragmentContainerView fragmentContainer, @NonNull BottomNavigationView bottomNav, @NonNull ImageView logoImage, @NonNull CircleImageView avatarImage, @NonNull TextView subtitleText, @NonNull MaterialToolbar toolbar, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backImage = backImage;
        this.bottomNav = bottomNav;
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
