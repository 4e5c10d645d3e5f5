/*
 * Success callback for one user lookup in a chain that walks fragment.userIds in order. When the
 * user record exists and has a non-empty FCM token, it sends that user a push notification saying
 * a shop item has expired. It then starts the lookup for the next index.
 */
package app.shop;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.solravex.model.UserModel;
import com.solravex.shop.ShopFragment;

import app.utils.ExtensionsKt;

public final class ExpiredItemNotifier<TResult> implements OnSuccessListener {
    public final ShopFragment fragment;
    public final int position;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        DataSnapshot dataSnapshot = (DataSnapshot) result;
        if (dataSnapshot.exists()) {
            UserModel userModel = dataSnapshot.getValue(UserModel.class);
            if (userModel != null && userModel.getFcmToken().length() > 0) {
                ExtensionsKt.sendFcmNotification(userModel.getFcmToken(), "Petmi", "Your shop item has been expired! Please renew it", userModel.getOsType());
            }
        }
        int i = this.position;
        // The chain goes on even when this snapshot was missing. With three ids, position 2 checks
        // 3 < 3, which is false, so the chain ends.
        if (i + 1 < this.fragment.userIds.size()) {
            ShopFragment.loadUser(this.fragment, i + 1);
        }
    }

    public ExpiredItemNotifier(ShopFragment shopFragment, int i) {
        this.fragment = shopFragment;
        this.position = i;
    }
}
