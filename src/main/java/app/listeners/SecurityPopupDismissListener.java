/*
 * Dismisses the shop safety-tips group. Each tap adds one to the "securityPopUp" count in the
 * fragment's preferences, which starts from 0, so the first tap stores 1. Then the group is
 * hidden.
 */
package app.listeners;

import android.view.View;

public class SecurityPopupDismissListener implements View.OnClickListener {
    public final ShopFragment2 shopFragment;

    @Override
    public void onClick(View v) {
        int show = shopFragment.prefs.getInt("securityPopUp", 0) + 1;
        shopFragment.prefs.edit().putInt("securityPopUp", show).apply();

        shopFragment.safetyTipsGroup.setVisibility(View.GONE);
    }

    public SecurityPopupDismissListener(ShopFragment2 shopFragment) {
        this.shopFragment = shopFragment;
    }
}
