/*
 * Turns a friend-list snapshot into ids in fragment.uploadedImageNames and then starts the chained
 * loading of user records at index 0. Only children whose value reads "Friends" have their key
 * kept. For example, children {a: "Friends", b: "Blocked"} give [a], and then index 0 is loaded.
 */
package app.addshopitem;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.solravex.shop.addshopitem.AddShopItemFragment;

import app.util.helpers.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class MyFriendsSuccessListener<TResult> implements OnSuccessListener {

    public final AddShopItemFragment fragment;

    public MyFriendsSuccessListener(AddShopItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        DataSnapshot dataSnapshot = (DataSnapshot) obj;
        Intrinsics.checkNotNullExpressionValue(dataSnapshot, "it");
        Log.e("AddShopItem", "getMyFriends: " + dataSnapshot.getChildrenCount());
        // Both lists are cleared first, so a repeated load replaces earlier results instead of
        // appending duplicates.
        fragment.uploadedImageNames.clear();
        fragment.users.clear();
        for (DataSnapshot friendSnapshot : dataSnapshot.getChildren()) {
            Log.e("AddShopItem", AppHelpers.newBuilderWithString("getMyFriends: ").append(String.valueOf(friendSnapshot.getValue())).toString());
            // String.valueOf turns a null value into "null", so a child without a value is skipped
            // instead of throwing.
            if (String.valueOf(friendSnapshot.getValue()).equals("Friends")) {
                Intrinsics.checkNotNullExpressionValue(friendSnapshot, "friendIdSnap");
                Log.e("AddShopItem", "getMyFriends: " + friendSnapshot.getKey());
                fragment.uploadedImageNames.add(String.valueOf(friendSnapshot.getKey()));
            }
        }
        // With no matching children nothing is requested, and users stays empty after the clear
        // above.
        if (fragment.uploadedImageNames.size() != 0) {
            AddShopItemFragment.loadFriendData(fragment, 0);
        }
    }
}
