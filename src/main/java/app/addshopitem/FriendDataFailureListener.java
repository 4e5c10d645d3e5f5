package app.addshopitem;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import t.v.c.j_2;

/**
 * Shared listener that only logs a failed friend lookup; the rest of the friend list is not
 * requested.
 */
public final class FriendDataFailureListener implements OnFailureListener {

    public static final FriendDataFailureListener instance = new FriendDataFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        j_2.e(exc, "it");
        Log.e("AddShopItem", "getFriendsData: " + exc.getLocalizedMessage());
    }
}
