/*
 * Finishes sign-up when a Firebase write completes, reaching the activity through the outer and
 * parent chain. On success, it adds the new user as a subscribed mailing-list contact and starts a
 * welcome-email thread. It also logs a sign-up event to Firebase Analytics and the Facebook
 * logger, saves the email to preferences, and opens HomeActivity, closing the sign-up screen. On
 * failure, it only shows the task's error message.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mailchimp.sdk.api.model.Contact;
import com.mailchimp.sdk.api.model.ContactStatus;
import com.mailchimp.sdk.main.Mailchimp;
import com.facebook.appevents.AppEventsLogger;
import com.solravex.R;
import com.solravex.activity.HomeActivity;

public class SignUpCompleteListener implements OnCompleteListener<Void> {
    public final FcmTokenListener outer;

    public SignUpCompleteListener(FcmTokenListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {

        // The progress bar is hidden first, whatever the outcome.
        outer.parent.parent.outer.outer.outer.findViewById(R.id.progressBar).setVisibility(View.GONE);

        if (task.isSuccessful()) {
            // The email is the contact key; the name, the phone number and a fixed Android device
            // type go into merge fields.
            Contact contact = new Contact.Builder(outer.parent.parent.userModel.getEmail())
                    .setMergeField("Name", outer.parent.parent.userModel.getName())
                    .setMergeField("PhoneNumber", outer.parent.parent.userModel.getPhoneNumber())
                    .setMergeField("Device Type", "Android")
                    .setContactStatus(ContactStatus.SUBSCRIBED)
                    .build();

            // the mailing client has to be initialised before contacts can be added
            // Sign-up fails hard if the mailing client was never set up; the code below it then
            // does not run.
            Mailchimp mailchimpClient = Mailchimp.sharedInstance();
            mailchimpClient.createOrUpdateContact(contact);

            // The welcome email runs on a new plain thread, so this callback, which Tasks delivers
            // on the main thread, is not blocked.
            Thread welcomeEmailTask = new Thread(new WelcomeEmailTask(outer.parent.parent.outer.outer.outer, outer.parent.parent.userModel));
            welcomeEmailTask.start();

            Bundle bundle = new Bundle();
            // The display name goes in ITEM_ID and the email in ITEM_NAME, and the same bundle is
            // sent to both event loggers.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, outer.parent.parent.firebaseUser.getDisplayName());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, outer.parent.parent.firebaseUser.getEmail());
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
            outer.parent.parent.outer.outer.outer.analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

            AppEventsLogger.newLogger(outer.parent.parent.outer.outer.outer).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

            outer.parent.parent.outer.outer.outer.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit().putString("email", outer.parent.parent.userModel.getEmail()).apply();

            outer.parent.parent.outer.outer.outer.startActivity(new Intent(outer.parent.parent.outer.outer.outer, HomeActivity.class));
            // finish removes the sign-up screen, so pressing Back in HomeActivity does not return
            // to it.
            outer.parent.parent.outer.outer.outer.finish();
        } else {
            Toast.makeText(outer.parent.parent.outer.outer.outer, AppHelpers.newBuilderWithString("").append(task.getException().getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
