/*
 * Holds the notifications screen's banner ad, progress bar and RecyclerView under a
 * ConstraintLayout root, all set only through the constructor.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;

/**
 * View binding for activity_notifications.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
    /**
     * Private, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The AdView shows nothing until loadAd is called on it.
     */
    @NonNull
    public final AdView adView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView listView;

    /**
     * The argument order matches the field order, and all four arguments are stored as given.
     */
    public ActivityNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView, @NonNull ProgressBar progressBar, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.adView = adView;
        this.progressBar = progressBar;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
