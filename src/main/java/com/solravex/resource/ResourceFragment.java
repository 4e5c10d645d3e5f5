package com.solravex.resource;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.main.HomeFragment;
import app.ui.binding.AdWebViewBinding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solravex.R;
import com.solravex.UserModel;
import com.solravex.utils.FragmentViewBindingProperty;

import java.util.HashMap;

import t.v.c.j_2;
import t.v.c.n_2;
import t.y.f;

/**
 * Shows a web page with a banner ad, logging an analytics event each time its view is created.
 */
public final class ResourceFragment extends Fragment {
    public static final f[] delegatedProperties = {new n_2(ResourceFragment.class, "binding", "getBinding()Lcom/solravex/pets/databinding/FragmentResourceBinding;", 0)};
    public final FragmentViewBindingProperty binding$delegate = b.s.a.j_2.m(this, BindingFactory.INSTANCE);
    public HashMap _$_findViewCache;

    public final AdWebViewBinding getBinding() {
        return (AdWebViewBinding) this.binding$delegate.a(this, delegatedProperties[0]);
    }

    /**
     * Lookups are cached per id until onDestroyView; a miss with no view returns null and caches
     * nothing.
     */
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null result from findViewById is also cached, so later calls try again.
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public ResourceFragment() {
        super(R.layout.fragment_resource);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        j_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AdWebViewBinding adWebViewBinding = getBinding();
        j_2.d(adWebViewBinding, "binding");
        ViewGroup viewGroup = adWebViewBinding.root;
        j_2.d(viewGroup, "binding.root");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(viewGroup.getContext());
        j_2.d(mFirebaseAnalytics, "FirebaseAnalytics.getIns\u2026nce(binding.root.context)");
        Bundle bundle = new Bundle();
        // HomeFragment.myUserModel must already be set, or the null check throws.
        UserModel userModel = HomeFragment.myUserModel;
        j_2.d(userModel, "com.solravex.HomeFragment.myUserModel");
        bundle.putString("item_id", userModel.getUserID());
        UserModel userModel2 = HomeFragment.myUserModel;
        j_2.d(userModel2, "com.solravex.HomeFragment.myUserModel");
        bundle.putString("item_name", userModel2.getName());
        bundle.putString("resource", "Resource");
        bundle.putString("content_type", "text");
        mFirebaseAnalytics.logEvent("resource", bundle);
        AdWebViewBinding adWebViewBinding2 = getBinding();
        j_2.d(adWebViewBinding2, "binding");
        ViewGroup viewGroup2 = adWebViewBinding2.root;
        j_2.d(viewGroup2, "binding.root");
        // The same bundle goes to a second analytics logger under the same event name.
        b.g.e0.k_2.b(viewGroup2.getContext()).a_4.e("resource", bundle);
        AdRequest adRequest = new AdRequest.Builder().build();
        getBinding().adView.loadAd(adRequest);
        BaseAdView adView = getBinding().adView;
        j_2.d(adView, "binding.bannerAdView");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                j_2.e(adError, "adError");
                View bannerAdView = ResourceFragment.this.getBinding().adView;
                j_2.d(bannerAdView, "binding.bannerAdView");
                // On a failed load the banner is hidden (GONE), so the page takes its space.
                bannerAdView.setVisibility(8);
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
        j_2.d(webView, "binding.webView");
        // The client shows the progress bar only while the fragment's view exists.
        webView.setWebViewClient(new ResourceWebClient(this));
        // The key listener consumes every key, so this web view handles back itself.
        getBinding().webView.setOnKeyListener(new BackKeyListener(this));
    }
}
