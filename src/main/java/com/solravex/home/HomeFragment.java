/*
 * Sets up the home screen once its view exists. It binds views, loads a banner ad, registers two
 * database listeners that are handed this fragment, and wires taps on the banner image, the
 * new-post button and the image close button. Posts reach the screen through a SlimAdapter bound
 * to the posts list, with PostItemBinder filling each row. onDestroyView removes both listeners
 * from the same database paths used when adding them, so the two sets of paths must stay
 * identical.
 */
package com.solravex.home;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.home.data.HomeBannerLoadListener;
import app.home.data.HomePostsLoadListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.R;
import com.solravex.TextPostsModel;
import com.solravex.model.HomeBannerModel;

import java.util.ArrayList;

import net.idik.lib.slimadapter.SlimAdapter;

/**
 * Home feed screen. It shows a banner ad, a tappable banner read from "HomeBanner" and the post
 * list read from "Posts". Both database listeners fire again on every change while the view exists.
 */
public class HomeFragment extends Fragment {

    public FloatingActionButton newPostButton;
    public RecyclerView postList;
    /**
     * The adapter receives this list through updateData in onViewCreated.
     */
    public ArrayList<Object> posts = new ArrayList<>();
    public Group imageGroup;
    public ImageView groupImage, closeButton, adsBoard;
    public ProgressBar progressBar;
    public TextPostsModel currentPost;
    public AdRequest adRequest;
    public com.google.android.gms.ads.AdView bannerAd;
    public SlimAdapter postAdapter;
    /**
     * Read by the ads board tap handler, which ignores taps while this is null or its link is
     * empty.
     */
    public HomeBannerModel banner;
    private HomeBannerLoadListener bannerListener;
    private HomePostsLoadListener postsListener;

    /**
     * Static, so every instance shares it and it outlives view recreation. PostItemBinder sets it
     * to true when a row for the signed-in user's own post is bound, and nothing in this class
     * resets it.
     */
    public static boolean ownPostShown = false;

    public HomeFragment() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Every reference is looked up again for each new view, so fields from an earlier view are
        // replaced.
        adsBoard = view.findViewById(R.id.ads_board);
        postList = view.findViewById(R.id.recyclerView);
        imageGroup = view.findViewById(R.id.grpImage);
        closeButton = view.findViewById(R.id.close);
        groupImage = view.findViewById(R.id.image);
        progressBar = view.findViewById(R.id.progressBar);
        bannerAd = view.findViewById(R.id.bannerAdView);
        newPostButton = view.findViewById(R.id.new_post);

        adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                bannerAd.setVisibility(View.GONE);

                // Pin the new-post button to the bottom of the placeholder view once the ad is gone
                ConstraintLayout parentLayout = view.findViewById(R.id.parentLayout2);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(parentLayout);
                // The value 4 is ConstraintSet.BOTTOM on both sides. Cloning first copies the
                // current constraints, so applying the set changes only this one connection.
                constraintSet.connect(R.id.new_post, 4, R.id.tempView, 4, 0);
                constraintSet.applyTo(parentLayout);
                newPostButton.requestLayout();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });

        // Reads one fixed child under "HomeBanner". The listener is removed in onDestroyView.
        bannerListener = new HomeBannerLoadListener(this);
        FirebaseDatabase.getInstance().getReference("HomeBanner").child("0jpkrr5SyKagoj0dEJBaGgCknHX2").addValueEventListener(bannerListener);

        adsBoard.setOnClickListener(clickedView -> {
            // getOpenInApp is compared with Boolean.TRUE, so a null flag falls through to the
            // external link branch.
            if (banner != null && !banner.getLink().isEmpty()){
                if (Boolean.TRUE.equals(banner.getOpenInApp())){
                    // This branch always opens the shop destination and does not use the banner's
                    // link.
                    Navigation.findNavController(clickedView).navigate(R.id.myShopFragment, null, null);
                }
                else{
                    if (!banner.getLink().isEmpty()){
                        // Open the banner link in a Custom Tab
                        String link = banner.getLink();
                        // The Custom Tabs extras are set by their literal key strings. Including
                        // the session extra, even with a null binder, marks the intent as a Custom
                        // Tabs request for browsers that support it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Bundle bundle = new Bundle();
                        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ContextCompat.getColor(this.requireContext(), R.color.colorAccent));
                        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
                        // The value 1 asks the tab to show the page title.
                        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                        // This fade bundle animates the opening of the tab when it is passed to
                        // startActivity below. The exit bundle is built separately with the same
                        // fade pair and applies when the tab closes.
                        final Bundle startAnimationBundle =
                                ActivityOptions.makeCustomAnimation(
                                        this.requireContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                        intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                                ActivityOptions.makeCustomAnimation(
                                        this.requireContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        Context context = this.requireContext();
                        intent.setData(Uri.parse(link));
                        ContextCompat.startActivity(context, intent, startAnimationBundle);
                    }

                }
            }
        });

        // The new-post button navigates through an action, which ties this tap to the home
        // destination in the navigation graph.
        view.findViewById(R.id.new_post).setOnClickListener(clickedView -> Navigation.findNavController(clickedView).navigate(R.id.action_navigation_home_to_newPostFragment, null, null));
        // A new adapter is created for each view. Only the text post layout is registered, with
        // PostItemBinder filling its rows, and the adapter is attached to the list before it
        // receives the data.
        postAdapter = SlimAdapter.create();
        postAdapter.register(R.layout.post_text_item, new PostItemBinder(this));
        postAdapter.attachTo(postList);
        postAdapter.updateData(posts);
        // The close button hides the whole image group, not only the image.
        closeButton.setOnClickListener(clickedView -> imageGroup.setVisibility(View.GONE));
        postsListener = new HomePostsLoadListener(this);
        // The listener is attached to the whole "Posts" node with no query, so each change
        // delivers every post again.
        FirebaseDatabase.getInstance().getReference("Posts").addValueEventListener(postsListener);

    }

    @Override
    public void onDestroyView() {
        // The ad is destroyed before the view goes away. Each listener is then removed with the
        // same reference it was added with, and the field is set to null so that a repeated call
        // skips the removal.
        bannerAd.destroy();
        super.onDestroyView();
        if (bannerListener != null) {
            FirebaseDatabase.getInstance().getReference("HomeBanner").child("0jpkrr5SyKagoj0dEJBaGgCknHX2").removeEventListener(bannerListener);
            bannerListener = null;
        }
        if (postsListener != null) {
            FirebaseDatabase.getInstance().getReference("Posts").removeEventListener(postsListener);
            postsListener = null;
        }
    }
}
