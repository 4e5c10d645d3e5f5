/*
 * After the image upload succeeds, asks the same storage reference for its download URL and passes
 * this listener to ImageUploadListener. This listener holds the model, timestamp and submit
 * listener for that next step.
 */
package com.solravex;

import app.listeners.ImageUploadListener;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

public class UploadSuccessListener implements OnSuccessListener {

    public final SubmitClickListener submitListener;
    public final StorageReference reference;
    public final ShopModel model;
    public final long time;

    public UploadSuccessListener(SubmitClickListener submitListener, StorageReference reference, ShopModel model, long time) {
        this.submitListener = submitListener;
        this.reference = reference;
        this.model = model;
        this.time = time;
    }

    @Override
    public void onSuccess(Object it) {
        this.reference.getDownloadUrl().addOnSuccessListener(new ImageUploadListener(this));
    }
}
