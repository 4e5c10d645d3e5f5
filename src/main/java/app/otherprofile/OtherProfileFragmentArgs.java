/*
 * Navigation arguments for the other-profile screen, holding the profiled user's id, with a bundle
 * reader and equality by that id.
 */
package app.otherprofile;

import android.os.Bundle;

import app.util.helpers.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class OtherProfileFragmentArgs implements androidx.navigation.NavArgs {
    public final String userId;

    public OtherProfileFragmentArgs(String userId) {
        this.userId = userId;
    }

    public static final OtherProfileFragmentArgs fromBundle(Bundle bundle) {
        // A missing userId key throws IllegalArgumentException; a key that is present but null
        // gives args whose userId is null.
        if(AppHelpers.bundleContainsKey(bundle, "bundle", OtherProfileFragmentArgs.class, "userId")) {
            String userId = bundle.getString("userId");
            return new OtherProfileFragmentArgs(userId);
        } else {
            throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal; otherwise only another OtherProfileFragmentArgs with an
        // equal userId is, and two null ids count as equal.
        return this != other?(other instanceof OtherProfileFragmentArgs?Intrinsics.areEqual(this.userId, ((OtherProfileFragmentArgs)other).userId):false):true;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which matches equals treating two null ids as equal.
        return this.userId != null?this.userId.hashCode():0;
    }

    @Override
    public String toString() {
        String text = AppHelpers.appendTwoStrings(AppHelpers.newBuilderWithString("OtherProfileFragmentArgs(userId="), this.userId, ")");
        return text;
    }
}
