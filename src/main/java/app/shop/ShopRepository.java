/*
 * Holds the Firebase handles that the add-shop-item flow writes through: database references to
 * the Shop, Chat and Users nodes, the signed-in user's id, an analytics instance, the app context
 * and one storage path for an image. Items are stored under Shop/<userId>/<timestamp>, and the
 * save listeners read usersRef, analytics and context from here.
 */
package app.shop;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Date;
import java.util.UUID;

public final class ShopRepository {
    public final FirebaseAnalytics analytics;
    public final Context context;
    public DatabaseReference chatRef;
    public final StorageReference imageRef;
    public final DatabaseReference shopRef;
    public final DatabaseReference usersRef;
    public final String userId;

    public ShopRepository(Context context, FirebaseAnalytics analytics) {
        this.context = context;
        this.analytics = analytics;
        ShopRepository.class.toString();
        this.shopRef = FirebaseDatabase.getInstance().getReference("Shop");
        this.chatRef = FirebaseDatabase.getInstance().getReference("Chat");
        this.usersRef = FirebaseDatabase.getInstance().getReference().child("Users");
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // A user must be signed in before construction; getCurrentUser returns null otherwise and
        // getUid then throws a NullPointerException.
        this.userId = currentUser.getUid();
        // The path is fixed once per repository from Date.toString and a random UUID, so every use
        // of imageRef on one instance points at the same file.
        this.imageRef = FirebaseStorage.getInstance().getReference().child("User/" + new Date() + "_" + UUID.randomUUID() + ".jpg");
    }
}
