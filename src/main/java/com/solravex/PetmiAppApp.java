package com.solravex;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.listeners.InjectedApplication;
import b.p.a.c.a;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import t.a0.e;

public final class PetmiAppApp extends InjectedApplication implements LifecycleObserver {
    public static final int defaultValue = 0;
    public a configuration;
    public final String sdkKey = "YOUR_SDK_KEY-us15";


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

        ProcessLifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
        // Registering with the process lifecycle makes the start and stop handlers fire for the
        // whole app, not for single activities.
        processLifecycleOwner.getLifecycle().addObserver(this);

        Context applicationContext = getApplicationContext();
        String sdkKey = this.sdkKey;
        Context appContext = applicationContext.getApplicationContext();
        // The SDK key must consist of exactly two dash-separated parts.
        List parts = e.x(sdkKey, new String[]{"-"}, false, 0, 6);
        if (parts.size() != 2) {
            // Keys with no dash or with more than one dash are rejected here, before any
            // configuration is built.
            throw new IllegalArgumentException("The provided SDK key is invalid. It should contain 1 dash.");
        }

        // The first part of the split key becomes the first argument and the last part the second;
        // with exactly two parts these are the two halves around the dash.
        a configuration = new a((String) t.r.e.i(parts), (String) t.r.e.n(parts), appContext, false, true, null);
        this.configuration = configuration;

        // The shared instance is created only once, so later calls to onCreate keep the first
        // configuration.
        if (b.p.a.d.a.a_4 == null) {
            b.p.a.d.a.a_4 = new b.p.a.d.a(new b.p.a.d.b.a(configuration));
            Object[] args =  new Object[0];
            e0.a.a.d.a("SDK initialized", args);
        }
    }


    public final void updateOnlineStatus(boolean online) {

        // Without a signed-in user there is no node to write under, so presence is left untouched.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
            DatabaseReference databaseReferenceUsers = firebaseDatabase.getReference("Users");
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            FirebaseUser user = firebaseAuth.getCurrentUser();
            String currentUserId = user.getUid();
            DatabaseReference query = databaseReferenceUsers.child(currentUserId);
            PresenceListener presenceListener = new PresenceListener(online);
            // A one-time read is used, so each foreground or background change triggers a single
            // check and write.
            query.addListenerForSingleValueEvent(presenceListener);
        }
    }
}
