/*
 * Handles a shop lookup result. When the snapshot exists and the mapped ShopModel is not marked
 * deleted, it navigates with action_notificationFragment_to_shopDetailFragment, passing the model
 * in a Bundle under the key shopModel. A missing snapshot or a deleted shop instead shows a short
 * Product Deleted toast. The fragment in ShopLookupCallback.owner supplies both the NavController
 * and the activity for the toast.
 */
package app.notification;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.solravex.R;
import com.solravex.model.ShopModel;

import java.io.Serializable;

public final class ShopLookupSuccessListener<TResult> implements OnSuccessListener {
    public final ShopLookupCallback fragment;

    public ShopLookupSuccessListener(ShopLookupCallback callback) {
        this.fragment = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        DataSnapshot dataSnapshot = (DataSnapshot) result;
        if (dataSnapshot.exists()) {
            Object value = dataSnapshot.getValue(ShopModel.class);
            // A snapshot that exists must map to a ShopModel, and the cast below fails if it does
            // not.
            ShopModel shopModel = (ShopModel) value;
            if (!shopModel.getDeleted()) {
                NavController navController = NavHostFragment.findNavController(this.fragment.owner);
                Bundle bundle = new Bundle();
                // The bundle entry depends on which interface ShopModel implements at runtime:
                // Parcelable is tried first, then Serializable, and otherwise it throws.
                if (Parcelable.class.isAssignableFrom(ShopModel.class)) {
                    bundle.putParcelable("shopModel", shopModel);
                } else {
                    if (!Serializable.class.isAssignableFrom(ShopModel.class)) {
                        throw new UnsupportedOperationException(AppHelpers.buildClassNameKey(ShopModel.class,
                                new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                    }
                    bundle.putSerializable("shopModel", (Serializable) (Object) shopModel);
                }
                navController.navigate(R.id.action_notificationFragment_to_shopDetailFragment, bundle, null);
                // Returning here skips the toast once navigation has started.
                return;
            }
        }
        Toast.makeText(this.fragment.owner.requireActivity(), "Product Deleted", Toast.LENGTH_SHORT).show();
    }
}
