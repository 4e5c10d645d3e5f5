/*
 * A Kotlin function-reference object that binds a fragment_resource view to a
 * FragmentResourceBinding. ResourceFragment passes the shared INSTANCE to viewBinding, which calls
 * invoke with the fragment's root view.
 */
package com.solravex.resource;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.FragmentResourceBinding;

import com.google.android.gms.ads.AdView;
import com.solravex.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final BindingFactory INSTANCE = new BindingFactory();

    public BindingFactory() {
        // Arity 1, owner class, name and JVM signature describe FragmentResourceBinding.bind for
        // Kotlin reflection.
        super(1, FragmentResourceBinding.class, "bind", "bind(Landroid/view/View;)Lcom/solravex/pets/databinding/FragmentResourceBinding;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "p1");
        // As in the rate sheet, id tracks the current lookup, so the exception names the first of
        // bannerAdView, progress_bar and webView that is missing.
        int id = R.id.bannerAdView;
        AdView adView = (AdView) view.findViewById(R.id.bannerAdView);
        if (adView != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.webView;
                WebView webView = (WebView) view.findViewById(R.id.webView);
                if (webView != null) {
                    // The root is cast to ConstraintLayout, so a layout with any other root fails
                    // here.
                    return new FragmentResourceBinding((ConstraintLayout) view, adView, progressBar, webView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
