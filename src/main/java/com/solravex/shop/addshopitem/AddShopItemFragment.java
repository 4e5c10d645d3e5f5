/*
 * Builds a new shop item from a form and hands it to the save flow. onViewCreated binds the views,
 * starts two ad loads and reads the user's friends. The picker callbacks fill the two image slots
 * through onActivityResult. onSubmitClicked checks the form, stores the result in shopModel, and
 * then either shows the interstitial or calls submitShopItem directly. submitShopItem reads
 * shopModel from the field, so shopModel must be set before it runs, whichever path reaches it.
 */
package com.solravex.shop.addshopitem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.navigation.fragment.NavHostFragment;

import app.addshopitem.AddShopItemFragmentBase;
import app.addshopitem.AddShopStateObserver;
import app.addshopitem.FriendDataFailureListener;
import app.addshopitem.FriendUserSuccessListener;
import app.addshopitem.InterstitialAdLoader;
import app.addshopitem.MyFriendsFailureListener;
import app.addshopitem.MyFriendsSuccessListener;
import app.addshopitem.RewardedAdLoader;
import app.shop.AddShopItemFlow;
import app.shop.ShopRepository;
import app.utils.ExtensionsKt;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.solravex.R;
import com.solravex.model.ShopModel;
import com.solravex.model.UserModel;
import com.solravex.shop.ShopViewModel;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The add-item form: one or two images, title, price, city, category and details. The item is
 * saved unapproved and unpaid under Shop/<uid>/<millis> by AddShopItemFlow, after the interstitial
 * ad when one was served; then the package screen for the item opens (AddShopStateLaunchBlock).
 */
public final class AddShopItemFragment extends AddShopItemFragmentBase {

    /**
     * Stays null until something assigns it. While it is null, onSubmitClicked saves at once, so a
     * submit made before an ad arrives skips the ad.
     */
    public InterstitialAd interstitialAd;

    public RewardedInterstitialAd rewardedAd;

    /**
     * The user's friends, loaded one by one (FriendUserSuccessListener).
     */
    public final List<UserModel> users = new ArrayList<>();

    /**
     * The ids of the user's friends (MyFriendsSuccessListener).
     */
    public final List<String> uploadedImageNames = new ArrayList<>();

    /**
     * Created on the first getValue(). It supplies both the repository and the coroutineScope that
     * the save flow's LiveData runs in.
     */
    public final Lazy viewModel;

    /**
     * Null until onViewCreated, so loadFriendData and submitShopItem only work once the view
     * exists.
     */
    public ShopRepository repository;

    /**
     * The item being added; its time stamp becomes its key once saved.
     */
    public ShopModel shopModel;

    /**
     * Picks for slot 0 and slot 1; each is null until chosen. At least one must be set before a
     * submit passes the checks.
     */
    public Uri productImageUri;
    public Uri productImageUri2;

    /**
     * Looked up once in onViewCreated and read by onSubmitClicked and onActivityResult.
     */
    public ImageView productImageView;
    public ImageView productImageView2;
    public EditText titleEditText;
    public EditText priceEditText;
    public EditText detailEditText;
    public PowerSpinnerView citySpinnerView;
    public PowerSpinnerView categorySpinnerView;
    public ProgressBar progressBar;

    /**
     * The layout id goes to the base class, and the view model stays unresolved until first use.
     */
    public AddShopItemFragment() {
        super(R.layout.activity_add_shop_item);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopViewModel.class),
                new ViewModelStoreGetter(new FragmentProvider(this)), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before the friends read below, which depends on repository.usersRef and
        // userId.
        repository = ((ShopViewModel) viewModel.getValue()).repository;
        productImageView = view.findViewById(R.id.productImageView);
        productImageView2 = view.findViewById(R.id.productImageView2);
        titleEditText = view.findViewById(R.id.titleEditText);
        priceEditText = view.findViewById(R.id.priceEditText);
        detailEditText = view.findViewById(R.id.detailEditText);
        citySpinnerView = view.findViewById(R.id.citySpinnerView);
        categorySpinnerView = view.findViewById(R.id.categorySpinnerView);
        progressBar = view.findViewById(R.id.progressBar);

        view.findViewById(R.id.backImageView).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        // The request code is the image slot: 0 for the first image, 1 for the second
        view.findViewById(R.id.productImageRelativeLayout).setOnClickListener(v -> openImagePicker(0));
        view.findViewById(R.id.productImageRelativeLayout2).setOnClickListener(v -> openImagePicker(1));
        view.findViewById(R.id.addImageView).setOnClickListener(v -> onSubmitClicked());

