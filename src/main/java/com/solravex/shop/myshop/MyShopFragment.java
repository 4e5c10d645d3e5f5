/*
 * Lists shop ads and turns item actions into confirmation dialogs. onViewCreated gives a
 * ShopAdapter this fragment as its listener, sets up the add button, and observes the view model's
 * shop items for the view's lifecycle. A removed item gets a delete prompt and an updated one gets
 * a renew-or-delete prompt, whose button listeners write to Firebase. The view model comes lazily
 * from this fragment's own store, and the binding is read through a delegate keyed by a property
 * reference.
 */
package com.solravex.shop.myshop;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.myshop.BaseMyShopFragment;
import app.myshop.MyShopListObserver;
import app.myshop.ShopAdapter;
import app.shop.ShopItemListener;
import app.ui.binding.FragmentMyShopBinding;
import app.utils.ExtensionsKt;

import com.solravex.R;
import com.solravex.model.ShopModel;
import com.solravex.shop.ShopViewModel;
import com.solravex.utils.FragmentViewBindingProperty;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MyShopFragment extends BaseMyShopFragment implements ShopItemListener {

    // Property references handed to the binding delegate
    public static final KProperty[] DELEGATED_PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        // Index 0 refers to the binding property; getBinding passes it to the delegate's getValue.
        properties[0] = Reflection.property1(new PropertyReference1Impl(MyShopFragment.class, "binding",
                "getBinding()Lcom/solravex/pets/databinding/FragmentMyShopBinding;", 0));
        DELEGATED_PROPERTIES = properties;
    }

    public final FragmentViewBindingProperty binding;

    public ShopAdapter adapter;

    public final Lazy viewModel;

    public MyShopFragment() {
        super(R.layout.fragment_my_shop);
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // ViewModelStoreProvider asks FragmentProvider for this fragment, so ShopViewModel is
        // scoped to this fragment's store; the null argument leaves the default factory in use.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopViewModel.class),
                new ViewModelStoreProvider(ownerProducer), null);
        binding = ExtensionsKt.viewBinding(this, ViewBinder.INSTANCE);
    }

    public final FragmentMyShopBinding getBinding() {
        return (FragmentMyShopBinding) binding.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment, as the ShopItemListener, receives the adapter's item callbacks.
        adapter = new ShopAdapter(this);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recyclerView.setAdapter(adapter);

        getBinding().fab.setOnClickListener(v -> {
            // Set before either navigation; the flag is static, so it outlives this view.
            navigationPending = true;
            // canAddItem picks the destination: the add-item screen when true, the shop rules
            // screen otherwise.
            if (canAddItem) {
                NavHostFragment.findNavController(this).navigate(R.id.addShopItemFragment);

            } else {
                NavHostFragment.findNavController(this).navigate(R.id.shopRulesFragment);
            }
        });
        ((ShopViewModel) viewModel.getValue()).getShopItems().observe(
                getViewLifecycleOwner(),
                new MyShopListObserver<>(this)
        );
    }

    @Override
    public void onItemClicked(ShopModel shopModel) {
        // Self item click ignored
    }

    @Override
    public void onItemRemoved(ShopModel shopModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Not cancelable, so the dialog closes only through Delete or Cancel.
        builder.setMessage("Are you sure you want to delete this ad?")
                .setCancelable(false)
                .setPositiveButton("Delete", new DeleteConfirmListener(shopModel))
                .setNegativeButton("Cancel", new CancelListener());
        builder.create().show();
    }

    @Override
    public void onItemUpdated(ShopModel shopModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Renew writes a new timeStamp; Delete flags the ad as deleted instead.
        builder.setMessage("Your shop item is expired. Please confirm to renew ad")
                .setCancelable(false)
                .setPositiveButton("Renew", new RenewListener(shopModel))
                .setNegativeButton("Delete", new RenewDeleteListener(shopModel));
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onDestroyView() {
        // Detaching the adapter before super lets the RecyclerView release it while the binding is
        // still available.
        getBinding().recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Static, so shared across every instance of this fragment.
     */
    public static boolean navigationPending;
    public static boolean canAddItem;

}
