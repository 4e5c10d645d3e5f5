/*
 * Lets the signed-in user send a written report. onCreate binds the views and reads the "reportId"
 * extra. The report button's click handler checks the text, builds a map and writes it as a new
 * child of the "ReportUser" node in Firebase Realtime Database. The progress bar is shown before
 * the asynchronous write and hidden in both the success and failure callbacks, and only a
 * successful write closes the screen.
 */
package com.solravex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class ReportUserActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public EditText detailEditText;
    public MaterialButton reportButton;
    /**
     * Replaced in onCreate by the "reportId" intent extra, which getStringExtra returns as null
     * when the caller sent none; the value is then stored unchanged as reportID.
     */
    public String reportId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_user);

        detailEditText = findViewById(R.id.detail);
        reportButton = findViewById(R.id.report);
        progressBar = findViewById(R.id.progressBar);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            ReportUserActivity.this.onBackPressed();
            }
        });


        reportId = getIntent().getStringExtra("reportId");
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                //input data
                if (detailEditText.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),   "Please Enter Detail...",  Toast.LENGTH_SHORT).show();
                    return;
                }
                // The emptiness check above runs on the untrimmed text, so input made only of
                // spaces passes it and is stored as an empty detail after trim() below.
                progressBar.setVisibility(View.VISIBLE);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("detail", detailEditText.getText().toString().trim());
                hashMap.put("reportID", reportId);
                // getCurrentUser() is null when nobody is signed in, so this screen expects a
                // signed-in user before the button is pressed.
                hashMap.put("userID", FirebaseAuth.getInstance().getCurrentUser().getUid());
                hashMap.put("timeStamp", System.currentTimeMillis());

                // The child key and timeStamp come from two separate currentTimeMillis() calls, so
                // they can differ by a millisecond or more. Two reports written in the same
                // millisecond get the same key, and the later setValue replaces the earlier one.
                FirebaseDatabase.getInstance().getReference("ReportUser")
                        .child(String.valueOf(System.currentTimeMillis()))
                        .setValue(hashMap)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                progressBar.setVisibility(View.GONE);
                                // After a successful write the screen closes through the same back
                                // handling as the back view.
                                onBackPressed();
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                progressBar.setVisibility(View.GONE);
                                // On failure the screen stays open with the typed text kept, so
                                // the user can press report again.
                                Log.e("REPORTUSER", "onFailure: "+e.getLocalizedMessage());
                            }
                        });
            }
        });

    }
}
