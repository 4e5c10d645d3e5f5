/*
 * Turns a fragment's root view into an ActivityNotificationsBinding. It looks up the banner ad,
 * the progress bar and the recycler view by id, in that order, and fails on the first one that is
 * absent. INSTANCE is the single object passed as the binder function.
 */
package com.solravex.notification;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityNotificationsBinding;

import com.google.android.gms.ads.AdView;
import com.solravex.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NotificationsBinder
extends FunctionReferenceImpl
implements Function1 {
    public static final NotificationsBinder INSTANCE = new NotificationsBinder();

    public NotificationsBinder() {
        // Arity 1, with the name and signature of the bind function this object references.
        super(1, ActivityNotificationsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/solravex/pets/databinding/ActivityNotificationsBinding;", 0);
    }

    public Object invoke(Object o) {
        View view = (View) o;
        // missingId always holds the id currently being looked up, so the error names the first
        // view not found. For example, if the ad view is found and the progress bar is not, the
        // message names progress_bar.
        int missingId = R.id.bannerAdView;
        AdView adView = (AdView) view.findViewById(R.id.bannerAdView);
        if (adView != null) {
            missingId = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            if (progressBar != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    // The root view is cast to ConstraintLayout; any other root type throws
                    // ClassCastException.
                    return new ActivityNotificationsBinding((ConstraintLayout) view, adView, progressBar, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
