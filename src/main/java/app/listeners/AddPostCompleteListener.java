/*
 * Finishes adding a post once the database write behind the Task completes. It hides the progress
 * bar in both outcomes. On success it logs an add_post event with one shared bundle to Firebase
 * Analytics and to the Facebook AppEventsLogger, then leaves the screen through onBackPressed. On
 * failure it shows the exception as a short toast. It reaches the activity through
 * parent.parent.owner.activity, so it relies on the chain of listeners that created it.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.facebook.appevents.AppEventsLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solravex.AddPostActivity;
import com.solravex.R;

public class AddPostCompleteListener implements OnCompleteListener<Void> {
    /**
     * The AddPostSuccessListener that started the write; its parent chain leads to the owning
     * activity.
     */
    public final AddPostSuccessListener parent;

    public AddPostCompleteListener(AddPostSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // Hidden before the success check so the spinner stops on failure as well.
        parent.parent.owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        if (task.isSuccessful()) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(parent.parent.owner.activity);
            Bundle bundle = new Bundle();
            // ITEM_ID carries the user's name and ITEM_NAME the email, both read from the static
            // HomeFragment2.currentUser, which must already be set.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, HomeFragment2.currentUser.getName());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, HomeFragment2.currentUser.getEmail());
            bundle.putString("post_type", "Video");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
            mFirebaseAnalytics.logEvent("add_post", bundle);
            AppEventsLogger.newLogger(parent.parent.owner.activity).logEvent("add_post", bundle);
            parent.parent.owner.activity.onBackPressed();
        } else {
            // The toast text is task.getException() appended to a string builder.
            Toast.makeText(parent.parent.owner.activity, AppHelpers.newBuilderWithString("").append(task.getException()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
