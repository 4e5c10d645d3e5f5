package com.solravex.shop;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.BaseShopFragment;
import app.shop.ExpiredItemNotifier;
import app.shop.IgnoreFailureListener;
import app.shop.LogFailureListener;
import app.shop.ShopAdapter;
import app.shop.ShopItemListener;
import app.shop.ShopRepository;
import app.shop.ShopsLoadedListener;
import app.ui.binding.FragmentShopBinding;
import app.utils.ExtensionsKt;

import com.google.firebase.database.DatabaseReference;
import com.solravex.R;
import com.solravex.model.ShopModel;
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
 * The shop: approved, paid and undeleted items within their age rule (ShopsLoadedListener),
 * narrowed by the category and city spinners. A row opens the item's detail.
 */
public final class ShopFragment extends BaseShopFragment implements ShopItemListener {

    public static final KProperty[] DELEGATED_PROPERTIES = {Reflection.property1(new PropertyReference1Impl(ShopFragment.class, "binding",
            "getBinding()Lapp/ui/binding/FragmentShopBinding;", 0))};

    /**
     * Set by ShopsLoadedListener when the signed-in user has an undeleted item.
     */
    public static boolean canAddItem;

    public final FragmentViewBindingProperty binding;

    public final Lazy viewModel;

    public ShopAdapter adapter;

    public DatabaseReference usersReference;

    public DatabaseReference shopReference;

    public String currentUserId;

    /**
     * Owners of expired items, notified one after another by loadUser.
     */
    public final List<String> userIds = new ArrayList<>();

    /**
     * Every item the shop shows; the filters pick from this list.
     */
    public final List<ShopModel> allShops = new ArrayList<>();

    public ShopFragment() {
        super(R.layout.fragment_shop);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopViewModel.class),
                new ViewModelStoreProvider(new FragmentProvider(this)), null);
        binding = ExtensionsKt.viewBinding(this, FragmentShopBinding::bind);
    }

    public final FragmentShopBinding getBinding() {
        return (FragmentShopBinding) binding.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShopRepository repository = ((ShopViewModel) viewModel.getValue()).repository;
        usersReference = repository.usersRef;
        shopReference = repository.shopRef;
        currentUserId = repository.userId;

        adapter = new ShopAdapter(this);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recyclerView.setAdapter(adapter);

        getBinding().categorySpinnerView.setOnSpinnerItemSelectedListener(
                (oldIndex, oldItem, newIndex, newItem) -> filterShops());
        getBinding().citySpinnerView.setOnSpinnerItemSelectedListener(
                (oldIndex, oldItem, newIndex, newItem) -> filterShops());

        shopReference.get().addOnSuccessListener(new ShopsLoadedListener(this)).addOnFailureListener(IgnoreFailureListener.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        getBinding().recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Shows the items whose category and city contain the selected ones; "All" or no selection
     * leaves that filter open.
     */
    public final void filterShops() {
        String category = getBinding().categorySpinnerView.getText().toString().toLowerCase();
        String city = getBinding().citySpinnerView.getText().toString().toLowerCase();
        List<ShopModel> filteredList = new ArrayList<>();
        for (ShopModel item : allShops) {
            boolean categoryMatches = category.isEmpty() || category.equals("all")
                    || String.valueOf(item.getCategory()).toLowerCase().contains(category);
            boolean cityMatches = city.isEmpty() || city.equals("all")
                    || String.valueOf(item.getCity()).toLowerCase().contains(city);
            if (categoryMatches && cityMatches) {
                filteredList.add(item);
            }
        }
        adapter.submitList(filteredList);
    }

    /**
     * Reads the owner at userIds[position]; ExpiredItemNotifier sends the expiry notice and moves
     * on to the next one.
     */
    public static void loadUser(ShopFragment fragment, int position) {
        fragment.usersReference.child(fragment.userIds.get(position)).get()
                .addOnSuccessListener(new ExpiredItemNotifier(fragment, position))
                .addOnFailureListener(LogFailureListener.INSTANCE);
    }

    @Override
    public void onItemClicked(ShopModel shopModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shopModel", shopModel);
        NavHostFragment.findNavController(this).navigate(R.id.action_shopFragment_to_shopDetailFragment, bundle);
    }

    @Override
    public void onItemRemoved(ShopModel shopModel) {
        // Not offered in the shop list
    }

    @Override
    public void onItemUpdated(ShopModel shopModel) {
        // Not offered in the shop list
    }
}
