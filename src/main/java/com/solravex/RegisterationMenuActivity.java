/*
 * Entry screen offering login or sign-up. Camera and storage permissions are requested as soon as
 * it is created.
 */
package com.solravex;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class RegisterationMenuActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeration_menu);

        // Request code 1 identifies this request in the permission result callback.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        findViewById(R.id.loginImageView).setOnClickListener((view) -> {
            startActivity(new Intent(this, LoginActivity.class));
        });

        findViewById(R.id.signUpImageView).setOnClickListener((view) -> {
            startActivity(new Intent(RegisterationMenuActivity.this, SignUpActivity.class));
            // Finishing after starting sign-up means back from SignUpActivity does not return
            // here, whereas login leaves this screen on the stack.
            finish();
        });
    }
}
