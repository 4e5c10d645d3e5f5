package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import b.g.e0.k_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solravex.ShopDetailActivity;
import com.solravex.ShopModel;

public class ShopVisitClickListener implements View.OnClickListener {
    public final ShopFragment2.ShopItemBinder holder;
    public final ShopModel shopModel;

    public ShopVisitClickListener(ShopFragment2.ShopItemBinder itemBinder, ShopModel sModel) {
        this.holder = itemBinder;
        this.shopModel = sModel;
    }

    @Override
    public void onClick(View v) {

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(holder.shopFragment.getActivity());
        Bundle bundle = new Bundle();
        // The name is logged as ITEM_ID and the email as ITEM_NAME. The same event is sent to
        // Firebase Analytics and through k_2.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,HomeFragment2.currentUser.getName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,HomeFragment2.currentUser.getEmail());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"text");
        firebaseAnalytics.logEvent("visit_shop",bundle);
        k_2.b(holder.shopFragment.getActivity()).a_4.e("visit_shop",bundle);

        // The chosen shop goes through a static field, not an Intent extra, so it must be set
        // before the detail activity starts.
        ShopFragment2.shopModel = shopModel;
        holder.shopFragment.startActivity(new Intent(holder.shopFragment.getActivity(), ShopDetailActivity.class));
    }
}
