package com.solravex.resource;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.solravex.R;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the back key into web history navigation while keeping the key from the rest of the app.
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
            if (event.getAction() == 1) {
                WebView webView = (WebView) this.fragment.findCachedViewById(R.id.webView);
                if (webView.canGoBack()) {
                    LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                    LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new GoBackAction(this, null));
                }
            }
        }
        // Always true, so back never leaves this screen, even when there is no history.
        return true;
    }
}
