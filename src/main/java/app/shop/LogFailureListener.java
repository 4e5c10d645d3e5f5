/*
 * A shared failure callback: it logs the exception's localized message under the ShopFragment tag,
 * with a notifyShopItemUser prefix. One INSTANCE serves every task it is attached to.
 */
package app.shop;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class LogFailureListener implements OnFailureListener {
    public static final LogFailureListener INSTANCE = new LogFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Log.e("ShopFragment", "notifyShopItemUser: " + it.getLocalizedMessage());
    }
}
