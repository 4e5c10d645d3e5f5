/*
 * Navigation arguments for the report screen, holding one required, non-null post id. fromBundle
 * reads and checks it from a Bundle; equals, hashCode and toString are all based on that id alone.
 */
package app.report;

import android.os.Bundle;

import app.util.helpers.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ReportFragmentArgs implements androidx.navigation.NavArgs {
    public final String postId;

    public ReportFragmentArgs(String postId) {
        Intrinsics.checkNotNullParameter(postId, "postId");
        this.postId = postId;
    }


    /**
     * The class loader is set before reading so the bundle can unparcel its contents. A missing
     * key and a present key holding null both throw IllegalArgumentException, with different
     * messages.
     */
    public static final ReportFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ReportFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("postId")) {
            throw new IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue");
        } else {
            String string = bundle.getString("postId");
            if (string != null) {
                return new ReportFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Two args are equal when both are ReportFragmentArgs with equal postId strings.
            return (obj instanceof ReportFragmentArgs) && Intrinsics.areEqual(this.postId, ((ReportFragmentArgs) obj).postId);
        } else {
            return true;
        }
    }

    public int hashCode() {
        String str = this.postId;
        // The hash is the postId hash, so equal args hash equally.
        return str != null ? str.hashCode() : 0;
    }

    public String toString() {
        // The text is the prefix from the builder, then postId, then ")"; for postId "p1" the
        // parts are "ReportFragmentArgs(postId=", "p1" and ")".
        StringBuilder m0 = AppHelpers.newBuilderWithString("ReportFragmentArgs(postId=");
        m0.append(this.postId);
        m0.append(")");
        return m0.toString();
    }
}
