/*
 * Carries the shop model that navigation passes to the shop detail screen, restores it from a
 * Bundle, and compares instances using the model's own equality.
 */
package app.shop.detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.solravex.model.ShopModel;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ShopDetailFragmentArgs implements NavArgs {
    public final ShopModel shopModel;

    public ShopDetailFragmentArgs(ShopModel shopModel) {
        Intrinsics.checkNotNullParameter(shopModel, "shopModel");
        this.shopModel = shopModel;
    }

    public static final ShopDetailFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set first so that a parceled model can be rebuilt with the app's
        // classes.
        bundle.setClassLoader(ShopDetailFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("shopModel")) {
            throw new IllegalArgumentException("Required argument \"shopModel\" is missing and does not have an android:defaultValue");
        }
        // This check runs on the ShopModel class, not on the stored value, so if the class is
        // neither Parcelable nor Serializable, every read fails once the key is present.
        if (!Parcelable.class.isAssignableFrom(ShopModel.class) && !Serializable.class.isAssignableFrom(ShopModel.class)) {
            throw new UnsupportedOperationException(ShopModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The value is cast straight to ShopModel, so a bundle holding another type under this key
        // throws ClassCastException before the null check runs.
        ShopModel shopModel = (ShopModel) bundle.get("shopModel");
        if (shopModel == null) {
            throw new IllegalArgumentException("Argument \"shopModel\" is marked as non-null but was passed a null value.");
        }
        return new ShopDetailFragmentArgs(shopModel);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShopDetailFragmentArgs) {
                ShopDetailFragmentArgs args = (ShopDetailFragmentArgs) other;
                // Equality and hashCode both defer to ShopModel, so two args are equal exactly
                // when their models are equal.
                if (Intrinsics.areEqual(this.shopModel, args.shopModel)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.shopModel != null ? this.shopModel.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ShopDetailFragmentArgs(shopModel=" + this.shopModel + ")";
    }
}
