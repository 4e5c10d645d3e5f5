package com.solravex.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.utils.ExtensionsKt;
import app.home.data.PostImageFragmentArgs;
import com.solravex.pets.databinding.PostImageLayoutBinding;
import b.d.a.b_2;

import com.solravex.R;
import com.solravex.utils.FragmentViewBindingProperty;

import k.o.a;
import k.u.e;

import t.v.c.n_2;
import t.v.c.s_2;
import t.y.f;

/**
 * Shows one post image from the imageUrl argument. Tapping leftImage leaves the screen.
 */
public final class PostImageFragment
        extends Fragment {
    /**
     * The single property descriptor passed to binding.a(). Index 0 describes the "binding"
     * property.
     */
    public static final f[] bindingProperties;

    public final FragmentViewBindingProperty binding =
            ExtensionsKt.viewBinding(PostImageFragment.this, BindingFactory.instance);
    /**
     * Arguments are read only on first getValue(). They throw, through ArgumentsProvider, if the
     * fragment was created without a Bundle.
     */
    public final e args =
            new e<>(s_2.a(PostImageFragmentArgs.class), new ArgumentsProvider(this));

    static {
        f[] properties = new f[1];
        n_2 property =
                new n_2(PostImageFragment.class, "binding",
                        "getBinding()Lcom/solravex/pets/databinding/PostImageLayoutBinding;", 0);
        properties[0] = property;
        bindingProperties = properties;
    }

    public PostImageFragment() {
        super(R.layout.post_image_layout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        b.d.a.h<Drawable>
                requestBuilder =
                b_2.e(requireContext()).g(((PostImageFragmentArgs) args.getValue()).imageUrl);
        // The binding is only valid between view creation and view destruction, so it is read here
        // and not stored.
        PostImageLayoutBinding binding = (PostImageLayoutBinding) this.binding.a(PostImageFragment.this, bindingProperties[0]);
        requestBuilder.H(binding.rightImage);
        ((PostImageLayoutBinding) this.binding.a(PostImageFragment.this, bindingProperties[0])).leftImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                a.c(PostImageFragment.this).g();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
