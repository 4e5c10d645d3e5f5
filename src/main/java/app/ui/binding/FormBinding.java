/*
 * Holds typed references to a large form screen under a CoordinatorLayout root: text labels,
 * divider views, icons, a banner ad, an avatar, a progress bar and a RecyclerView. Instances are
 * built only through the constructor, which takes the views as a long positional list and keeps
 * them in public final fields. getRoot returns the root. Because so many arguments share a type,
 * argument order is what ties each view to its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.solravex.ListenerEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding for form layouts.
 */
public final class FormBinding implements ViewBinding {

    /**
     * Private, so the root is read only through getRoot.
     */
    @NonNull private final CoordinatorLayout root;

    @NonNull public final TextView titleText;
    /**
     * topDivider, bottomDivider, lineDivider, borderLine, sideDivider, lightDivider, separatorView
     * and bottomLine are all plain View, so only their position in the argument list tells them
     * apart.
     */
    @NonNull public final View topDivider;
    @NonNull public final TextView subtitleText;
    @NonNull public final View bottomDivider;
    @NonNull public final ImageView imageView;
    /**
     * The AdView shows nothing until loadAd is called on it.
     */
    @NonNull public final AdView adView;
    @NonNull public final ImageView closeIcon;
    /**
     * primaryText and secondaryText are both TextView and sit next to each other in the parameter
     * list, which makes them easy to swap.
     */
    @NonNull public final TextView primaryText;
    @NonNull public final TextView secondaryText;
    @NonNull public final View lineDivider;
    @NonNull public final ImageView backIcon;
    @NonNull public final TextView labelText;
    @NonNull public final View borderLine;
    @NonNull public final View sideDivider;
    @NonNull public final View lightDivider;
    @NonNull public final TextView valueText;
    /**
     * A CircleImageView, which draws its image clipped to a circle.
     */
    @NonNull public final CircleImageView avatar;
    @NonNull public final ProgressBar loadingBar;
    /**
     * A RecyclerView needs a LayoutManager and an adapter before it shows rows, and neither is set
     * here.
     */
    @NonNull public final RecyclerView list;
    @NonNull public final View separatorView;
    @NonNull public final TextView footerText;
    @NonNull public final View bottomLine;

    /**
     * Each parameter's declared type rejects an argument of an unrelated type. Same-type
     * parameters can still be swapped without any error, such as phoneLabel, methodLabel and
     * amountLabel, or the three PowerSpinnerView parameters. Check the order against every call
     * site.
     */
    public FormBinding(
            @NonNull CoordinatorLayout root,
            @NonNull TextView titleText,
            @NonNull EditText emailInput,
            @NonNull View topDivider,
            @NonNull TextView subtitleText,
            @NonNull View bottomDivider,
            @NonNull Button confirmButton,
            @NonNull ImageView imageView,
            @NonNull AdView adView,
            @NonNull ConstraintLayout payoutLayout,
            @NonNull ImageView menuIcon,
            @NonNull ImageView notificationIcon,
            @NonNull ImageView settingsIcon,
            @NonNull CardView card,
            @NonNull ListenerEditText messageInput,
            @NonNull ImageView sendIcon,
            @NonNull RecyclerView imageList,
            @NonNull EditText passwordInput,
            @NonNull RelativeLayout categoryLayout,
            @NonNull ImageView closeIcon,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText,
            @NonNull GifImageView loadingGif,
            @NonNull ImageView editIcon,
            @NonNull View lineDivider,
            @NonNull ImageView shareIcon,
            @NonNull ImageView infoIcon,
            @NonNull TextView infoText,
            @NonNull ImageView arrowIcon,
            @NonNull ImageView backIcon,
            @NonNull TextView labelText,
            @NonNull CoordinatorLayout contentLayout,
            @NonNull TextView phoneLabel,
            @NonNull EditText phoneInput,
            @NonNull View borderLine,
            @NonNull TextView methodLabel,
            @NonNull PowerSpinnerView methodSpinner,
            @NonNull View sideDivider,
            @NonNull TextView amountLabel,
            @NonNull EditText amountInput,
            @NonNull View lightDivider,
            @NonNull TextView roomLabel,
            @NonNull TextView valueText,
            @NonNull CircleImageView avatar,
            @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView list,
            @NonNull TextView descriptionText,
            @NonNull View separatorView,
            @NonNull CardView detailsCard,
            @NonNull ImageView cameraIcon,
            @NonNull PowerSpinnerView categorySpinner,
            @NonNull EditText titleInput,
            @NonNull ConstraintLayout formLayout,
            @NonNull ImageView dropdownIcon,
            @NonNull PowerSpinnerView countrySpinner,
            @NonNull TextView footerText,
            @NonNull View bottomLine) {
        // Fields are assigned from the parameters in order and are all final, so a binding cannot
        // be pointed at other views after construction.
        this.root = root;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
        this.imageView = imageView;
        this.adView = adView;
        this.closeIcon = closeIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.lineDivider = lineDivider;
        this.backIcon = backIcon;
        this.labelText = labelText;
        this.borderLine = borderLine;
        this.sideDivider = sideDivider;
        this.lightDivider = lightDivider;
        this.valueText = valueText;
        this.avatar = avatar;
        this.loadingBar = loadingBar;
        this.list = list;
        this.separatorView = separatorView;
        this.footerText = footerText;
        this.bottomLine = bottomLine;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
