/*
 * Handles a shop visit. It logs a "visit_shop" event with the current user's details to Firebase
 * Analytics and to AppEventsLogger. It then leaves the chosen shop in the static
 * ShopFragment2.shopModel and starts ShopDetailActivity.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.appevents.AppEventsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solravex.ShopDetailActivity;
import com.solravex.ShopModel;

public class ShopVisitClickListener implements View.OnClickListener {
    public final ShopItemBinder holder;
    public final ShopModel shopModel;

    public ShopVisitClickListener(ShopItemBinder itemBinder, ShopModel sModel) {
        this.holder = itemBinder;
        this.shopModel = sModel;
    }

    @Override
    public void onClick(View v) {

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(holder.fragment.getActivity());
        Bundle bundle = new Bundle();
        // The name is logged as ITEM_ID and the email as ITEM_NAME. The same event is sent to
        // Firebase Analytics and through AppEventsLogger.
        if (HomeFragment2.currentUser != null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,HomeFragment2.currentUser.getName());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,HomeFragment2.currentUser.getEmail());
        }
        // When no current user is loaded, the event carries only this content type.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"text");
        firebaseAnalytics.logEvent("visit_shop",bundle);
        AppEventsLogger.newLogger(holder.fragment.getActivity()).logEvent("visit_shop",bundle);

        // The intent below has no extras. The chosen shop is passed only through this static
        // field, which is set before the activity starts.
        ShopFragment2.shopModel = shopModel;
        holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), ShopDetailActivity.class));
    }
}
