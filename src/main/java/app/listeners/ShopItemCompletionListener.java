/*
 * Handles the result of writing a shop item to the database. On success it logs an add_shop_item
 * event with the current user's details to Firebase Analytics and to the app-events logger, then
 * starts a one-time read of a fixed user record that ShopItemRequestListener handles. The owner
 * activity is reached through the chain of parent listeners that led here.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.R;

import java.util.Objects;

public final class ShopItemCompletionListener implements DatabaseReference.CompletionListener
{
    public final ShopImageUploadListener listener;

    public ShopItemCompletionListener(ShopImageUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(DatabaseError error, DatabaseReference reference) {
        ShopImageUploadListener uploadListener = this.listener;
        // A null listener fails here with a NullPointerException before any work is done.
        Objects.requireNonNull(uploadListener);
        // On error nothing is logged and no further read starts; the progress bar is hidden and the
        // error message is shown.
        if (error == null) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(uploadListener.parent.holder.parent.submitListener.owner);
            Bundle params = new Bundle();
            // The user's name goes in item_id and the email in item_name, and the same bundle is
            // sent to both loggers.
            params.putString("item_id", HomeFragment2.currentUser.getName());
            params.putString("item_name", HomeFragment2.currentUser.getEmail());
            params.putString("content_type", "text");
            analytics.logEvent("add_shop_item", params);
            AppEventsLogger providers = AppEventsLogger.newLogger(uploadListener.parent.holder.parent.submitListener.owner);
            providers.logEvent("add_shop_item", params);
            // The read's result is handled by ShopItemRequestListener, which gets the same upload
            // listener and so the same owner chain.
            FirebaseDatabase.getInstance().getReference("Users").child("0jpkrr5SyKagoj0dEJBaGgCknHX2").addListenerForSingleValueEvent(new ShopItemRequestListener(uploadListener));
        } else {
            uploadListener.parent.holder.parent.submitListener.owner.findViewById(R.id.progressBar).setVisibility(View.GONE);
            Toast.makeText(uploadListener.parent.holder.parent.submitListener.owner, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
