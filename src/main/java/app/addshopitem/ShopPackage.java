/*
 * Holds one purchasable shop package: four required strings shown to the user plus a mutable
 * selected flag. Equality, hash code and toString cover all five fields, so two packages that
 * differ only in selection are not equal.
 */
package app.addshopitem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ShopPackage {

    @NonNull
    public final String amount;

    @NonNull
    public final String dollarValue;

    @NonNull
    public final String message;
    /**
     * The only mutable field; changing it also changes the results of equals and hashCode.
     */
    public boolean selected;

    @NonNull
    public final String title;

    /**
     * When the 16 bit of defaultsMask is set, the passed selected is ignored. For example, mask 16
     * with selected true yields false, while mask 0 keeps true.
     */
    public ShopPackage(@NonNull String title, @NonNull String amount, @NonNull String message, @NonNull String dollarValue, boolean selected, int defaultsMask) {
        boolean selectedValue;
        // Bit 16 of the mask means selected takes its default, false.
        if ((defaultsMask & 16) != 0) {
            selectedValue = false;
        } else {
            selectedValue = selected;

        }
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(dollarValue, "dollarValue");
        this.title = title;
        this.amount = amount;
        this.message = message;

        this.dollarValue = dollarValue;
        this.selected = selectedValue;
    }

    /**
     * Identity matches first; otherwise only another ShopPackage with equal strings and the same
     * selected flag matches.
     */
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof ShopPackage) {
                ShopPackage shopPackage = (ShopPackage) obj;
                if (Intrinsics.areEqual(this.title, shopPackage.title) && Intrinsics.areEqual(this.amount, shopPackage.amount) && Intrinsics.areEqual(this.message, shopPackage.message) && Intrinsics.areEqual(this.dollarValue, shopPackage.dollarValue) && this.selected == shopPackage.selected) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String titleText = this.title;
        // Folds the strings in order with multiplier 31: ((title*31 + amount)*31 + message)*31 +
        // dollarValue, then multiplies by 31 once more to leave room for selected.
        int hashCode = (((((((titleText != null ? titleText.hashCode() : 0) * 31) + (this.amount != null ? this.amount.hashCode() : 0)) * 31) + (this.message != null ? this.message.hashCode() : 0)) * 31) + (this.dollarValue != null ? this.dollarValue.hashCode() : 0)) * 31;
        int selectedHash = this.selected ? 1 : 0;
        // selected adds 1 or 0, so packages with equal strings that differ only in selection have
        // hash codes exactly one apart.
        return hashCode + selectedHash;
    }

    @NonNull
    public String toString() {
        return "ShopPackage(title=" + this.title + ", amount=" + this.amount + ", message=" + this.message + ", dollarValue=" + this.dollarValue + ", selected=" + this.selected + ")";
    }
}
