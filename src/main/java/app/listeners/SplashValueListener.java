package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.MainActivity;
import com.solravex.activity.HomeActivity;

/**
 * Reads the signed-in user's record once: with a record the user goes on to the home screen,
 * without one the session is ended and the signed-out screen opens.
 */
public class SplashValueListener implements ValueEventListener {
    public final Activity activity;

    public SplashValueListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        } else {
            FirebaseAuth.getInstance().signOut();
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
