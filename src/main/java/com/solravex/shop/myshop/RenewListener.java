/*
 * Renews an expired shop ad by cancelling the dialog and writing the current time into the ad's
 * timeStamp field.
 */
package com.solravex.shop.myshop;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.model.ShopModel;

import java.util.HashMap;

public final class RenewListener implements DialogInterface.OnClickListener {
    public final ShopModel $shopModel;
    public RenewListener(ShopModel shopModel) {
        this.$shopModel = shopModel;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        HashMap hashMap = new HashMap();
        // Milliseconds since the epoch from System.currentTimeMillis, boxed as a Long for the
        // update map.
        hashMap.put("timeStamp", Long.valueOf(System.currentTimeMillis()));
        DatabaseReference child = FirebaseDatabase.getInstance().getReference("Shop").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // updateChildren replaces only timeStamp under Shop/<current uid>/<postID>, so the rest of
        // the ad stays as it was.
        child.child(String.valueOf($shopModel.getPostID())).updateChildren(hashMap);
    }
}
