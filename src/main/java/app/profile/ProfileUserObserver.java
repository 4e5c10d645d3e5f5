package app.profile;

import com.bumptech.glide.Glide;
import android.widget.TextView;

import com.solravex.model.UserModel;
import com.solravex.profile.ProfileFragment;

import java.util.Objects;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that copies a loaded user into the profile fragment and its views.
 */
public final class ProfileUserObserver<T> implements Observer {
    public final ProfileFragment fragment;

    public ProfileUserObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    // Stores the loaded user on the fragment and fills the profile views
    @Override
    public void onChanged(Object o) {
        UserModel userModel = (UserModel) o;
        ProfileFragment profileFragment = this.fragment;
        // The user must be non-null; the fragment's user field does not accept null.
        Intrinsics.checkNotNull(userModel);
        Objects.requireNonNull(profileFragment);
        Intrinsics.checkNotNullParameter(userModel, "<set-?>");
        profileFragment.user = userModel;
        TextView textView = this.fragment.getBinding().aboutPets;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.aboutPets");
        String aboutPets = userModel.getAboutPets();
        // A null pets description is shown as empty text in this view.
        if (aboutPets == null) {
            aboutPets = "";
        }
        textView.setText(aboutPets);
        TextView textView2 = this.fragment.getBinding().friendsTextView;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.friendsTextView");
        textView2.setText(String.valueOf(userModel.getNumberOfFriends()));
        TextView textView3 = this.fragment.getBinding().nameTextView;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.nameTextView");
        textView3.setText(userModel.getName());
        // Loads the user's image URL into the profile image view, bound to the fragment's context.
        Glide.with(this.fragment.requireContext()).load(userModel.getImageURL()).into(this.fragment.getBinding().profileImageView);
        TextView textView4 = this.fragment.getBinding().nameTextView;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.nameTextView");
        textView4.setText(userModel.getName());
        TextView textView5 = this.fragment.getBinding().aboutYourPetTextView;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.aboutYourPetTextView");
        // This view gets the raw value, with no null check like the one above.
        textView5.setText(userModel.getAboutPets());
        TextView textView6 = this.fragment.getBinding().usernameTextView;
        Intrinsics.checkNotNullExpressionValue(textView6, "binding.usernameTextView");
        textView6.setText(userModel.getUserName());
    }
}
