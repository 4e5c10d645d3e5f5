package app.home;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.navigation.NavController;

import com.solravex.R;
import com.solravex.activity.HomeActivity;
import com.solravex.model.UserModel;

/**
 * Home-screen clicks that open a destination of the graph: the notification list, the signed-in
 * user's profile editor and the user's shop.
 */
public enum HomeClickListeners implements View.OnClickListener {
    NOTIFICATION,
    EDIT_PROFILE,
    SHOP;

    @Override
    public void onClick(View view) {
        NavController navController = HomeActivity.navController;
        if (navController == null) {
            return;
        }
        HomeActivity activity = findActivity(view.getContext());
        switch (this) {
            case NOTIFICATION:
                navController.navigate(R.id.notificationFragment);
                break;
            case EDIT_PROFILE: {
                UserModel user = activity != null ? activity.getHomeViewModel().getCurrentUser().getValue() : null;
                if (user == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                navController.navigate(R.id.editProfileFragment, bundle);
                break;
            }
            case SHOP:
                navController.navigate(R.id.myShopFragment);
                break;
        }
        if (activity != null) {
            activity.getBinding().navigationDrawer.closeDrawer(GravityCompat.START);
        }
    }

    private static HomeActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof HomeActivity) {
                return (HomeActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
