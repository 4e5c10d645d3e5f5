// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory (Play Core in-app updates): a plain
// stand-in, not a rebuild. There is no Play Store on this machine, so the manager it makes never offers an update.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getPackageName());
    }
}
