/*
 * Binding for the profile screen. bind wraps any View, and the private constructor looks up all
 * fourteen children at once, so either every field is set or construction fails. getRoot returns
 * the view given to bind.
 */
package com.solravex.pets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.solravex.R;

/**
 * View binding of activity_profile with the views the profile fragment reads.
 */
public final class ActivityProfileBinding implements ViewBinding {
    private final View rootView;
    public final TextView aboutPets;
    public final TextView aboutYourPetTextView;
    public final ImageView back;
    public final AdView bannerAdView;
    public final ImageView editServicesImageView;
    public final TextView friends;
    public final TextView friendsTextView;
    public final ImageView logout;
    public final TextView nameTextView;
    public final TextView postsTextView;
    public final ImageView profileImageView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView usernameTextView;

    /**
     * Lookups run in declaration order, so when several views are absent the exception names the
     * first, for example aboutPets before usernameTextView.
     */
    private ActivityProfileBinding(View rootView) {
        this.rootView = rootView;
        this.aboutPets = find(rootView, R.id.aboutPets);
        this.aboutYourPetTextView = find(rootView, R.id.aboutYourPetTextView);
        this.back = find(rootView, R.id.back);
        this.bannerAdView = find(rootView, R.id.bannerAdView);
        this.editServicesImageView = find(rootView, R.id.editServicesImageView);
        this.friends = find(rootView, R.id.friends);
        this.friendsTextView = find(rootView, R.id.friendsTextView);
        this.logout = find(rootView, R.id.logout);
        this.nameTextView = find(rootView, R.id.nameTextView);
        this.postsTextView = find(rootView, R.id.postsTextView);
        this.profileImageView = find(rootView, R.id.profileImageView);
        this.progressBar = find(rootView, R.id.progressBar);
        this.recyclerView = find(rootView, R.id.recyclerView);
        this.usernameTextView = find(rootView, R.id.usernameTextView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The given view's own type is not checked; only its children must exist.
     */
    public static ActivityProfileBinding bind(View view) {
        return new ActivityProfileBinding(view);
    }

    /**
     * T is inferred from the field being assigned, and the real type check happens there. A view
     * with the right id but another class, such as an ImageView under R.id.friends, throws
     * ClassCastException in the constructor rather than here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
