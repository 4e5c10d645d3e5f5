/*
 * Turns an inflated post image layout into a PostImageLayoutBinding by looking up its two required
 * image children. A single shared instance serves as the binding factory for PostImageFragment,
 * and it throws when either child is absent.
 */
package com.solravex.home;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.PostImageLayoutBinding;

import com.solravex.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingFactory
        extends FunctionReferenceImpl
        implements Function1 {
    public static final BindingFactory instance = new BindingFactory();

    public BindingFactory() {
        // Describes this object as a one-argument reference to the binding class's bind method.
        super(1, PostImageLayoutBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/solravex/pets/databinding/PostImageLayoutBinding;",
                0);
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        // Id of the first required child that is missing, reported in the exception below
        int missingId = R.id.close;
        ImageView closeView = (ImageView) view.findViewById(R.id.close);
        if (closeView != null) {
            // missingId moves on only after the previous lookup succeeded, so the exception names
            // the first child that is absent.
            missingId = R.id.image;
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            if (imageView != null) {
                // The root view is cast to ConstraintLayout here, so the layout's root must be
                // one.
                return new PostImageLayoutBinding((ConstraintLayout) view, closeView, imageView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
