package app.shop;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import t.v.c.j_2;

public final class LogFailureListener implements OnFailureListener {
    public static final LogFailureListener INSTANCE = new LogFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        j_2.e(it, "it");
        // Logs only the message; the failure does not move the notification chain forward.
        Log.e("ShopFragment", "notifyShopItemUser: " + it.getLocalizedMessage());
    }
}
