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

/**
 * Holds the database and storage references used by the shop upload chain.
 */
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
        // The result of this call is discarded.
        ShopRepository.class.toString();
        DatabaseReference child = FirebaseDatabase.getInstance().getReference("Shop");
        this.shopRef = child;
        DatabaseReference child2 = FirebaseDatabase.getInstance().getReference("Chat");
        this.chatRef = child2;
        FirebaseDatabase instance = FirebaseDatabase.getInstance();
        DatabaseReference child3 = instance.getReference().child("Users");
        this.usersRef = child3;
        FirebaseAuth instance2 = FirebaseAuth.getInstance();
        // Requires a signed-in user; with no user, getUid throws a NullPointerException.
        FirebaseUser currentUser = instance2.getCurrentUser();
        String uid = currentUser.getUid();
        this.userId = uid;
        FirebaseStorage instance3 = FirebaseStorage.getInstance();
        // The path is fixed when the repository is built, so every upload through imageRef reuses
        // one file name.
        StorageReference child4 = instance3.getReference().child("User/" + new Date() + "_" + UUID.randomUUID() + ".jpg");
        this.imageRef = child4;
    }
}
