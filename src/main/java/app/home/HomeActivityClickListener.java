/*
 * Routes clicks from home-screen views by the integer action set at construction, with host cast
 * to the HomeActivity that owns the navigation drawer. Actions 0, 5, 6 and 7 navigate through the
 * static HomeActivity.navController. Actions 2 and 3 open a web page in a custom tab, 4 sends a
 * plain-text share intent, and 1 subscribes to the first chat id from the view model's repository.
 * Every action but 1 then closes the start drawer, and any action outside 0 to 7 throws.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.navigation.NavController;

import app.home.data.ChatIdFlow;
import app.utils.ExtensionsKt;

import com.solravex.R;
import com.solravex.activity.HomeActivity;
import com.solravex.home.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;

/**
 * Click handler shared by several views of the home screen; {@code action} selects which click is handled.
 */
public final class HomeActivityClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 to 7 are handled, and any other value makes every click
     * throw.
     */
    public final int action;
    /**
     * Typed as Object and cast to HomeActivity inside each branch, so a host of another type fails
     * with ClassCastException on the first click, not at construction.
     */
    public final Object host;

    public HomeActivityClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The controller is a static field on HomeActivity and may be unset; checkNotNull
                // makes a missing controller throw here instead of at a later call.
                NavController navController = HomeActivity.navController;
                Intrinsics.checkNotNull(navController);
                navController.navigate(R.id.friendsFragment, null, null);
                ((HomeActivity) this.host).getBinding().navigationDrawer.closeDrawer(GravityCompat.START);
                return;
            }
            case 1:
                // This branch does not close the drawer. The view model supplies both the
                // repository whose chat reference is watched and the coroutine scope the LiveData
                // runs in; with the 5000 ms timeout, the upstream flow stays collected for five
                // seconds after the activity stops observing.
                HomeViewModel homeViewModel = ((HomeActivity) this.host).getHomeViewModel();
                // Only the first chat id is taken, so the Chat node is read once and later chat
                // changes do not open the chat again; the activity is the lifecycle owner.
                FlowLiveDataConversions.asLiveData(FlowKt.take(new ChatIdFlow(ExtensionsKt.observeValue(homeViewModel.repository.chatReference), homeViewModel.repository), 1), homeViewModel.scope, 5000L).observe((HomeActivity) this.host, ChatNavigationObserver.INSTANCE);
                return;
            case 2:
                // openCustomTab is a static helper that takes the activity as its first argument;
                // this case and case 3 differ only in the page they open.
                HomeActivity.openCustomTab((HomeActivity) this.host, "https://www.companion-app.example/about/");
                ((HomeActivity) this.host).getBinding().navigationDrawer.closeDrawer(GravityCompat.START);
                return;
            case 3:
                HomeActivity.openCustomTab((HomeActivity) this.host, "https://www.companion-app.example/privacy-policy");
                ((HomeActivity) this.host).getBinding().navigationDrawer.closeDrawer(GravityCompat.START);
                return;
            case 4:
                // Implicit ACTION_SEND intent with a text/plain body, started straight from the
                // activity without being wrapped in Intent.createChooser.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "Please download Pawmates to connect with *Pet Lovers*\n\nhttps://play.google.com/store/apps/details?id=com.example.pawmates");
                intent.setType("text/plain");
                ((HomeActivity) this.host).startActivity(intent);
                ((HomeActivity) this.host).getBinding().navigationDrawer.closeDrawer(GravityCompat.START);
                return;
            case 5: {
                NavController navController = HomeActivity.navController;
                Intrinsics.checkNotNull(navController);
                // Actions 5 and 6 lead to the same profile destination and both close the drawer
                // afterwards.
                navController.navigate(R.id.profileFragment, null, null);
                ((HomeActivity) this.host).getBinding().navigationDrawer.closeDrawer(GravityCompat.START);
                return;
            }
            case 6: {
                NavController navController = HomeActivity.navController;
                Intrinsics.checkNotNull(navController);
                navController.navigate(R.id.profileFragment, null, null);
                ((HomeActivity) this.host).getBinding().navigationDrawer.closeDrawer(GravityCompat.START);
                return;
            }
            case 7: {
                NavController navController = HomeActivity.navController;
                Intrinsics.checkNotNull(navController);
                // Same pattern as cases 0 and 5: check the static controller, navigate, then close
                // the drawer.
                navController.navigate(R.id.bookmarkedFragment, null, null);
                ((HomeActivity) this.host).getBinding().navigationDrawer.closeDrawer(GravityCompat.START);
                return;
            }
            default:
                // throw null raises a NullPointerException, which is the only outcome for an
                // unknown action code.
                throw null;
        }
    }
}
