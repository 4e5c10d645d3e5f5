/*
 * Navigation arguments for the user report screen, holding one required, non-null user id.
 * fromBundle reads and checks it from a Bundle; equals, hashCode and toString are all based on
 * that id alone.
 */
package app.report;

import android.os.Bundle;

import app.util.helpers.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ReportUserFragmentArgs implements androidx.navigation.NavArgs {
    public final String userId;

    public ReportUserFragmentArgs(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    /**
     * The class loader is set before reading so the bundle can unparcel its contents. A missing
     * key and a present key holding null both throw IllegalArgumentException, each with its own
     * message.
     */
    public static final ReportUserFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ReportUserFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("userId")) {
            throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
        } else {
            String string = bundle.getString("userId");
            if (string != null) {
                return new ReportUserFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Two args are equal when both are ReportUserFragmentArgs with equal userId strings.
            return (obj instanceof ReportUserFragmentArgs) && Intrinsics.areEqual(this.userId, ((ReportUserFragmentArgs) obj).userId);
        } else {
            return true;
        }
    }

    public int hashCode() {
        String str = this.userId;
        // The hash is the userId hash, so equal args hash equally.
        return str != null ? str.hashCode() : 0;
    }

    public String toString() {
        // The text is the builder prefix, then userId, then ")"; for userId "u1" the parts are
        // "ReportUserFragmentArgs(userId=", "u1" and ")".
        StringBuilder m0 = AppHelpers.newBuilderWithString("ReportUserFragmentArgs(userId=");
        m0.append(this.userId);
        m0.append(")");
        return m0.toString();
    }
}
