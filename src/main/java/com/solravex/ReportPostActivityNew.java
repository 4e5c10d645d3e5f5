/*
 * Lets the user report a post passed in as a serialized TextPostsModel. Non-empty detail text is
 * written with the post ID, the reporter's UID and the time under ReportPost, keyed by the current
 * milliseconds. On success, the post owner's record is read and, if found, sent a push
 * notification, and the screen closes. On failure, the progress bar is hidden and the error is
 * logged.
 */
package com.solravex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.listeners.HomeFragment2;
import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

public class ReportPostActivityNew extends AppCompatActivity {
    public TextPostsModel postModel;

    public EditText detailEditText;
    public MaterialButton reportButton;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_post_new);

        // The "postModel" extra must hold a TextPostsModel, since its post ID and owner ID are
        // read when a report is sent.
        postModel = (TextPostsModel) getIntent().getSerializableExtra("postModel");

        detailEditText = findViewById(R.id.detail);
        reportButton = findViewById(R.id.report);
        progressBar = findViewById(R.id.progressBar);

        findViewById(R.id.back).setOnClickListener((view) -> {
            closeReport(ReportPostActivityNew.this);
        });

        reportButton.setOnClickListener((view) -> {
            // The emptiness check uses the text before trimming, while the stored detail is
            // trimmed.
            if (detailEditText.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please Enter Detail...", Toast.LENGTH_SHORT).show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                HashMap<String, Object> map = new HashMap<>();
                map.put("detail", detailEditText.getText().toString().trim());
                map.put("postID", postModel.getPostID());
                // Needs a signed-in Firebase user, since the reporter's UID comes from the current
                // auth user.
                map.put("userID", FirebaseAuth.getInstance().getCurrentUser().getUid());
                map.put("timeStamp", System.currentTimeMillis());

                FirebaseDatabase.getInstance().getReference("ReportPost").child(String.valueOf(System.currentTimeMillis())).setValue(map)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                progressBar.setVisibility(View.GONE);

                                // The owner is notified only after the report write succeeds.
                                AppHelpers.referenceChild("Users", postModel.getUserID().contains("_") ? postModel.getUserID().split("_")[1] : postModel.getUserID())
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot snapshot) {
                                                UserModel userModel = snapshot.getValue(UserModel.class);
                                                // A missing owner record gives null here, and then
                                                // no notification is sent.
                                                if (userModel == null) return;

                                                ExtensionsKt.sendFcmPostOrChatNotification(userModel.getFcmToken(), getResources().getString(R.string.app_name),
                                                        AppHelpers.appendUserName(HomeFragment2.currentUser, AppHelpers.newBuilderWithString("Your post is reported by "))
                                                        , userModel.getOsType(), postModel.getPostID(), "Post");
                                            }

                                            @Override
                                            public void onCancelled(DatabaseError error) {

                                            }
                                        });
                                // Closes as soon as the owner lookup starts, without waiting for
                                // the notification.
                                closeAfterReport(ReportPostActivityNew.this);
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure the screen stays open with the detail text kept, so the
                        // report can be sent again.
                        progressBar.setVisibility(View.GONE);
                        Log.e("REPORTUSER", "onFailure: " + e.getLocalizedMessage());
                    }
                });
            }
        });
    }

    /**
     * Both close helpers go through onBackPressed, so they behave exactly like the system back
     * button.
     */
    public static void closeReport(ReportPostActivityNew activity) {
        activity.onBackPressed();
    }

    public static void closeAfterReport(ReportPostActivityNew activity) {
        activity.onBackPressed();
    }
}
