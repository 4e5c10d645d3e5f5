package app.home;

import android.view.View;

import com.solravex.activity.HomeActivity;

/**
 * RESTART on the update snackbar: installs the downloaded update.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public RefreshClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appUpdateManager.completeUpdate();
    }
}
