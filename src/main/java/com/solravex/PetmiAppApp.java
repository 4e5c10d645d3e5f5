/*
 * At startup, registers itself for the whole process lifecycle so that every move to foreground or
 * background calls updateOnlineStatus with true or false. That method reads the signed-in user's
 * node under Users once and hands the snapshot to a PresenceListener, which does the writing.
 * Startup also checks the SDK key, builds a Mailchimp configuration from it, stores it in a field
 * and initializes the SDK with it.
 */
package com.solravex;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.listeners.InjectedApplication;
import com.mailchimp.sdk.core.MailchimpSdkConfiguration;
import com.mailchimp.sdk.main.Mailchimp;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.text.StringsKt;

public final class PetmiAppApp extends InjectedApplication implements LifecycleObserver {
    public static final int defaultValue = 0;
    public MailchimpSdkConfiguration configuration;
    public final String sdkKey = "YOUR_SDK_KEY-us15";


    /**
     * Fires for the app process as a whole, when no activity is visible any more, not for each
     * single activity.
     */
    @OnLifecycleEvent(
            Lifecycle.Event.ON_STOP
    )
    private final void onAppBackgrounded() {
        Log.e("MyApp", "App in background");
        updateOnlineStatus(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void onAppForegrounded() {
        Log.e("MyApp", "App in foreground");
        updateOnlineStatus(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Without this registration neither annotated handler is ever called.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        Context applicationContext = getApplicationContext();
        String sdkKey = this.sdkKey;
        Context appContext = applicationContext.getApplicationContext();
        // The SDK key must consist of exactly two dash-separated parts.
        if (StringsKt.split(sdkKey, new String[]{"-"}, false, 0).size() != 2) {
            // Thrown from onCreate, this aborts application startup before Mailchimp is
            // initialized.
            throw new IllegalArgumentException("The provided SDK key is invalid. It should contain 1 dash.");
        }

        // The builder splits the key into the two halves around the dash.
        MailchimpSdkConfiguration configuration = new MailchimpSdkConfiguration.Builder(appContext, sdkKey).build();
        this.configuration = configuration;

        Mailchimp.initialize(configuration);
    }


    public final void updateOnlineStatus(boolean online) {

        // With no signed-in user nothing is read or written, so presence is only tracked after
        // login.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            DatabaseReference query = FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
            // Only a one-time read happens here; the status write comes later in the listener's
            // callback.
            query.addListenerForSingleValueEvent(new PresenceListener(online));
        }
    }
}
