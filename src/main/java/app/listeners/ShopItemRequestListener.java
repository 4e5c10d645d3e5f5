/*
 * Finishes a shop item request once a user record is read. It hides the progress bar, sends that
 * user an FCM push naming the current user, shows a pending-verification toast and goes back. Each
 * step reaches the screen through parent.parent.holder.parent.submitListener.owner.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.AddShopItemActivity;
import com.solravex.R;
import com.solravex.UserModel;

public class ShopItemRequestListener implements ValueEventListener {
    public final ShopImageUploadListener parent;

    /**
     * A cancelled read does nothing: the progress bar stays visible and no push is sent.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        View viewById = this.parent.parent.holder.parent.submitListener.owner.findViewById(R.id.progressBar);
        viewById.setVisibility(View.GONE);
        // The token and OS type for the push come from the user read in this snapshot.
        UserModel model = snapshot.getValue(UserModel.class);
        String token = model.getFcmToken();
        String name = parent.parent.holder.parent.submitListener.owner.getResources().getString(R.string.app_name);
        StringBuilder builder = AppHelpers.newBuilderWithString("New Shop Item Request from: ");
        String body = AppHelpers.appendUserName(parent.parent.holder.parent.submitListener.owner.currentUser, builder);

        ExtensionsKt.sendFcmNotification(token, name, body, model.getOsType());
        Toast.makeText(parent.parent.holder.parent.submitListener.owner, "Product is Pending for Verification", Toast.LENGTH_SHORT).show();
        // Going back comes last, after the toast is queued, so the screen closes only once the
        // request is reported.
        parent.parent.holder.parent.submitListener.owner.onBackPressed();
    }

    public ShopItemRequestListener(ShopImageUploadListener parent) {
        this.parent = parent;
    }
}
