package app.home;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.solravex.R;
import com.solravex.activity.HomeActivity;

/**
 * Sets the app bar for each destination: the bottom-navigation tabs get the drawer title bar, the
 * full-screen image hides the bar, every other screen gets a title bar with a back arrow.
 */
public class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final HomeActivity activity;

    public DestinationChangedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int id = destination.getId();
        String title = destination.getLabel() != null ? destination.getLabel().toString() : "";
        if (id == R.id.postImageFragment) {
            HomeActivity.Companion.hideAppBar(activity);
        } else if (id == R.id.navigation_home || id == R.id.searchFragment || id == R.id.inboxFragment
                || id == R.id.shopFragment || id == R.id.resourceFragment) {
            HomeActivity.Companion.showDrawerTitleBar(activity, title);
        } else {
            HomeActivity.Companion.showBackTitleBar(activity, title);
        }
    }
}
