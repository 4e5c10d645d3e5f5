/*
 * Returns the fragment captured at construction on every call. ShopPackagesFragment wraps it in
 * ViewModelStoreGetter so that its ShopViewModel is scoped to that same fragment.
 */
package com.solravex.shop.addshopitem;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentProvider extends Lambda implements Function0 {
   public final Fragment $this_viewModels;

   @NotNull
   public final Fragment invoke() {
      return this.$this_viewModels;
   }

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }
}
