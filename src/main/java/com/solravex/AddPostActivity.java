/*
 * Lets the user write a post with text and optionally one image, video or GIF, then publishes it.
 * The photo, video and GIF buttons check runtime permissions and then open the Matisse picker or
 * the camera. onActivityResult stores the picked item in imageUri, videoUri or gifUri, clears the
 * other two, and shows a preview. The post button either writes a text-only post to the Realtime
 * Database under "Posts", or calls uploadMedia. uploadMedia compresses images and videos before
 * uploading them to Firebase Storage, and hands completion to the listener classes. Video
 * compression runs off the UI thread in VideoCompressTask.
 */
package com.solravex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listeners.AddPostDialogListener;
import app.listeners.AddPostFailureListener;
import app.listeners.HomeFragment2;
import app.listeners.UploadFailureListener;
import app.listeners.UploadSuccessListener;
import app.listeners.VideoUploadSuccessListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.iceteck.silicompressorr.SiliCompressor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the draft post between the picker, preview and upload steps, so most of its state lives in
 * public fields that listener classes can reach.
 */
public class AddPostActivity extends AppCompatActivity {
    /**
     * The picked media. Each pick sets one of these and nulls the other two, so at most one is
     * set; the post button checks them in the order image, video, GIF.
     */
    public Uri imageUri;
    public Uri videoUri;
    public Uri gifUri;

    /**
     * Base for the permission request codes: +1 is the photo button, +2 the video button, +3 the
     * GIF button, matched in onRequestPermissionsResult. These go to a different callback than the
     * activity result codes 1 to 5, even though the numbers overlap.
     */
    public static final int defaultCode = 0;

    public EditText detailEditText;
    public GifImageView postGifView;
    public ImageView postImageView;
    public JCVideoPlayerStandard videoPlayer;
    public RelativeLayout postsLayout;
    /**
     * MediaStore entry created before the camera starts, which the camera writes into. It is kept
     * in a field and saved with the instance state because the code 4 result reads it rather than
     * the returned intent.
     */
    public Uri cameraUri;

    /**
     * Polls for the shared current user; it is cancelled in onDestroy so its self-restarting loop
     * stops with the activity.
     */
    public CountDownTimer userInfoTimer;
    /**
     * Stays true until the profile picture and name have been filled in, after which timer ticks
     * do nothing.
     */
    public boolean profileLoading = true;
    /**
     * Output path of the image compressor in uploadMedia; it is reset to "" at the start of every
     * upload.
     */
    public String compressedPath = "";

    /**
     * Offers Gallery (Matisse, result code 1) or Camera (result code 4). It is reached from the
     * photo button once both permissions are held, or from onRequestPermissionsResult after they
     * are granted.
     */
    public final void showImageSourceDialog() {

        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(AddPostActivity.this);
        String[] option = {"Gallery", "Camera"};

        alertdialogbuilder.setTitle("Select Image");
        alertdialogbuilder.setItems(option, new DialogInterface.OnClickListener() {
            @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
            public void onClick(DialogInterface dialog, int witch) {
                // The index of the tapped item follows the option array: 0 is Gallery, 1 is
                // Camera.
                switch (witch) {
                    case 0:
                        // Single image selection only, so onActivityResult can take the first Uri
                        // of the result list.
                        Matisse.from(AddPostActivity.this)
                                .choose(MimeType.ofImage())
                                .countable(false)
                                .maxSelectable(1)
                                .thumbnailScale(0.85f)
                                .showSingleMediaType(true)
                                .imageEngine(new GlideEngine())
                                .originalEnable(true)
                                .forResult(1);
                        break;
                    case 1:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Inserts a new row into external image storage, titled with the current
                        // Date, and gets back a content Uri. EXTRA_OUTPUT then tells the camera to
                        // write the full-size photo there.
                        ContentValues values = new ContentValues();

                        values.put(MediaStore.Images.Media.TITLE, "Snoutbook - " + new Date());
                        values.put(MediaStore.Images.Media.DESCRIPTION, "For Snoutbook");

                        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        startActivityForResult(intent, 4);
                        break;
                }
            }
        });
        alertdialogbuilder.show();
    }

