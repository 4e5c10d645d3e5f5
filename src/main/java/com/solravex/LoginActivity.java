/*
 * Checks the two fields, then signs in through FirebaseAuth asynchronously, with a progress bar
 * shown until the result arrives. Only a successful sign-in goes on to read the user's node under
 * Users, keyed by the current uid, and SplashValueListener handles that single-value result.
 */
package com.solravex;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SplashValueListener;
import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Sign-in with email and password. On success the email is saved to MY_PREFS, as the splash
 * screen expects, and the user's record decides where to go next, as on the splash screen; a
 * failed sign-in shows the error and stays here.
 */
public class LoginActivity extends AppCompatActivity {

    public EditText emailEditText, passwordEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailEditText = (EditText) findViewById(R.id.emailEditText);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        findViewById(R.id.loginButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The email is trimmed but the password is not, so spaces typed in a password are
                // sent as part of it.
                final String email = emailEditText.getText().toString().trim();
                String password = passwordEditText.getText().toString();
                // Email is checked first, so with both fields empty only the email prompt appears.
                if (email.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please Enter Email", Toast.LENGTH_SHORT).show();
                } else if (password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
                } else {
                    findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                    FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        public final void onComplete(Task<AuthResult> task) {
                            // Hidden on both success and failure, before the outcome is checked.
                            findViewById(R.id.progressBar).setVisibility(View.GONE);
                            if (task.isSuccessful()) {
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so later reads of MY_PREFS in this
                                // process see the email.
                                getSharedPreferences("MY_PREFS", MODE_PRIVATE).edit().putString("email", email).apply();
                                AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users")).addListenerForSingleValueEvent(new SplashValueListener(LoginActivity.this));
                            } else {
                                // Prefixing an empty string turns a null localized message into
                                // the text null instead of throwing.
                                Toast.makeText(LoginActivity.this, "" + task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }
}
