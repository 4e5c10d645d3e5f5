/*
 * Observer that stores each emitted UserModel on the fragment and fills the profile views from it:
 * about text, friend count, name, username and an image loaded from the user's URL. It reads the
 * views through the fragment's binding on every change, so it must only receive values while that
 * binding exists.
 */
package app.profile;

import com.bumptech.glide.Glide;
import android.widget.TextView;

import com.solravex.model.UserModel;
import com.solravex.profile.ProfileFragment;

import java.util.Objects;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUserObserver<T> implements Observer {
    public final ProfileFragment fragment;

    public ProfileUserObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    // Stores the loaded user on the fragment and fills the profile views
    @Override
    public void onChanged(Object o) {
        // The value is cast without a check; a value that is not a UserModel throws
        // ClassCastException here.
        UserModel userModel = (UserModel) o;
        ProfileFragment profileFragment = this.fragment;
        // A null emission fails here, before the fragment or any view is touched.
        Intrinsics.checkNotNull(userModel);
        Objects.requireNonNull(profileFragment);
        Intrinsics.checkNotNullParameter(userModel, "<set-?>");
        // The user is stored first, so other fragment code can read it even if a later view update
        // throws.
        profileFragment.user = userModel;
        TextView aboutPetsText = this.fragment.getBinding().aboutPets;
        Intrinsics.checkNotNullExpressionValue(aboutPetsText, "binding.aboutPets");
        String aboutPets = userModel.getAboutPets();
        // A missing about text is shown as empty rather than passed to setText as null.
        if (aboutPets == null) {
            aboutPets = "";
        }
        aboutPetsText.setText(aboutPets);
        TextView friendsText = this.fragment.getBinding().friendsTextView;
        Intrinsics.checkNotNullExpressionValue(friendsText, "binding.friendsTextView");
        // The friend count is shown as a decimal string, for example 12 becomes "12".
        friendsText.setText(String.valueOf(userModel.getNumberOfFriends()));
        TextView nameText = this.fragment.getBinding().nameTextView;
        Intrinsics.checkNotNullExpressionValue(nameText, "binding.nameTextView");
        nameText.setText(userModel.getName());
        // requireContext throws if the fragment is detached; the image itself loads asynchronously
        // into profileImageView.
        Glide.with(this.fragment.requireContext()).load(userModel.getImageURL()).into(this.fragment.getBinding().profileImageView);
        TextView nameTextAgain = this.fragment.getBinding().nameTextView;
        Intrinsics.checkNotNullExpressionValue(nameTextAgain, "binding.nameTextView");
        nameTextAgain.setText(userModel.getName());
        TextView aboutYourPetText = this.fragment.getBinding().aboutYourPetTextView;
        Intrinsics.checkNotNullExpressionValue(aboutYourPetText, "binding.aboutYourPetTextView");
        // This view gets the raw getAboutPets value, without the empty-string default used above.
        aboutYourPetText.setText(userModel.getAboutPets());
        TextView usernameText = this.fragment.getBinding().usernameTextView;
        Intrinsics.checkNotNullExpressionValue(usernameText, "binding.usernameTextView");
        usernameText.setText(userModel.getUserName());
    }
}
