package com.solravex.resource;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.AdWebViewBinding;

import com.google.android.gms.ads.AdView;
import com.solravex.R;

import t.v.b.l_2;
import t.v.c.i;
import t.v.c.j_2;

/**
 * Binds the resource layout, throwing with the name of the first missing view.
 */
public final class BindingFactory extends i implements l_2 {
    public static final BindingFactory INSTANCE = new BindingFactory();

    public BindingFactory() {
        super(1, AdWebViewBinding.class, "bind", "bind(Landroid/view/View;)Lcom/solravex/pets/databinding/FragmentResourceBinding;", 0);
    }

    @Override
    public Object h(Object obj) {
        View view = (View) obj;
        j_2.e(view, "p1");
        // id is updated before each lookup so the error below names the view that failed.
        int id = R.id.bannerAdView;
        AdView adView = (AdView) view.findViewById(R.id.bannerAdView);
        if (adView != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.webView;
                WebView webView = (WebView) view.findViewById(R.id.webView);
                if (webView != null) {
                    return new AdWebViewBinding((ConstraintLayout) view, adView, progressBar, webView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
