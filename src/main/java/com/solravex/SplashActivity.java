/*
 * Shows a splash screen, logs the Firebase installation ID and, after 2.5 seconds, decides where
 * the user goes. If no email is saved in the MY_PREFS preferences or no Firebase user is signed
 * in, it signs out any remaining user and opens MainActivity. Otherwise it reads the Users data
 * once and leaves the next step to SplashValueListener.
 */
package com.solravex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import app.listeners.SplashValueListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.installations.FirebaseInstallations;

import app.util.helpers.AppHelpers;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        Window window = getWindow();
        // Lets the layout extend past the screen limits and makes the navigation bar translucent,
        // so the splash fills the display.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Routing does not depend on this lookup. The ID is only logged, and a failure only logs
        // an error.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
            public final void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("Installation ID: ");
                    builder.append(task.getResult());
                    Log.d("Installations", builder.toString());
                    return;
                }
                Log.e("Installations", "Unable to get Installation ID");
            }
        });
        // Handler() binds to this thread's looper, so run() executes on the main thread 2500 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                // A missing "email" key reads as "" and so counts as empty.
                if (getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("email", "").isEmpty() || FirebaseAuth.getInstance().getCurrentUser() == null) {
                    String tagName = "SPLASHCHECK";
                    Log.e(tagName, ": HERE1");

                    if(FirebaseAuth.getInstance().getCurrentUser() != null){ // signed in without a saved email: sign out
                        Log.e(tagName, ": HERE2");
                        FirebaseAuth.getInstance().signOut();
                    }

                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }else {
                    if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    } else {
                        // This activity is not finished here; SplashValueListener is given it and
                        // handles the result of the single read.
                        AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users")).addListenerForSingleValueEvent(new SplashValueListener(SplashActivity.this));
                    }
                }

            }
        }, 2500);
    }
}
