/*
 * Shows a fixed web page inside a WebView and keeps a progress bar in step with its page loads. A
 * ProfileImageListener stays attached to the current user's database child from onCreate until
 * onDestroy. Back presses, both from the system and from the on-screen back view, first step back
 * through the WebView's history. The Activity closes only when no earlier page remains.
 */
package com.solravex;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ProfileImageListener;
import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ResourceActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    private DatabaseReference usersRef;
    /**
     * Kept as a field so onDestroy removes the very instance that onCreate attached; a new
     * instance would not detach the old one.
     */
    private ProfileImageListener profileImageListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference()
                .child("Users");
        // The listener stays attached to the current user's "Users" child until the Activity is
        // destroyed. It fires once with the current data and again on every change to that child.
        usersRef = AppHelpers.childByCurrentUid(reference);
        profileImageListener = new ProfileImageListener(ResourceActivity.this);
        usersRef.addValueEventListener(profileImageListener);

        //ui
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //resource
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app. Its callbacks show the bar when a page starts and hide it when the page
        // finishes or an error is reported.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, @Nullable Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            // This overload takes a WebResourceRequest and exists only from API level 23, which
            // the annotation records.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Loaded once per onCreate; onPageStarted then shows the bar for this first load as well
        // as for later navigations.
        webView.loadUrl("https://www.sample-site.example/our-blog/");
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two presses go back to the first page and a third
        // press closes the Activity.
        if (webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // The null checks cover onCreate ending before the listener was attached.
        if (usersRef != null && profileImageListener != null) {
            usersRef.removeEventListener(profileImageListener);
        }
        super.onDestroy();
    }
}
