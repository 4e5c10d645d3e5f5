/*
 * Binds the home screen: a DrawerLayout root holding a navigation drawer with a header and body,
 * plus an app bar, toolbar, bottom navigation and fragment host. inflate creates the layout and
 * passes it to bind. bind splits the lookups into three child bindings, DrawerBodyBinding,
 * HeaderBinding and MainBinding, all built from ids under the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.solravex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for activity_home, the navigation drawer.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final DrawerBodyBinding headerBinding;
    @NonNull
    public final HeaderBinding contentBinding;
    @NonNull
    public final DrawerLayout navigationDrawer;
    @NonNull
    public final MainBinding mainBinding;

    public ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerBodyBinding headerBinding, @NonNull HeaderBinding contentBinding, @NonNull DrawerLayout navigationDrawer, @NonNull NavigationView leftDrawer, @NonNull MainBinding mainBinding) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.navigationDrawer = navigationDrawer;
        this.mainBinding = mainBinding;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_home (drawer, app bar, bottom navigation, drawer header and body).
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no LayoutParams are generated for the root from its layout_
        // attributes.
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View root) {
        DrawerLayout drawerLayout = (DrawerLayout) root;
        // The drawerBody view is handed to DrawerBodyBinding.bind, and the result becomes
        // headerBinding.
        DrawerBodyBinding body = DrawerBodyBinding.bind(root.findViewById(R.id.drawerBody));
        // Arguments map by position: for example, headerEmailText goes to bodyText,
        // headerUserNameText to subtitleText and headerNameText to titleText. The explicit casts
        // throw ClassCastException if a view has another type.
        HeaderBinding header = new HeaderBinding((ConstraintLayout) root.findViewById(R.id.drawerHeader),
                (ImageView) root.findViewById(R.id.editProfileImageView), (TextView) root.findViewById(R.id.headerEmailText),
                (TextView) root.findViewById(R.id.headerUserNameText), root.findViewById(R.id.headerLine),
                (TextView) root.findViewById(R.id.headerCategoryText), (CircleImageView) root.findViewById(R.id.headerProfileImage),
                (TextView) root.findViewById(R.id.headerNameText));
        // Again positional: notificationImageView becomes backImage, homeImage becomes logoImage,
        // profileImage becomes avatarImage and unreadTextView becomes subtitleText, while
        // nav_host_fragment fills the FragmentContainerView argument.
        MainBinding main = new MainBinding((ConstraintLayout) root.findViewById(R.id.layoutAppBar),
                (AppBarLayout) root.findViewById(R.id.appBar), (ImageView) root.findViewById(R.id.notificationImageView),
                (FragmentContainerView) root.findViewById(R.id.nav_host_fragment), (BottomNavigationView) root.findViewById(R.id.navView),
                (ImageView) root.findViewById(R.id.homeImage), (CircleImageView) root.findViewById(R.id.profileImage),
                (TextView) root.findViewById(R.id.unreadTextView), (MaterialToolbar) root.findViewById(R.id.topBar),
                (TextView) root.findViewById(R.id.title));
        // drawerLayout is passed twice, once as the root and once as navigationDrawer, so both
        // fields point at the same object.
        return new ActivityHomeBinding(drawerLayout, body, header, drawerLayout, (NavigationView) root.findViewById(R.id.leftDrawer), main);
    }
}
