/*
 * Builds the fragment's view binding from its root view, acting as a reference to
 * FragmentMyShopBinding.bind. invoke looks up six required child views in a fixed order and wraps
 * them together with the root. The first lookup that returns null stops the chain, and the method
 * throws with the missing id.
 */
package com.solravex.shop.myshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentMyShopBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solravex.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Binds the fragment's root view to its generated binding.
 */
public final class ViewBinder extends FunctionReferenceImpl implements Function1 {
    /**
     * A single shared instance that holds no state; MyShopFragment passes this one to its binding
     * delegate.
     */
    public static final ViewBinder INSTANCE = new ViewBinder();
    public ViewBinder() {
        super(1, FragmentMyShopBinding.class, "bind", "bind(Landroid/view/View;)Lcom/solravex/pets/databinding/FragmentMyShopBinding;", 0);
    }
    public Object invoke(Object o) {
        View view = (View) o;
        // Tracks the id being looked up so a missing view can be reported
        int missingId = R.id.illustrationImageView;
        ImageView illustrationImageView = (ImageView) view.findViewById(R.id.illustrationImageView);
        if (illustrationImageView != null) {
            // Each step moves missingId to the next id before that lookup, so a failure names
            // exactly the view not found; for example, if the heading exists but new_shop_item
            // does not, the message names new_shop_item.
            missingId = R.id.mainHeading;
            TextView mainHeading = (TextView) view.findViewById(R.id.mainHeading);
            if (mainHeading != null) {
                missingId = R.id.new_shop_item;
                FloatingActionButton newShopItem = (FloatingActionButton) view.findViewById(R.id.new_shop_item);
                if (newShopItem != null) {
                    missingId = R.id.noMessageLayout;
                    ConstraintLayout noMessageLayout = (ConstraintLayout) view.findViewById(R.id.noMessageLayout);
                    if (noMessageLayout != null) {
                        missingId = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                        if (progressBar != null) {
                            missingId = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                            if (recyclerView != null) {
                                // The root itself must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new FragmentMyShopBinding((ConstraintLayout) view, illustrationImageView, mainHeading,
                                        newShopItem, noMessageLayout, progressBar, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown as a NullPointerException with the resource's full name appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
