package app.home;

import com.solravex.activity.HomeActivity;

/**
 * Implemented by the activity component so BaseHomeActivity can inject HomeActivity.
 */
public interface ActivityInjector {
    void injectActivity(HomeActivity activity);
}
