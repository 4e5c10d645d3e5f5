/*
 * Connects the fragment's web view callbacks to the fragment's UI. Page start and finish launch
 * PageStartedAction and PageFinishedAction in the view lifecycle scope, and those actions show and
 * hide the progress bar. Link navigation is loaded into the fragment's own web view.
 */
package com.solravex.resource;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceWebClient extends WebViewClient {
    public final ResourceFragment fragment;

    public ResourceWebClient(ResourceFragment $receiver) {
        this.fragment = $receiver;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Callbacks can arrive after the view is gone; getViewLifecycleOwner throws in that state,
        // so the launch is skipped.
        if (this.fragment.getView() != null) {
            LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            // launchWhenStarted holds the action until the view lifecycle is at least STARTED, and
            // it is cancelled with that lifecycle.
            LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new PageFinishedAction(this, null));
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            // The requested URL is loaded into the binding's web view; a null request loads the
            // text "null". Any exception is printed and swallowed, and the default result is
            // returned.
            this.fragment.getBinding().webView.loadUrl(String.valueOf(request == null ? null : request.getUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.fragment.getView() != null) {
            LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            // Started the same way as the finish action, so the two only touch the progress bar
            // while the view exists.
            LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new PageStartedAction(this, null));
        }
        super.onPageStarted(view, url, favicon);
    }
}
