/*
 * Shared failure handler for loading one friend's user record; it only logs the exception message
 * under the AddShopItem tag.
 */
package app.addshopitem;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class FriendDataFailureListener implements OnFailureListener {

    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final FriendDataFailureListener instance = new FriendDataFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
        Log.e("AddShopItem", "getFriendsData: " + exc.getLocalizedMessage());
    }
}