        // A single request object serves both ad loads.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireContext(), getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoader(this));
        RewardedInterstitialAd.load(requireContext(), getString(R.string.rewarded_ad_unit_id), adRequest, new RewardedAdLoader(this));

        // Reads the friends node once rather than listening, so later changes to the friends list
        // are not picked up on this screen.
        repository.usersRef.child(repository.userId).child("friends").get()
                .addOnSuccessListener(new MyFriendsSuccessListener(this))
                .addOnFailureListener(MyFriendsFailureListener.instance);
    }

    /**
     * The slot doubles as the request code, allowing only one image of image types. The pick comes
     * back through onActivityResult.
     */
    public final void openImagePicker(int slot) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .forResult(slot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves both earlier picks as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Request codes other than 0 and 1 are handled by the super call alone.
        if (requestCode == 0) {
            // maxSelectable(1) leaves exactly one result, so index 0 is the pick; picking again
            // replaces the slot.
            productImageUri = Matisse.obtainResult(data).get(0);
            Glide.with(this).load(productImageUri).into(productImageView);
        } else if (requestCode == 1) {
            productImageUri2 = Matisse.obtainResult(data).get(0);
            Glide.with(this).load(productImageUri2).into(productImageView2);
        }
    }

    /**
     * Checks the form in the order of the old screen and shows the first thing missing; a complete
     * form is submitted after the interstitial ad, or at once when no ad was served.
     */
    public final void onSubmitClicked() {
        // The checks run in order and only the first failure is shown; for example, with a title
        // filled in and no image, only the image message appears.
        if (productImageUri == null && productImageUri2 == null) {
            Toast.makeText(requireContext(), "Please select product image", Toast.LENGTH_SHORT).show();
        } else if (titleEditText.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), "Please enter title", Toast.LENGTH_SHORT).show();
        } else if (priceEditText.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), "Please enter price", Toast.LENGTH_SHORT).show();
        } else if (categorySpinnerView.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), "Please select category", Toast.LENGTH_SHORT).show();
        } else if (citySpinnerView.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), "Please select city", Toast.LENGTH_SHORT).show();
        } else if (detailEditText.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), "Please enter detail", Toast.LENGTH_SHORT).show();
        } else {
            // The progress bar is shown here and is not hidden anywhere in this class.
            progressBar.setVisibility(View.VISIBLE);
            ShopModel model = new ShopModel();
            model.setTitle(titleEditText.getText().toString());
            model.setDetail(detailEditText.getText().toString());
            model.setCity(citySpinnerView.getText().toString());
            model.setCategory(categorySpinnerView.getText().toString());
            model.setPrice("\u20A6" + priceEditText.getText().toString().replaceAll("\u20A6", ""));
            // AddShopItemFlow uploads postImageURL first; a lone second image takes the first slot
            Uri firstImage = productImageUri != null ? productImageUri : productImageUri2;
            // This cannot be null, because the first check needs at least one image.
            model.setPostImageURL(firstImage.toString());
            // With only the second image picked, it fills postImageURL and postImageURL2 is left
            // unset; with both picked, each keeps its own slot.
            if (productImageUri != null && productImageUri2 != null) {
                model.setPostImageURL2(productImageUri2.toString());
            }
            // This is kept in a field because the save may start later from the ad path, after the
            // method has returned.
            shopModel = model;
            if (interstitialAd != null) {
                // AddShopInterstitialCallback submits once the ad is closed
                interstitialAd.show(requireActivity());
            } else {
                submitShopItem();
            }
        }
    }

    /**
     * The LiveData is observed with the view's lifecycle, so results stop arriving once the view
     * is destroyed.
     */
    public final void submitShopItem() {
        ShopViewModel shopViewModel = (ShopViewModel) viewModel.getValue();
        // The user's record as it is now; one item is added per submit
        FlowLiveDataConversions.asLiveData(new AddShopItemFlow(FlowKt.take(ExtensionsKt.observeValue(repository.usersRef.child(repository.userId)), 1),
                        repository, shopModel), shopViewModel.coroutineScope)
                .observe(getViewLifecycleOwner(), new AddShopStateObserver<>(this));
    }

    /**
     * Reads the friend at uploadedImageNames[index]; FriendUserSuccessListener adds it to users and
     * moves on to the next one.
     */
    public static void loadFriendData(AddShopItemFragment fragment, int index) {
        // index must be valid in uploadedImageNames, because get() throws on an index out of
        // range.
        fragment.repository.usersRef.child(fragment.uploadedImageNames.get(index)).get()
                .addOnSuccessListener(new FriendUserSuccessListener(fragment, index))
                .addOnFailureListener(FriendDataFailureListener.instance);
    }
}
