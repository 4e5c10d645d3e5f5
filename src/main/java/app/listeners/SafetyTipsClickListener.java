/*
 * Handles a tap on ShopFragment2's safety tips prompt: it counts the tap in shared preferences and
 * hides the tips group. It then opens the safety tips page through any app that handles VIEW
 * intents.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class SafetyTipsClickListener implements View.OnClickListener {

    public final ShopFragment2 activity;

    public SafetyTipsClickListener(ShopFragment2 shopFragment2) {
        this.activity = shopFragment2;

    }


    @Override
    public void onClick(View view) {
        // Adds one to "securityPopUp", starting from 0 when the key is absent; apply saves the
        // change in the background.
        activity.prefs.edit().putInt("securityPopUp", activity.prefs.getInt("securityPopUp", 0) + 1).apply();
        activity.safetyTipsGroup.setVisibility(View.GONE);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://www.animalsocial.example/safety-tips"));
        activity.startActivity(intent);
    }
}
