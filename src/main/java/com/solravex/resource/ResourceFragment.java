/*
 * A screen that shows a web page above a banner ad. When the view is created, it logs an analytics
 * event once for the current user, loads the ad and hides it if loading fails, loads the page, and
 * installs a web client that toggles the progress bar. It also installs a key listener that routes
 * back presses into web history. Views come from a binding delegate and, for the helper classes,
 * from findCachedViewById. The cache lives only as long as one view and is cleared in
 * onDestroyView.
 */
package com.solravex.resource;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.FragmentResourceBinding;

import app.utils.ExtensionsKt;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solravex.R;
import com.solravex.home.HomeViewModel;
import com.solravex.model.UserModel;
import com.solravex.utils.FragmentViewBindingProperty;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class ResourceFragment extends Fragment {
    /**
     * The property reference passed to the delegate's getValue, identifying the binding property.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(ResourceFragment.class, "binding", "getBinding()Lcom/solravex/pets/databinding/FragmentResourceBinding;", 0)};
    /**
     * The delegate builds the binding from the fragment's view with BindingFactory.INSTANCE.
     */
    public final FragmentViewBindingProperty binding$delegate = ExtensionsKt.viewBinding(this, BindingFactory.INSTANCE);
    /**
     * Maps view ids to found views for findCachedViewById; it is created lazily on the first
     * lookup.
     */
    public HashMap _$_findViewCache;

    public final FragmentResourceBinding getBinding() {
        return (FragmentResourceBinding) this.binding$delegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Returns the cached view, or finds it under getView and caches it. It returns null when the
     * fragment has no view. A null find result is stored too, but get then returns null, so the
     * next call searches again.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public ResourceFragment() {
        // Passing the layout id lets the default onCreateView inflate fragment_resource.
        super(R.layout.fragment_resource);
    }

    @Override
    public void onDestroyView() {
        // The ad is destroyed while the binding is still reachable, before super tears the view
        // down.
        getBinding().adView.destroy();
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            // Clearing the cache stops a recreated view from receiving views that belonged to the
            // destroyed one.
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentResourceBinding adWebViewBinding = getBinding();
        Intrinsics.checkNotNullExpressionValue(adWebViewBinding, "binding");
        ViewGroup viewGroup = adWebViewBinding.root;
        Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.root");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(viewGroup.getContext());
        Intrinsics.checkNotNullExpressionValue(mFirebaseAnalytics, "FirebaseAnalytics.getIns\u2026nce(binding.root.context)");
        // One bundle is filled inside the observer and sent to both Firebase Analytics and App
        // Events.
        Bundle bundle = new Bundle();
        // The current user is the one the shell (HomeActivity's HomeViewModel) loads; the event is
        // logged once, when that user arrives.
        LiveData<UserModel> currentUser = new ViewModelProvider(requireActivity()).get(HomeViewModel.class).getCurrentUser();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed.
        currentUser.observe(getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
        // The observer removes itself before doing any work, so later user updates do not reach
        // it.
        currentUser.removeObserver(this);
        Intrinsics.checkNotNullExpressionValue(userModel, "com.solravex.HomeFragment.myUserModel");
        // item_id, item_name and content_type are standard Firebase Analytics parameter names;
        // "resource" is an extra key.
        bundle.putString("item_id", userModel.getUserID());
        bundle.putString("item_name", userModel.getName());
        bundle.putString("resource", "Resource");
        bundle.putString("content_type", "text");
        mFirebaseAnalytics.logEvent("resource", bundle);
        FragmentResourceBinding binding = getBinding();
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        ViewGroup root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The same event name and bundle are sent to the App Events logger.
        AppEventsLogger.newLogger(root.getContext()).logEvent("resource", bundle);
            }
        });
        // A default request is sent, then the listener is attached; its only action is on failure.
        AdRequest adRequest = new AdRequest.Builder().build();
        getBinding().adView.loadAd(adRequest);
        BaseAdView adView = getBinding().adView;
        Intrinsics.checkNotNullExpressionValue(adView, "binding.bannerAdView");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                View bannerAdView = ResourceFragment.this.getBinding().adView;
                Intrinsics.checkNotNullExpressionValue(bannerAdView, "binding.bannerAdView");
                // A banner that fails to load is hidden, so it leaves no empty space.
                bannerAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        getBinding().webView.loadUrl("https://www.companysite.example/resources");
        WebView webView = getBinding().webView;
        Intrinsics.checkNotNullExpressionValue(webView, "binding.webView");
        // The client shows the progress bar while a page loads and hides it when loading finishes.
        webView.setWebViewClient(new ResourceWebClient(this));
        // The key listener consumes back while the page has history, so back goes back in the web view first.
        getBinding().webView.setOnKeyListener(new BackKeyListener(this));
    }
}