    @Override
    public void onBackPressed() {
        // Stops any preview video before the activity closes; the back button in the layout routes
        // here too.
        JCVideoPlayer.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target if the activity is recreated while the camera app is in front,
        // so the code 4 result can still find the photo.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onDestroy() {
        // Needed because onFinish restarts the timer while the profile is still loading; without
        // this the callbacks would keep firing after destroy.
        if (userInfoTimer != null)
            userInfoTimer.cancel();
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);
        // Restores the camera target saved in onSaveInstanceState, before any result callback
        // reads it.
        if (savedInstanceState != null)
            cameraUri = savedInstanceState.getParcelable("cameraUri");

        ImageView profileImageView = findViewById(R.id.profileImageView);
        TextView nameTextView = findViewById(R.id.nameTextView);
        postGifView = findViewById(R.id.postGifImageView);
        postImageView = findViewById(R.id.postImageView);
        videoPlayer = findViewById(R.id.videoView);
        detailEditText = findViewById(R.id.detailEditText);
        postsLayout = findViewById(R.id.postsRelativeLayout);

        detailEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        detailEditText.getHeight();
                    }
                });


        // Cancels any earlier timer so that only one polling loop runs.
        if (userInfoTimer != null)
            userInfoTimer.cancel();

        // Polls once a second for up to 20 seconds for the shared current user, which may still be
        // loading; onFinish restarts the countdown until it is found, so polling continues
        // while it is absent until the activity is destroyed.
        userInfoTimer = new CountDownTimer(20000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Once the profile has been shown, the remaining ticks are no-ops until cancel
                // takes effect.
                if (profileLoading) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // HomeFragment2.currentUser is static shared state filled elsewhere;
                            // null means it has not loaded yet, so the tick just waits for the
                            // next second.
                            if (HomeFragment2.currentUser != null) {
                                Glide.with(AddPostActivity.this)
                                        .load(HomeFragment2.currentUser.getImageURL())
                                        .into(profileImageView);
                                nameTextView.setText(HomeFragment2.currentUser.getName());

                                // Clearing the flag before cancel also makes a pending onFinish
                                // take its cancel branch instead of restarting.
                                profileLoading = false;
                                userInfoTimer.cancel();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                // After 20 seconds without a user the same timer starts again, giving another 20
                // ticks.
                if (profileLoading) {
                    userInfoTimer.start();
                } else
                    userInfoTimer.cancel();
            }
        }.start();

        // BACK
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through this class's onBackPressed so any preview video is released.
                AddPostActivity.this.onBackPressed();
            }
        });


        // POST IMAGE
        findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                // The photo flow needs both storage and camera permission; if either is missing,
                // both are requested together under code 1.
                if (ContextCompat.checkSelfPermission(AddPostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(AddPostActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(AddPostActivity.this, permission, defaultCode + 1);
                } else {
                    showImageSourceDialog();
                }
            }
        });

        //  POST VIDEO
        findViewById(R.id.video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                if (ContextCompat.checkSelfPermission(AddPostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(AddPostActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 2; once granted, onRequestPermissionsResult opens the video
                    // picker directly instead of this dialog.
                    ActivityCompat.requestPermissions(AddPostActivity.this, permission, defaultCode + 2);

                } else {
                    AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(AddPostActivity.this);
                    String[] option = {"Gallery", "Camera"};

                    alertdialogbuilder.setTitle("Select Video");
                    // The Gallery/Camera choice for video is handled by AddPostDialogListener,
                    // which receives this activity.
                    alertdialogbuilder.setItems(option, new AddPostDialogListener(AddPostActivity.this));
                    alertdialogbuilder.show();
                }
            }

        });

        //  POST GIF
        findViewById(R.id.gif).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

                // GIFs only come from the gallery, so the camera permission is not requested here.
                if (ContextCompat.checkSelfPermission(AddPostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(AddPostActivity.this, permission, defaultCode + 3);

                } else {
                    // Result code 3 is handled by the GIF branch of onActivityResult.
                    Matisse.from(AddPostActivity.this)
                            .choose(MimeType.ofGif())
                            .countable(false)
                            .maxSelectable(1)
                            .thumbnailScale(0.85f)
                            .showSingleMediaType(true)
                            .imageEngine(new GlideEngine())
                            .originalEnable(true)
                            .forResult(3);
                }
            }
        });


        // POST BUTTON
        findViewById(R.id.post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order of checks matters. Empty text blocks every post, even one with media.
                // Media takes precedence over a text-only post. The profile-loaded check only
                // guards the text-only path. For example, the text "hi" with only gifUri set calls
                // uploadMedia with "gif".
                if (detailEditText.getText().toString().isEmpty()) {
                    Toast.makeText(AddPostActivity.this, "Please enter post detail", Toast.LENGTH_SHORT).show();
                } else if (imageUri != null) {
                    uploadMedia(AddPostActivity.this, imageUri, "jpg", detailEditText.getText().toString());
                } else if (videoUri != null) {
                    uploadMedia(AddPostActivity.this, videoUri, "mp4", detailEditText.getText().toString());
                } else if (gifUri != null) {
                    uploadMedia(AddPostActivity.this, gifUri, "gif", detailEditText.getText().toString());
                } else if (HomeFragment2.currentUser == null) {
                    Toast.makeText(AddPostActivity.this, "Please wait, profile is loading", Toast.LENGTH_SHORT).show();
                } else {
                    // Text-only post: the record is written straight to the database, with an
                    // empty file URL and the type "Text".
                    findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                    AddPostModel model = new AddPostModel();
                    // One timestamp in milliseconds is used for both the stored time and the
                    // record key, so the two always match.
                    long timestamp = new java.util.Date().getTime();

                    model.setFileURL("");
                    model.setDetail(detailEditText.getText().toString());
                    model.setFileType("Text");
                    // getCurrentUser() is dereferenced without a check, so this path assumes a
                    // signed-in user.
                    model.setUserID(FirebaseAuth.getInstance().getCurrentUser().getUid());
                    // The shared current user was checked above, so it is loaded here.
                    model.setName(HomeFragment2.currentUser.getName());
                    model.setProfileImageURL(HomeFragment2.currentUser.getImageURL());
                    // New posts start with zero likes and zero comments.
                    model.setNumberOfLikes(0);
                    model.setNumberOfComments(0);

                    String day = (String) DateFormat.format("dd", new java.util.Date());
                    String month = (String) DateFormat.format("MMM", new java.util.Date());
                    String year = (String) DateFormat.format("yyyy", new java.util.Date());
                    model.setTimeStamp(timestamp);

                    // The key is "<millis>_<uid>", so posts sort by time and two posts from one
                    // user in the same millisecond would share a key.
                    FirebaseDatabase.getInstance()
                            .getReference()
                            .child("Posts")
                            .child(timestamp + "_" + FirebaseAuth.getInstance().getCurrentUser().getUid())
                            .setValue(model)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    // The progress bar is hidden on both success and failure.
                                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                                    if (task.isSuccessful()) {
                                        Log.e("CHECK_POST", "onComplete: ");

                                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AddPostActivity.this);
                                        Bundle bundle = new Bundle();
                                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, HomeFragment2.currentUser.getName());
                                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, HomeFragment2.currentUser.getEmail());
                                        bundle.putString("post_type", "Text");
                                        bundle.putString("content_type", "text");
                                        // The same bundle is sent to Firebase Analytics and then
                                        // to the Facebook app events logger under the event name
                                        // "add_post".
                                        firebaseAnalytics.logEvent("add_post", bundle);

                                        AppEventsLogger.newLogger(AddPostActivity.this).logEvent("add_post", bundle);

                                        Toast.makeText(AddPostActivity.this, "Posted", Toast.LENGTH_SHORT).show();
                                        // Calls the framework back handling directly, skipping
                                        // this class's override that releases videos; on this path
                                        // no media Uri is set.
                                        AddPostActivity.super.onBackPressed();
                                    } else {
                                        // On failure the activity stays open with the text intact,
                                        // and the exception's string form is shown.
                                        Toast.makeText(AddPostActivity.this, "" + task.getException(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        });
    }


    /**
     * Resolves a content Uri to a file path by reading the DATA column of the first row. It
     * returns null when the resolver gives no cursor, and getColumnIndexOrThrow throws if the
     * column is absent. The path feeds the image compressor, the video player and the video
     * compressor.
     */
    public String getPathFromUri(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        } else {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            res = cursor.getString(column_index);
            cursor.close();
        }
        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, which Android delivers when the request is interrupted, counts as
        // not granted.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        // A denial of any single permission blocks every flow and shows the same message, whatever
        // the request code.
        if (!allGranted) {
            Toast.makeText(AddPostActivity.this, "You can't proceed without this permission", Toast.LENGTH_SHORT).show();
        } else if (requestCode == defaultCode + 1) {
            showImageSourceDialog();
        } else if (requestCode == defaultCode + 2) {
            Matisse.from(AddPostActivity.this)
                    .choose(MimeType.ofVideo())
                    .countable(false)
                    .maxSelectable(1)
                    .showSingleMediaType(true)
                    .thumbnailScale(0.85f)
                    .originalEnable(true)
                    .forResult(2);
        } else if (requestCode == defaultCode + 3) {
            Matisse.from(AddPostActivity.this)
                    .choose(MimeType.ofGif())
                    .countable(false)
                    .maxSelectable(1)
                    .thumbnailScale(0.85f)
                    .showSingleMediaType(true)
                    .imageEngine(new GlideEngine())
                    .originalEnable(true)
                    .forResult(3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> mSelected;
        // Results with any code other than RESULT_OK, such as a cancelled picker, fall through
        // every branch and leave the draft unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // Stops any video preview before the preview area is switched to the new media.
            JCVideoPlayer.releaseAllVideos();
            mSelected = Matisse.obtainResult(data);
            // The pickers allow a single selection, so the first Uri is the whole result.
            imageUri = mSelected.get(0);
            // Clearing the other Uris makes the post button upload this image rather than an
            // earlier pick.
            videoUri = null;
            gifUri = null;


            Glide.with(this)
                    .load(imageUri)
                    .into(postImageView);

            postsLayout.setVisibility(View.VISIBLE);
            postImageView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            postGifView.setVisibility(View.GONE);

            // Each media branch drops the text box background and lets its height wrap its
            // content, so the text sits above the preview.
            detailEditText.setBackground(null);
            ViewGroup.LayoutParams params = detailEditText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            detailEditText.setLayoutParams(params);

            Log.d("Matisse", "mSelected: " + mSelected);

        } else if (requestCode == 2 && resultCode == RESULT_OK) {

            JCVideoPlayer.releaseAllVideos();
            mSelected = Matisse.obtainResult(data);
            videoUri = mSelected.get(0);
            imageUri = null;
            gifUri = null;

            // The player is given a file path rather than the content Uri; getPathFromUri may
            // return null here.
            videoPlayer.setUp(getPathFromUri(videoUri), 0, "");


            // frame(0) tells Glide to decode the first video frame as the player's thumbnail.
            Glide.with(this)
                    .load(videoUri)
                    .apply(new RequestOptions().frame(0))
                    .into(videoPlayer.thumbImageView);

            postsLayout.setVisibility(View.VISIBLE);
            postImageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            postGifView.setVisibility(View.GONE);

            detailEditText.setBackground(null);
            ViewGroup.LayoutParams params = detailEditText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            detailEditText.setLayoutParams(params);


            Log.d("Matisse", "mSelected: " + mSelected);

        } else if (requestCode == 3 && resultCode == RESULT_OK) {

            JCVideoPlayer.releaseAllVideos();
            mSelected = Matisse.obtainResult(data);
            gifUri = mSelected.get(0);
            videoUri = null;
            imageUri = null;

            Glide.with(this)
                    .load(gifUri)
                    .into(postGifView);

            postsLayout.setVisibility(View.VISIBLE);
            postImageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
            postGifView.setVisibility(View.VISIBLE);

            detailEditText.setBackground(null);
            ViewGroup.LayoutParams params = detailEditText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            detailEditText.setLayoutParams(params);


            Log.d("Matisse", "mSelected: " + mSelected);

        } else if (requestCode == 4 && resultCode == RESULT_OK) {


            // The camera result intent is not read; the photo is already in the MediaStore row
            // created in showImageSourceDialog. The previous preview video is not released on this
            // branch.
            imageUri = cameraUri;
            videoUri = null;
            gifUri = null;


            Glide.with(this)
                    .load(imageUri)
                    .into(postImageView);

            postsLayout.setVisibility(View.VISIBLE);
            postImageView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            postGifView.setVisibility(View.GONE);

            detailEditText.setBackground(null);
            ViewGroup.LayoutParams params = detailEditText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            detailEditText.setLayoutParams(params);

        } else if (requestCode == 5 && resultCode == RESULT_OK && data != null && data.getData() != null) {


            JCVideoPlayer.releaseAllVideos();
            // Code 5 reads the Uri from the intent directly rather than through Matisse; a result
            // without one is ignored.
            videoUri = data.getData();
            imageUri = null;
            gifUri = null;

            // Same preview setup as code 2, but it uses the Uri from the result intent.
            videoPlayer.setUp(getPathFromUri(videoUri), 0, "");


            Glide.with(this)
                    .load(videoUri)
                    .apply(new RequestOptions().frame(0))
                    .into(videoPlayer.thumbImageView);

            postsLayout.setVisibility(View.VISIBLE);
            postImageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            postGifView.setVisibility(View.GONE);

            detailEditText.setBackground(null);
            ViewGroup.LayoutParams params = detailEditText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            detailEditText.setLayoutParams(params);


        }

    }

    /**
     * Static entry point for every media post. It shows the progress bar and starts an
     * asynchronous upload, and the listener objects it attaches handle the result. Failures that
     * happen before an upload starts are reported here in the video branch. The type strings are
     * compared ignoring case, so "JPG" takes the image branch too.
     */
    public static void uploadMedia(AddPostActivity activity, Uri imgUri, String fileType, String body) {
        activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        activity.compressedPath = "";
        // "jpg" takes the image path, "gif" is uploaded as picked, and "mp4" goes through
        // getVideoDimension and the video compressor.
        if (fileType.toLowerCase().equals("jpg".toLowerCase())) {

            // Compresses the picked image into the public DCIM directory and uploads the resulting
            // file, not the original.
            activity.compressedPath = SiliCompressor.with(activity).compress(activity.getPathFromUri(imgUri), new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()));
            // The object name is Date.toString(), a random UUID, then the type with no dot, so
            // uploads in the same second with the same type get distinct names.
            StorageReference filePath = FirebaseStorage.getInstance().getReference().child("Posts/" + new Date() + "_" + UUID.randomUUID() + fileType);
            // UploadSuccessListener is given the storage reference, post text and type it needs to
            // finish the post; UploadFailureListener only gets the activity.
            filePath.putFile(Uri.fromFile(new File(activity.compressedPath)))
                    .addOnSuccessListener(new UploadSuccessListener(activity, filePath, body, fileType))
                    .addOnFailureListener(new UploadFailureListener(activity));

        } else if (fileType.toLowerCase().equals("gif".toLowerCase())) {

            StorageReference filePath = FirebaseStorage.getInstance().getReference().child("Posts/" + new Date() + "_" + UUID.randomUUID() + fileType);
            // The GIF is uploaded straight from its content Uri, with no compression step.
            filePath.putFile(imgUri)
                    .addOnSuccessListener(new UploadSuccessListener(activity, filePath, body, fileType))
                    .addOnFailureListener(new UploadFailureListener(activity));

        } else {
            int width;
            int height;

            try {
                // Both sizes come from decoding the video's frame; getVideoDimension returns 0 on
                // any failure, so a zero can be passed on to the compressor.
                width = activity.getVideoDimension(new File(activity.getPathFromUri(imgUri)), "width");
                height = activity.getVideoDimension(new File(activity.getPathFromUri(imgUri)), "height");

                Log.e("videoWidthHeight", width + "," + height);

                // The argument layout is [0] gallery flag, [1] source path, [2] output directory,
                // [3] text, [4] type, [5] height, [6] width. Because [0] is "false",
                // doInBackground takes its Uri.parse branch for the source path.
                activity.new VideoCompressTask(activity.getApplicationContext()).execute(new String[]{
                        "false",
                        activity.getPathFromUri(imgUri),
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "",
                        body,
                        fileType,
                        height + "",
                        width + ""
                });

            } catch (Exception e) {
                e.printStackTrace();
                activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                Toast.makeText(activity, "Upload failed", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Opens the file through a FileInputStream, hands its descriptor to MediaMetadataRetriever,
     * takes a representative frame and reads its size. "width" returns the width; any other string
     * returns the height. File, IO and runtime errors, including a null frame, are logged and
     * produce 0.
     */
    public int getVideoDimension(File file, String whatToGet) {
        int height = 0, width = 0;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        FileInputStream inputStream = null;

        try {

            mediaMetadataRetriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(file.getAbsolutePath());

            mediaMetadataRetriever.setDataSource(inputStream.getFD());
            Bitmap thumb = mediaMetadataRetriever.getFrameAtTime();


            // Only the requested dimension is read; the other one stays 0 and is never returned.
            if (whatToGet.equals("width")) {
                width = thumb.getWidth();
            } else {
                height = thumb.getHeight();
            }


            // Returning from inside try still runs the finally block, so the retriever and stream
            // are released on success too.
            return whatToGet.equals("width") ? width : height;


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Cleanup errors are caught separately so they cannot replace a result the try already
            // returned.
            try {

                if (mediaMetadataRetriever != null) {
                    mediaMetadataRetriever.release();

                }

                if (inputStream != null) {
                    inputStream.close();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Compresses a video in the background and then starts its upload. It is an inner class,
     * created through activity.new, so it is bound to one activity instance. It is a raw AsyncTask
     * whose execute argument must be the String array built in uploadMedia.
     */
    @SuppressLint("StaticFieldLeak")
    public class VideoCompressTask extends AsyncTask {

        /**
         * The enclosing activity, used in onPostExecute for the progress bar and toast.
         */
        public final AddPostActivity activity = AddPostActivity.this;
        /**
         * The application context from uploadMedia, used by the compressor.
         */
        public Context context;
        /**
         * Filled from the arguments in doInBackground on the worker thread, then read in
         * onPostExecute on the UI thread.
         */
        public String detail;
        public String fileType;
        public int width;
        public int height;

        public VideoCompressTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] strings) {
            String filePath = null;
            try {

                // parseBoolean gives true only for "true" in any letter case; every other value,
                // including null, selects the Uri branch.
                boolean isFromGallery = Boolean.parseBoolean(((String[]) strings)[0]);
                detail = ((String[]) strings)[3];
                fileType = ((String[]) strings)[4];
                height = Integer.parseInt(((String[]) strings)[5]);
                width = Integer.parseInt(((String[]) strings)[6]);


                if (isFromGallery) {

                    // Passing height before width follows the argument order the compressor call
                    // uses here; the trailing 0 is passed as given.
                    filePath = SiliCompressor.with(context).compressVideo(((String[]) strings)[1], ((String[]) strings)[2], height, width, 0);
                } else {

                    // The source path string is parsed as a Uri for the compressor's Uri overload.
                    Uri videoURL = Uri.parse(((String[]) strings)[1]);
                    filePath = SiliCompressor.with(context).compressVideo(videoURL, ((String[]) strings)[2], height, width, 0);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            return filePath;
        }

        @Override
        public void onPostExecute(Object s) {
            // Casting a non-null result to String assumes doInBackground only returns a path.
            super.onPostExecute((String) s);

            // If compression failed, s is null and the upload is abandoned.
            if (s == null) {
                activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                Toast.makeText(activity, "Upload failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // The compressor returns a file path, which is wrapped as a file Uri for upload.
            Uri uri = Uri.fromFile(new File((String) s));
            // Uses the same naming scheme as the image uploads, with the type appended with no
            // dot.
            StorageReference filePath = FirebaseStorage.getInstance().getReference().child("Posts/" + new Date() + "_" + UUID.randomUUID() + fileType);
            // Both listeners receive the task itself, so they can reach its activity, detail and
            // fileType fields.
            filePath.putFile(uri)
                    .addOnSuccessListener(new VideoUploadSuccessListener(this, filePath))
                    .addOnFailureListener(new AddPostFailureListener(this));


        }

    }


}
