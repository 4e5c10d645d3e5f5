/*
 * Shows one post image full screen. The image URL comes from navigation arguments that are read
 * lazily through ArgumentsProvider. The view binding is created lazily by BindingFactory from this
 * fragment's layout. Both values are property delegates that are read only in onViewCreated, after
 * the view exists, and a tap on imageOne navigates back up.
 */
package com.solravex.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import app.utils.ExtensionsKt;
import app.home.data.PostImageFragmentArgs;
import app.ui.binding.PostImageLayoutBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.solravex.R;
import com.solravex.utils.FragmentViewBindingProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PostImageFragment
        extends Fragment {
    /**
     * Holds the property reference that the binding delegate's getValue takes. The static block
     * fills it once.
     */
    public static final KProperty[] bindingProperties;

    public final FragmentViewBindingProperty binding =
            ExtensionsKt.viewBinding(PostImageFragment.this, BindingFactory.instance);
    /**
     * The arguments are resolved on the first getValue call, and that call throws through
     * ArgumentsProvider if the fragment was created without arguments.
     */
    public final NavArgsLazy args =
            new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PostImageFragmentArgs.class), new ArgumentsProvider(this));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property =
                new PropertyReference1Impl(PostImageFragment.class, "binding",
                        "getBinding()Lcom/solravex/pets/databinding/PostImageLayoutBinding;", 0);
        properties[0] = property;
        bindingProperties = properties;
    }

    public PostImageFragment() {
        // Passing the layout to the Fragment constructor lets the default onCreateView inflate it,
        // so this class does not override onCreateView.
        super(R.layout.post_image_layout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RequestBuilder<Drawable>
                requestBuilder =
                Glide.with(requireContext()).load(((PostImageFragmentArgs) args.getValue()).imageUrl);
        PostImageLayoutBinding binding = (PostImageLayoutBinding) this.binding.getValue(PostImageFragment.this, bindingProperties[0]);
        // The image from the URL argument is loaded into imageTwo, while imageOne acts as the back
        // control.
        requestBuilder.into(binding.imageTwo);
        ((PostImageLayoutBinding) this.binding.getValue(PostImageFragment.this, bindingProperties[0])).imageOne.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                NavHostFragment.findNavController(PostImageFragment.this).navigateUp();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
