/*
 * Finishes adding a shop item once its database write completes. On success it logs an
 * add_shop_item event to Firebase Analytics and to the Facebook app events logger. It then reads
 * one fixed user's record once to get that user's push token and OS type and sends that user a
 * notification naming the current user. Last, it shows a pending-verification toast and leaves the
 * screen. The add-item activity is always reached through outer.parent.submitListener.owner.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.appevents.AppEventsLogger;
import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.AddShopItemActivity;
import com.solravex.R;
import com.solravex.UserModel;

public class SingleImageShopItemCompletionListener implements DatabaseReference.CompletionListener {
    public final ImageUploadListener outer;

    public SingleImageShopItemCompletionListener(ImageUploadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(DatabaseError error, @NonNull DatabaseReference ref) {
        // On error the progress bar is hidden and the error message is shown.
        if (error == null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(outer.parent.submitListener.owner);
            Bundle bundle = new Bundle();
            // The item ID slot carries the current user's name and the item name slot carries the
            // email, not details of the item.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, HomeFragment2.currentUser.getName());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, HomeFragment2.currentUser.getEmail());
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
            firebaseAnalytics.logEvent("add_shop_item", bundle);

            // The same bundle goes to both loggers.
            AppEventsLogger.newLogger(outer.parent.submitListener.owner).logEvent("add_shop_item", bundle);

            // notify the account that verifies shop items
            FirebaseDatabase.getInstance()
                    .getReference("Users")
                    .child("0jpkrr5SyKagoj0dEJBaGgCknHX2")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // The progress bar is hidden only when the record arrives; if the read
                            // is cancelled, the bar stays visible and the screen stays open.
                            outer.parent.submitListener.owner.findViewById(R.id.progressBar).setVisibility(View.GONE);
                            final UserModel userModel = dataSnapshot.getValue(UserModel.class);
                            // The fixed user's record must exist and carry a token, since the
                            // value is used straight from the snapshot.
                            String token = userModel.getFcmToken();
                            ExtensionsKt.sendFcmNotification(token, outer.parent.submitListener.owner.getResources().getString(R.string.app_name),
                                    AppHelpers.appendUserName(outer.parent.submitListener.owner.currentUser, AppHelpers.newBuilderWithString("New Shop Item Request from: ")),
                                    userModel.getOsType());
                            Toast.makeText(outer.parent.submitListener.owner, "Product is Pending for Verification", Toast.LENGTH_SHORT).show();
                            // Going back comes last, after the notification and toast, so the user
                            // returns to the previous screen once the request is sent.
                            outer.parent.submitListener.owner.onBackPressed();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
        } else {
            outer.parent.submitListener.owner.findViewById(R.id.progressBar).setVisibility(View.GONE);
            Toast.makeText(outer.parent.submitListener.owner, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
