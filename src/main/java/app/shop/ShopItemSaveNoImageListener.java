/*
 * Finishes the add-shop-item flow when there is no second image, once the database write returns.
 * On success it completes the flow's saved signal with true and logs add_shop_item to Firebase
 * Analytics and AppEventsLogger. It then reads one record under Users once and sends that user an
 * FCM notification naming the poster. On a write error it only completes saved with false. Its
 * two-step parent chain goes through ShopItemImageListener to the collector listener that owns
 * saved, model and the emitter.
 */
package app.shop;

import android.os.Bundle;

import app.utils.ExtensionsKt;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.solravex.model.UserModel;

public final class ShopItemSaveNoImageListener implements DatabaseReference.CompletionListener {
    public final ShopItemImageListener parent;

    @Override
    public final void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
        if (databaseError == null) {
            // The item is written: the add flow may go on to its package screen.
            this.parent.parent.saved.complete(true);
            // Analytics here comes from FirebaseAnalytics.getInstance with the repository context,
            // not from the repository's analytics field.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.parent.parent.emitter.flow.repository.context);
            // saved was completed first, so the flow goes on while the event is logged and the
            // notification is sent.
            Bundle bundle = new Bundle();
            UserModel user = this.parent.parent.model;
            // A null model puts null for both item_id and item_name.
            bundle.putString("item_id", user != null ? user.getUserName() : null);
            UserModel userForEmail = this.parent.parent.model;
            bundle.putString("item_name", userForEmail != null ? userForEmail.getEmail() : null);
            bundle.putString("content_type", "text");
            firebaseAnalytics.logEvent("add_shop_item", bundle);
            AppEventsLogger.newLogger(this.parent.parent.emitter.flow.repository.context).logEvent("add_shop_item", bundle);
            // Notify the admin account about the new request once
            this.parent.parent.emitter.flow.repository.usersRef.child("0jpkrr5SyKagoj0dEJBaGgCknHX2").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Nothing to do when the read is cancelled
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The notification goes to the user read from the snapshot; the sender's name
                    // is the flow model's user name, or the text null when there is no model.
                    UserModel userModel = dataSnapshot.getValue(UserModel.class);
                    UserModel user = ShopItemSaveNoImageListener.this.parent.parent.model;

                    ExtensionsKt.sendFcmNotification(
                            userModel.getFcmToken(),
                            "Tailbook",
                            "New Shop Item Request from: " + (user != null ? user.getUserName() : null),
                            userModel.getOsType()
                    );
                }
            });
        } else {
            // The write failed: release whoever waits on the saved signal.
            this.parent.parent.saved.complete(false);
        }
    }

    public ShopItemSaveNoImageListener(ShopItemImageListener parent) {
        this.parent = parent;
    }
}
