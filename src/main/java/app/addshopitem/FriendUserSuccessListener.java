/*
 * Handles one step of loading friends' user records. Each success adds the UserModel to
 * fragment.users if the record exists, then asks AddShopItemFragment.loadFriendData for the next
 * index. Requests run one after another, walking the ids in fragment.uploadedImageNames by
 * position.
 */
package app.addshopitem;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.solravex.model.UserModel;
import com.solravex.shop.addshopitem.AddShopItemFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FriendUserSuccessListener<TResult> implements OnSuccessListener {

    public final AddShopItemFragment fragment;
    /**
     * Position of the id this listener was made for. With 3 ids, the listener at index 2 ends the
     * chain, because 3 < 3 is false.
     */
    public final int index;

    @Override
    public void onSuccess(Object obj) {
        DataSnapshot dataSnapshot = (DataSnapshot) obj;
        // A missing record adds nothing, but the chain still goes on to the next id.
        if (dataSnapshot.exists()) {
            Object value = dataSnapshot.getValue(UserModel.class);
            Intrinsics.checkNotNull(value);
            UserModel userModel = (UserModel) value;
            fragment.users.add(userModel);
            Log.e("AddShopItem", "getFriendsData: " + userModel.getName());
        }
        // Loads the next friend in the list, one request at a time.
        if (index + 1 < fragment.uploadedImageNames.size()) {
            AddShopItemFragment.loadFriendData(fragment, index + 1);
        }
    }

    public FriendUserSuccessListener(AddShopItemFragment addShopItemFragment, int index) {
        this.fragment = addShopItemFragment;
        this.index = index;
    }
}
