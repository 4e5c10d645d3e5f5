// Stands in for com.facebook.appevents.AppEventsLogger (Facebook SDK; plain stand-in, not rebuilt). The served
// facebook-core 12.1.0 throws "The SDK has not been initialized" here (no Facebook app id, no FacebookInitProvider),
// so it is not used. The real logger uploads events to Facebook; here the events logged in this process are kept
// in memory, in order, shared by all loggers.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {
    private static final List<Pair<String, Bundle>> events = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        synchronized (events) {
            events.add(Pair.create(eventName, parameters == null ? new Bundle() : new Bundle(parameters)));
        }
    }

    /** The events logged so far (name, parameters), oldest first. */
    public static List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
