package app.home.data;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.solravex.R;
import com.solravex.home.PostItemBinder;

/**
 * Opens the profile of a post's author: the own profile for the signed-in user, otherwise the
 * other user's profile with the argument userId.
 */
public class OpenOwnerProfileListener implements View.OnClickListener {
    public final PostItemBinder holder;
    public final String userId;

    public OpenOwnerProfileListener(PostItemBinder holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        if (userId.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
            NavHostFragment.findNavController(holder.homeFragment).navigate(R.id.profileFragment, new Bundle());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        NavHostFragment.findNavController(holder.homeFragment).navigate(R.id.otherProfileFragment, bundle);
    }
}
