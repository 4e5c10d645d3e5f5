/*
 * Shows the rules text from resources over a view binding and moves to the add-item form when the
 * action button is tapped.
 */
package com.solravex.shop.addshopitem;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.addshopitem.ShopRulesFragmentBase;
import app.ui.binding.FragmentShopRulesBinding;
import app.utils.ExtensionsKt;

import com.solravex.R;
import com.solravex.utils.FragmentViewBindingProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Shown before a user's first shop item: the package rules, then on to the add form.
 */
public final class ShopRulesFragment extends ShopRulesFragmentBase {

    /**
     * The property reference that binding.getValue receives, matching the Kotlin delegate
     * signature.
     */
    public static final KProperty[] DELEGATED_PROPERTIES = {Reflection.property1(new PropertyReference1Impl(ShopRulesFragment.class, "binding",
            "getBinding()Lapp/ui/binding/FragmentShopRulesBinding;", 0))};

    public final FragmentViewBindingProperty binding;

    /**
     * The binding is resolved on first access after the view exists; it is not resolved here.
     */
    public ShopRulesFragment() {
        super(R.layout.fragment_shop_rules);
        binding = ExtensionsKt.viewBinding(this, FragmentShopRulesBinding::bind);
    }

    public final FragmentShopRulesBinding getBinding() {
        return (FragmentShopRulesBinding) binding.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text is set on each view creation, because the binding is rebuilt for each new view.
        getBinding().bodyText.setText(R.string.shop_rules);
        // This navigates by action id, so the navigation graph must define this action from the
        // rules screen.
        getBinding().actionFab.setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.action_shopRulesFragment_to_addShopItemFragment));
    }
}
