/*
 * Shows one shop item passed as a navigation argument. The fields and a slider of up to two images
 * come straight from the model. For someone else's item, a ShopChatIdFlow over the chat node is
 * turned into LiveData on the view model's scope, and ShopDetailObserver writes resultText from
 * it. The chat button reads resultText on each tap, so it only works once that value has arrived.
 */
package com.solravex.shop.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import app.shop.ShopChatIdFlow;
import app.shop.ShopRepository;
import app.shop.detail.ShopDetailBaseFragment;
import app.shop.detail.ShopDetailFragmentArgs;
import app.shop.detail.ShopDetailObserver;
import app.ui.binding.FragmentShopDetailBinding;
import app.utils.ExtensionsKt;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.models.SlideModel;
import com.solravex.R;
import com.solravex.model.ShopModel;
import com.solravex.shop.ShopViewModel;
import com.solravex.shop.addshopitem.FragmentArgumentsGetter;
import com.solravex.shop.myshop.FragmentProvider;
import com.solravex.shop.myshop.ViewModelStoreProvider;
import com.solravex.utils.FragmentViewBindingProperty;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * One shop item (argument shopModel). The chat button, hidden on the user's own item, opens the
 * chat with the item's owner under the id ShopChatIdFlow keeps in resultText.
 */
public final class ShopDetailFragment extends ShopDetailBaseFragment {

    /**
     * The property reference passed to the binding delegate's getValue.
     */
    public static final KProperty[] DELEGATED_PROPERTIES = {Reflection.property1(new PropertyReference1Impl(ShopDetailFragment.class, "binding",
            "getBinding()Lapp/ui/binding/FragmentShopDetailBinding;", 0))};

    /**
     * The chat id with the owner, set by ShopDetailObserver.
     */
    public String resultText = "";

    public final FragmentViewBindingProperty binding;

    /**
     * Shared ShopViewModel, giving access to the repository and the coroutine scope for the
     * chat-id flow.
     */
    public final Lazy viewModel;

    public final NavArgsLazy navArgs;

    public ShopDetailFragment() {
        super(R.layout.fragment_shop_detail);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopViewModel.class),
                new ViewModelStoreProvider(new FragmentProvider(this)), null);
        // The arguments are parsed lazily from the fragment's arguments into
        // ShopDetailFragmentArgs on first getValue().
        navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ShopDetailFragmentArgs.class), new FragmentArgumentsGetter(this));
        binding = ExtensionsKt.viewBinding(this, FragmentShopDetailBinding::bind);
    }

    public final FragmentShopDetailBinding getBinding() {
        return (FragmentShopDetailBinding) binding.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument must be present, since its getters are called below without a null check.
        ShopModel shopModel = ((ShopDetailFragmentArgs) navArgs.getValue()).shopModel;
        ShopViewModel shopViewModel = (ShopViewModel) viewModel.getValue();
        ShopRepository repository = shopViewModel.repository;

        getBinding().titleText.setText(shopModel.getTitle());
        getBinding().descriptionText.setText(shopModel.getDetail());
        getBinding().subtitleText.setText(shopModel.getCity());
        getBinding().priceText.setText(shopModel.getPrice());
        // ratingText is filled from getName(), not from any rating value.
        getBinding().ratingText.setText(shopModel.getName());
        Glide.with(this).load(shopModel.getProfileImageURL()).into(getBinding().thumbnailImage);
        List<SlideModel> imageList = new ArrayList<>();
        // Null or empty image URLs are skipped, so an item with only postImageURL shows a single
        // slide, and one with neither shows an empty slider.
        if (shopModel.getPostImageURL() != null && !shopModel.getPostImageURL().isEmpty()) {
            imageList.add(new SlideModel(shopModel.getPostImageURL(), null));
        }
        if (shopModel.getPostImageURL2() != null && !shopModel.getPostImageURL2().isEmpty()) {
            imageList.add(new SlideModel(shopModel.getPostImageURL2(), null));
        }
        getBinding().photoImage.setImageList(imageList, null);
        getBinding().rightImage.setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());

        // No chat with oneself
        if (repository.userId.equals(shopModel.getUserID())) {
            // Returning here means no chat-id flow is started and no click listener is set for the
            // user's own item.
            getBinding().actionButton.setVisibility(View.GONE);
            return;
        }
        getBinding().actionButton.setVisibility(View.VISIBLE);
        // The post id and owner id go through String.valueOf, so a null becomes the text "null"
        // instead of throwing.
        FlowLiveDataConversions.asLiveData(new ShopChatIdFlow(ExtensionsKt.observeValue(repository.chatRef), repository,
                        String.valueOf(shopModel.getPostID()), String.valueOf(shopModel.getUserID())), shopViewModel.coroutineScope)
                .observe(getViewLifecycleOwner(), new ShopDetailObserver<>(this));
        getBinding().actionButton.setOnClickListener(v -> {
            // Until the observer fills resultText, a tap does nothing.
            if (!resultText.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("chatId", resultText);
                bundle.putParcelable("chatModel", null);
                NavHostFragment.findNavController(this).navigate(R.id.chatFragment, bundle);
            }
        });
    }
}
