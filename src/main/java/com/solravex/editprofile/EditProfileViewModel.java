package com.solravex.editprofile;

import androidx.lifecycle.ViewModel;

import app.editprofile.UserReferences;

/**
 * Holds the profile repository for the edit-profile screen.
 */
public final class EditProfileViewModel extends ViewModel {

    /**
     * Supplied by the constructor and never reassigned.
     */
    public final UserReferences editProfileRepository;


    public EditProfileViewModel(UserReferences editProfileRepository) {
        this.editProfileRepository = editProfileRepository;
    }

}
