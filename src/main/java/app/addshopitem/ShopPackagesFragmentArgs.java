/*
 * Carries the shop id that navigation passes to the shop packages screen, reads it back from a
 * Bundle, and compares instances by that id alone.
 */
package app.addshopitem;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ShopPackagesFragmentArgs implements NavArgs {
    public final String shopId;

    public ShopPackagesFragmentArgs(String shopId) {
        Intrinsics.checkNotNullParameter(shopId, "shopId");
        this.shopId = shopId;
    }

    public static final ShopPackagesFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any key is read, so the bundle can unparcel values with
        // this app's classes.
        bundle.setClassLoader(ShopPackagesFragmentArgs.class.getClassLoader());
        // The two failures are kept apart: a missing key and a key mapped to null both throw
        // IllegalArgumentException, each with its own message.
        if (!bundle.containsKey("shopId")) {
            throw new IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue");
        }
        String shopId = bundle.getString("shopId");
        if (shopId == null) {
            throw new IllegalArgumentException("Argument \"shopId\" is marked as non-null but was passed a null value.");
        }
        return new ShopPackagesFragmentArgs(shopId);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShopPackagesFragmentArgs) {
                ShopPackagesFragmentArgs args = (ShopPackagesFragmentArgs) other;
                if (Intrinsics.areEqual(this.shopId, args.shopId)) {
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
        // Args with the same shopId give the same hash code, which matches equals.
        return this.shopId != null ? this.shopId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ShopPackagesFragmentArgs(shopId=" + this.shopId + ")";
    }
}
