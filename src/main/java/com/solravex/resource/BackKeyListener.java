package com.solravex.resource;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.solravex.R;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the back key into web history navigation while the web view has history to go back to.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final ResourceFragment fragment;

    public BackKeyListener(ResourceFragment $receiver) {
        this.fragment = $receiver;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK and action 1 is ACTION_UP, so each press is handled once, on release.
        if (keyCode == 4) {
            Intrinsics.checkNotNullExpressionValue(event, "event");
            WebView webView = (WebView) this.fragment.findCachedViewById(R.id.webView);
            if (webView.canGoBack()) {
                if (event.getAction() == 1) {
                    LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                    LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new GoBackAction(this, null));
                }
                return true;
            }
        }
        // Only back with history is consumed; everything else passes on to the screen and the web view.
        return false;
    }
}
