/*
 * Holds the resource screen's root, banner ad, progress bar and WebView. Only a constructor builds
 * it, so callers look the views up themselves and pass them in this order.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;

public final class FragmentResourceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AdView adView;
    public final ProgressBar progressBar;
    public final WebView webView;

    public FragmentResourceBinding(ConstraintLayout constraintLayout, AdView adView, ProgressBar progressBar, WebView webView) {
        this.root = constraintLayout;
        this.adView = adView;
        this.progressBar = progressBar;
        this.webView = webView;
    }
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
