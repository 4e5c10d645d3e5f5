/*
 * Completion callback for saving an added image post, reached through the AddPostUploadListener
 * that holds the upload task and its activity. It hides the activity's progress bar whatever the
 * result. On success it logs an add_post event with the current user's name and email to Firebase
 * Analytics and to the Facebook AppEventsLogger, then leaves the screen with onBackPressed. On
 * failure it shows the task's exception text in a toast.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.appevents.AppEventsLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solravex.AddPostActivity;
import com.solravex.R;

public class PostAddCompleteListener implements OnCompleteListener<Void> {
    public final AddPostUploadListener holder;

    public PostAddCompleteListener(AddPostUploadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        holder.uploadTask.activity.findViewById(R.id.progressBar)
                .setVisibility(View.GONE);
        if (task.isSuccessful()) {
            FirebaseAnalytics firebaseAnalytics =
                    FirebaseAnalytics.getInstance(holder.uploadTask.activity);
            Bundle params = new Bundle();
            // ITEM_ID carries the user's name and ITEM_NAME the email, both read from
            // HomeFragment2's shared currentUser.
            params.putString(FirebaseAnalytics.Param.ITEM_ID,
                    HomeFragment2.currentUser.getName());
            params.putString(FirebaseAnalytics.Param.ITEM_NAME,
                    HomeFragment2.currentUser.getEmail());
            params.putString("post_type", "Image");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
            firebaseAnalytics.logEvent("add_post", params);
            AppEventsLogger.newLogger(holder.uploadTask.activity)
                    .logEvent("add_post", params);
            holder.uploadTask.activity.onBackPressed();
        } else {
            // Appending the exception to a StringBuilder turns a null exception into the text
            // "null" instead of throwing.
            Toast.makeText(holder.uploadTask.activity,
                    new StringBuilder().append(task.getException()).toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
