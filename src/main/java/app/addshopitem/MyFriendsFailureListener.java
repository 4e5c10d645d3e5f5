/*
 * Shared failure handler for reading the current user's friend list; it only logs the exception
 * message under the AddShopItem tag.
 */
package app.addshopitem;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class MyFriendsFailureListener implements OnFailureListener {

    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final MyFriendsFailureListener instance = new MyFriendsFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
        Log.e("AddShopItem", "getMyFriends:Failure:: " + exc.getLocalizedMessage());
    }
}
