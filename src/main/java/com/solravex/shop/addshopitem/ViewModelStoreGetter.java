/*
 * Gets a ViewModelStore by calling the owner producer on each invoke and asking the result for its
 * store; the result must be a ViewModelStoreOwner or the cast fails. ShopPackagesFragment pairs it
 * with FragmentProvider, so its view model lives in the fragment's own store.
 */
package com.solravex.shop.addshopitem;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
   public final Function0 $ownerProducer;

   public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.$ownerProducer.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }

   public ViewModelStoreGetter(Function0 ownerProducer) {
      super(0);
      this.$ownerProducer = ownerProducer;
   }
}
