package app.editprofile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.solravex.model.UserModel;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class representing the arguments passed to the EditProfileFragment.
 *
 * @param user The UserModel parameter passed to the EditProfileFragment.
 */
public final class EditProfileFragmentArgs implements NavArgs {


    /**
     * Navigation argument; fromBundle rejects a missing or null value, but the constructor accepts
     * null.
     */
    public final UserModel user;

    /**
     * Constructor for EditProfileFragmentArgs.
     *
     * @param user The UserModel parameter passed to the EditProfileFragment.
     */
    public EditProfileFragmentArgs(UserModel user) {
        this.user = user;
    }

    /**
     * Overrides the equals method for EditProfileFragmentArgs instances.
     *
     * @param other The other object to compare to.
     * @return True if the other object is considered equal to this instance, false otherwise.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Equality depends only on the user, which matches hashCode.
            return other instanceof EditProfileFragmentArgs && Intrinsics.areEqual(this.user, ((EditProfileFragmentArgs) other).user);
        } else {
            return true;
        }
    }

    /**
     * Overrides the hashCode method for EditProfileFragmentArgs instances.
     *
     * @return The hash code for this instance.
     */
    @Override
    public int hashCode() {
        UserModel currentUser = this.user;
        // A null user hashes to 0, so args with a null user stay consistent with equals.
        return currentUser != null ? currentUser.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "EditProfileFragmentArgs(user=" + this.user + ")";
    }

    /**
     * Creates an instance of EditProfileFragmentArgs from a Bundle.
     *
     * @param bundle The Bundle containing the arguments.
     * @return An instance of EditProfileFragmentArgs.
     * @throws IllegalArgumentException If the "user" argument is missing or marked as non-null but passed a null value.
     */
    public static final EditProfileFragmentArgs fromBundle(Bundle bundle) {
        // The class loader must be set before reading the user, so the stored object can be
        // rebuilt from the bundle.
        bundle.setClassLoader(EditProfileFragmentArgs.class.getClassLoader());
        UserModel user;
        if (bundle.containsKey("user")) {
            // UserModel must be Parcelable or Serializable to be read from a bundle; otherwise
            // reading fails.
            if (!Parcelable.class.isAssignableFrom(UserModel.class) && !Serializable.class.isAssignableFrom(UserModel.class)) {
                throw new UnsupportedOperationException(UserModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // The key may be present but hold null, which is checked separately from a missing
            // key.
            user = (UserModel) bundle.get("user");
            if (user == null) {
                throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
        }

        return new EditProfileFragmentArgs(user);
    }

}
