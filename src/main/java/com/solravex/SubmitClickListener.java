/*
 * Handles the add button for the shop listing screen. It checks the form in a fixed order and
 * shows one toast for the first missing item. When the form is complete, it builds a ShopModel
 * from the activity's fields, uploads one image to Firebase Storage, and hands the model, storage
 * reference and timestamp to UploadSuccessListener.
 */
package com.solravex;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Date;
import java.util.UUID;

public class SubmitClickListener implements View.OnClickListener {

    public final AddShopItemActivity owner;

    public SubmitClickListener(AddShopItemActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A single image in either slot is enough to pass this check.
        if (owner.productImageUri == null && owner.productImageUri2 == null) {
            Toast.makeText(owner, "Please select product image", Toast.LENGTH_SHORT).show();
        } else if (owner.titleEditText.getText().toString().isEmpty()) {
            Toast.makeText(owner, "Please enter title", Toast.LENGTH_SHORT).show();
        } else if (owner.priceEditText.getText().toString().isEmpty()) {
            Toast.makeText(owner, "Please enter price", Toast.LENGTH_SHORT).show();
        } else if (owner.categorySpinnerView.getText().toString().isEmpty()) {
            Toast.makeText(owner, "Please select category", Toast.LENGTH_SHORT).show();
        } else if (owner.citySpinnerView.getText().toString().isEmpty()) {
            Toast.makeText(owner, "Please select city", Toast.LENGTH_SHORT).show();
        } else if (owner.detailEditText.getText().toString().isEmpty()) {
            Toast.makeText(owner, "Please enter detail", Toast.LENGTH_SHORT).show();
        } else {
            owner.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            // One timestamp serves as the post ID and is also passed to the upload listener, so
            // both steps use the same value.
            final long time = new Date().getTime();
            final ShopModel shopModel = new ShopModel();
            shopModel.setPostID(time + "");
            shopModel.setUserID(FirebaseAuth.getInstance().getCurrentUser().getUid());
            // New listings are stored as not approved.
            shopModel.setApproved(false);
            shopModel.setTitle(owner.titleEditText.getText().toString());
            shopModel.setDetail(owner.detailEditText.getText().toString());
            shopModel.setName(owner.currentUser.getName());
            shopModel.setCity(owner.citySpinnerView.getText().toString());
            shopModel.setCategory(owner.categorySpinnerView.getText().toString());
            // Removes any ₦ the user typed and then adds exactly one, so "500" and "₦500" both
            // become "₦500".
            shopModel.setPrice("\u20A6" + owner.priceEditText.getText().toString().replaceAll("\u20A6", ""));

            // Builds the path as "User/" plus the current date's text, an underscore, a random
            // UUID and ".jpg". The UUID keeps two uploads made within the same second from sharing
            // a path.
            final StorageReference productRef = FirebaseStorage.getInstance().getReference().child(
                    AppHelpers.newBuilderWithString("User/").append(new Date()).append("_").append(UUID.randomUUID()).append(".jpg").toString());
            // Uploads only one image: the first slot, or the second when only that one was filled.
            productRef.putFile(owner.productImageUri != null ? owner.productImageUri : owner.productImageUri2)
                    .addOnSuccessListener(new UploadSuccessListener(SubmitClickListener.this, productRef, shopModel, time));
        }
    }
}
