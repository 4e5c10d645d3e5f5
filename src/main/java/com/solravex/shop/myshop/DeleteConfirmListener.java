/*
 * Soft-deletes a shop ad once the user confirms: it cancels the dialog, then flags the ad's record
 * as deleted rather than removing it.
 */
package com.solravex.shop.myshop;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.model.ShopModel;

import java.util.HashMap;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ShopModel $shopModel;
    public DeleteConfirmListener(ShopModel shopModel) {
        this.$shopModel = shopModel;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        HashMap hashMap = new HashMap();
        hashMap.put("deleted", Boolean.TRUE);
        // The path is Shop/<current uid>/<postID>, so a signed-in user is required.
        DatabaseReference child = FirebaseDatabase.getInstance().getReference("Shop").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // updateChildren writes only the deleted key, leaving the ad's other fields intact.
        child.child(String.valueOf($shopModel.getPostID())).updateChildren(hashMap);
    }
}
