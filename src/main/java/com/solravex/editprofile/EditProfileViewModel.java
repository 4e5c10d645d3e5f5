/*
 * Handles the edit-profile screen's writes. uploadImage stores a picked image under a fresh name
 * in Firebase Storage and hands the rest of the work to UploadSuccessListener. setEditUserInfo
 * merges the filled-in text fields into the user's database record. Both methods reach the user's
 * data through the shared UserReferences object.
 */
package com.solravex.editprofile;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import app.editprofile.UploadSuccessListener;
import app.editprofile.UserReferences;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class EditProfileViewModel extends ViewModel {

    /**
     * Holds the database reference and user id that setEditUserInfo writes to. It is also passed
     * on to UploadSuccessListener for each upload.
     */
    public final UserReferences editProfileRepository;


    public EditProfileViewModel(UserReferences editProfileRepository) {
        this.editProfileRepository = editProfileRepository;
    }

    /**
     * Uploads the picked image; UploadSuccessListener then saves its download URL to the user and
     * to the user's posts and chats.
     */
    public final void uploadImage(Uri imageUri, String oldImageUrl) {
        // The object name joins the default Date string and a random UUID, so two uploads in the
        // same second still get distinct paths under "User/".
        StorageReference storageRef = FirebaseStorage.getInstance().getReference().child("User/" + new Date() + "-" + UUID.randomUUID() + ".jpg");
        // putFile runs asynchronously. The listener is attached only for success, so the follow-up
        // writes happen only after the bytes are stored.
        storageRef.putFile(imageUri).addOnSuccessListener(new UploadSuccessListener(editProfileRepository, storageRef, imageUri, oldImageUrl));
    }

    /**
     * Writes the non-empty fields to Users/<uid>; a field left empty keeps its stored value.
     */
    public final void setEditUserInfo(String name, String petBreeds, String aboutPets, String petType, String userCategory, String services, String phoneNumber) {
        Map<String, Object> values = new HashMap<>();
        putIfNotEmpty(values, "name", name);
        putIfNotEmpty(values, "petBreeds", petBreeds);
        putIfNotEmpty(values, "aboutPets", aboutPets);
        putIfNotEmpty(values, "petType", petType);
        putIfNotEmpty(values, "userCategory", userCategory);
        putIfNotEmpty(values, "services", services);
        putIfNotEmpty(values, "phoneNumber", phoneNumber);
        // updateChildren writes only the keys present in the map and leaves the user's other
        // children alone. For example, name "Max" with every other field "" writes just "name".
        editProfileRepository.usersRef.child(editProfileRepository.userId).updateChildren(values);
    }

    private static void putIfNotEmpty(Map<String, Object> values, String key, String value) {
        // Both null and "" are skipped, but a whitespace-only value such as " " is not empty and
        // is written as is.
        if (value != null && !value.isEmpty()) {
            values.put(key, value);
        }
    }

}
