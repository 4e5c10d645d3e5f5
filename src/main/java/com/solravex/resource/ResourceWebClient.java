package com.solravex.resource;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import k.r.a0_2;
import k.r.r_2;

import t.v.c.j_2;

/**
 * Keeps page navigation inside the web view and switches the progress bar through the view
 * lifecycle scope.
 */
public final class ResourceWebClient extends WebViewClient {
    public final ResourceFragment fragment;

    public ResourceWebClient(ResourceFragment $receiver) {
        this.fragment = $receiver;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Skipped when the view is gone, because getViewLifecycleOwner throws then.
        if (this.fragment.getView() != null) {
            a0_2 viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            j_2.d(viewLifecycleOwner, "viewLifecycleOwner");
            r_2.b(viewLifecycleOwner).j(new PageFinishedAction(this, null));
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            // Loads every link in the same web view; a null request loads the text "null" as its
            // URL.
            this.fragment.getBinding().webView.loadUrl(String.valueOf(request == null ? null : request.getUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Skipped when the view is gone, because getViewLifecycleOwner throws then.
        if (this.fragment.getView() != null) {
            a0_2 viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            j_2.d(viewLifecycleOwner, "viewLifecycleOwner");
            r_2.b(viewLifecycleOwner).j(new PageStartedAction(this, null));
        }
        super.onPageStarted(view, url, favicon);
    }
}
