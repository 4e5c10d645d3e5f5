/*
 * Screen for creating a shop listing with up to two product images, title, price, city, category
 * and detail. onCreate finds the views, attaches a value listener to the current user's entry
 * under "Users", and wires each image slot to openImagePicker with request code 0 or 1. That one
 * number is carried through the permission request, the picker and onActivityResult, and it
 * decides which slot and URI field get the result. SubmitClickListener reads the public view and
 * URI fields to build the listing. onDestroy detaches the user listener that onCreate added.
 */
package com.solravex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listeners.ShopUserDataListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.helpers.AppHelpers;

public class AddShopItemActivity extends AppCompatActivity {

    public RelativeLayout productImageRelativeLayout;
    public RelativeLayout productImageRelativeLayout2;
    public ImageView productImageView;
    public ImageView productImageView2;
    public EditText titleEditText;
    public EditText priceEditText;
    public PowerSpinnerView citySpinnerView;
    public PowerSpinnerView categorySpinnerView;
    public EditText detailEditText;
    public CircleImageView profileImageView;
    /**
     * Read by SubmitClickListener for the listing's author name; no code in this activity assigns
     * it.
     */
    public UserModel currentUser;

    /**
     * Kept as fields so onDestroy can remove the same listener instance from the same query.
     */
    private Query userQuery;
    private ValueEventListener userDataListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_item);

        profileImageView = findViewById(R.id.profileImageView);

        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddShopItemActivity.this, ProfileActivity.class));
            }
        });

        productImageRelativeLayout = findViewById(R.id.productImageRelativeLayout);
        productImageRelativeLayout2 = findViewById(R.id.productImageRelativeLayout2);
        productImageView = findViewById(R.id.productImageView);
        productImageView2 = findViewById(R.id.productImageView2);
        titleEditText = findViewById(R.id.titleEditText);
        priceEditText = findViewById(R.id.priceEditText);
        detailEditText = findViewById(R.id.detailEditText);
        // The ₦ prefix is applied only at submit time.
        citySpinnerView = findViewById(R.id.citySpinnerView);
        categorySpinnerView = findViewById(R.id.categorySpinnerView);

        // addValueEventListener keeps calling the listener on every later change to this node
        // until it is removed, which is why onDestroy removes it.
        userQuery = AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users"));
        userDataListener = new ShopUserDataListener(this);
        userQuery.addValueEventListener(userDataListener);

        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The listener is given this activity so it can read the form fields and the chosen image
        // URIs when the add button is tapped.
        findViewById(R.id.addImageView).setOnClickListener(new SubmitClickListener(this));

        productImageRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 routes the picked image to productImageUri and the first slot.
                // Request code 1, used just below, routes it to the second slot.
                openImagePicker(AddShopItemActivity.this, 0);
            }
        });

        productImageRelativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker(AddShopItemActivity.this, 1);
            }
        });
    }

    /**
     * With storage permission granted, opens the picker right away. Otherwise it asks for the
     * permission using the same request code, so onRequestPermissionsResult can reopen the picker
     * for the same slot. Example: tapping the second slot passes 1. If permission is missing, the
     * request goes out with code 1, and granting it opens the picker with code 1, so
     * onActivityResult fills productImageUri2.
     */
    public static void openImagePicker(AddShopItemActivity pickerActivity, int requestCode) {
        if (ContextCompat.checkSelfPermission(pickerActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Configure the image picker and open it for the given request code
            SelectionCreator selection = Matisse.from(pickerActivity).choose(MimeType.ofImage());
            // Limits the picker to one image, with no numbered selection badges, 0.85-scaled
            // thumbnails, Glide for loading, and images only. onActivityResult relies on the
            // single selection when it takes item 0.
            selection.countable(false);
            selection.maxSelectable(1);
            selection.thumbnailScale(0.85f);
            selection.imageEngine(new GlideEngine());
            selection.showSingleMediaType(true);
            selection.forResult(requestCode);
        } else {
            ActivityCompat.requestPermissions(pickerActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    /**
     * Both stay null until a slot gets an image; SubmitClickListener refuses to submit while both
     * are null.
     */
    public Uri productImageUri;
    public Uri productImageUri2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ViewGroup.LayoutParams layoutParams;
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The result intent holds the selection as a list of URIs under this key; with
            // maxSelectable(1) the first entry is the only one.
            productImageUri = (Uri) intent.getParcelableArrayListExtra("extra_result_selection").get(0);
            // Hides the empty-slot placeholder now that an image is set.
            findViewById(R.id.imageBGView).setVisibility(View.GONE);
            // Glide decodes the image off the main thread and delivers the bitmap later, so the
            // image view is filled in the callback and not on this line.
            Glide.with(this)
                    .asBitmap()
                    .load(productImageUri)
                    .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    Integer width = bitmap.getWidth();
                    Integer height = bitmap.getHeight();
                    productImageView.setImageBitmap(bitmap);
                }
            });
            // The slot and its image view switch to full width and content height, so the slot
            // grows to fit the loaded picture instead of keeping its empty-state size.
            layoutParams = productImageRelativeLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            productImageRelativeLayout.setLayoutParams(layoutParams);

            layoutParams = productImageView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            productImageView.setLayoutParams(layoutParams);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            productImageUri2 = (Uri) intent.getParcelableArrayListExtra("extra_result_selection").get(0);
            findViewById(R.id.imageBGView2).setVisibility(View.GONE);
            // Unlike the first slot, filling the second one also makes lineView visible.
            findViewById(R.id.lineView).setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(productImageUri2)
                    .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    Integer width = bitmap.getWidth();
                    Integer height = bitmap.getHeight();
                    productImageView2.setImageBitmap(bitmap);
                }
            });
            layoutParams = productImageRelativeLayout2.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            productImageRelativeLayout2.setLayoutParams(layoutParams);

            layoutParams = productImageView2.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            productImageView2.setLayoutParams(layoutParams);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the permission request was cancelled, so it counts as
        // a denial.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You can't proceed without this permission", Toast.LENGTH_SHORT).show();
        } else {
            // Opens the picker with the same settings as openImagePicker and with the request code
            // from the permission request, so the result still lands in the slot the user tapped.
            SelectionCreator selection = Matisse.from(this).choose(MimeType.ofImage());
            selection.countable(false);
            selection.maxSelectable(1);
            selection.thumbnailScale(0.85f);
            selection.imageEngine(new GlideEngine());
            selection.showSingleMediaType(true);
            selection.forResult(requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate did not get as far as creating the query
        // and listener. Without removal, the listener would keep getting updates and keep a
        // reference to this activity after it is destroyed.
        if (userQuery != null && userDataListener != null) {
            userQuery.removeEventListener(userDataListener);
        }
        super.onDestroy();
    }

}
