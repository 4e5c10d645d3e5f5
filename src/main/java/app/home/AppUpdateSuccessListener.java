package app.home;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.solravex.activity.HomeActivity;

/**
 * Result of the update check: once per process, starts the flexible update flow (request code
 * 1000, answered in HomeActivity.onActivityResult) when an update is available.
 */
public class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final HomeActivity activity;

    public AppUpdateSuccessListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (HomeActivity.Companion.getUpdateChecked()) {
            return;
        }
        HomeActivity.Companion.setUpdateChecked(true);
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 1000);
        }
    }
}
