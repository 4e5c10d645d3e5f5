/*
 * Turns an inflated shop-packages layout view into a FragmentShopPackagesBinding;
 * ShopPackagesFragment passes INSTANCE to its view-binding delegate. invoke looks up each required
 * child view in turn and builds the binding only when all of them are present. Otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.solravex.shop.addshopitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentShopPackagesBinding;

import com.google.android.material.button.MaterialButton;
import com.solravex.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewBindingFactory extends FunctionReferenceImpl implements Function1 {
   @NotNull
   public static final ViewBindingFactory INSTANCE;

   @NotNull
   public Object invoke(Object o) {
      View view = (View)o;
      Intrinsics.checkNotNullParameter(view, "p1");
      // missingId is moved to each ID just before its lookup, so on failure it holds the first ID
      // that returned null. For example, with no packageDetail the chain stops there and the
      // message names packageDetail.
      int missingId = R.id.closeImageView;
      ImageView closeImageView = (ImageView)view.findViewById(R.id.closeImageView);
      if (closeImageView != null) {
         missingId = R.id.continueImageView;
         MaterialButton continueImageView = (MaterialButton)view.findViewById(R.id.continueImageView);
         if (continueImageView != null) {
            missingId = R.id.packageDetail;
            TextView packageDetail = (TextView)view.findViewById(R.id.packageDetail);
            if (packageDetail != null) {
               // The root view itself must be a ConstraintLayout; it fills two constructor slots
               // of the binding.
               ConstraintLayout root = (ConstraintLayout)view;
               missingId = R.id.package_recyclerview;
               RecyclerView packageRecyclerview = (RecyclerView)view.findViewById(R.id.package_recyclerview);
               if (packageRecyclerview != null) {
                  missingId = R.id.packageTitle;
                  TextView packageTitle = (TextView)view.findViewById(R.id.packageTitle);
                  if (packageTitle != null) {
                     missingId = R.id.view;
                     View divider = view.findViewById(R.id.view);
                     if (divider != null) {
                        return new FragmentShopPackagesBinding(root, closeImageView, continueImageView, packageDetail, root, packageRecyclerview, packageTitle, divider);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public ViewBindingFactory() {
      // Describes a one-argument reference to FragmentShopPackagesBinding.bind; invoke does the
      // binding itself without calling that method.
      super(1, FragmentShopPackagesBinding.class, "bind", "bind(Landroid/view/View;)Lcom/solravex/pets/databinding/FragmentShopPackagesBinding;", 0);
   }

   static {
      // Single shared instance, created once when the class loads.
      INSTANCE = new ViewBindingFactory();
   }
}
