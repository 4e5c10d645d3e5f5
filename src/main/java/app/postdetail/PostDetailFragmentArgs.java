/*
 * Typed navigation argument carrying one required post id. fromBundle reads it from a fragment's
 * argument Bundle and throws IllegalArgumentException when the key is absent or its value is null.
 * Equality and hash code depend only on postId.
 */
package app.postdetail;

import android.os.Bundle;

import app.util.helpers.AppHelpers;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PostDetailFragmentArgs implements NavArgs {
    public final String postId;

    public PostDetailFragmentArgs(String postId) {
        Intrinsics.checkNotNullParameter(postId, "postId");
        this.postId = postId;
    }

    public static final PostDetailFragmentArgs fromBundle(Bundle bundle) {
        // The key must be present even though the value is checked separately, so a present but
        // null postId reaches the second, distinct error.
        boolean containsPostId = AppHelpers.bundleContainsKey(bundle, "bundle", PostDetailFragmentArgs.class, "postId");

        if (!containsPostId) {
            throw new IllegalArgumentException(
                "Required argument \"postId\" is missing and does not have an android:defaultValue");
        }
        String postId = bundle.getString("postId");
        if (postId == null) {
            throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value."
            );
        }
        PostDetailFragmentArgs args = new PostDetailFragmentArgs(postId);
        return args;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares the two ids with a null-tolerant equality check after the identity shortcut.
        return other instanceof PostDetailFragmentArgs && Intrinsics.areEqual(postId, ((PostDetailFragmentArgs) other).postId);
    }

    @Override
    public int hashCode() {
        String stringId = this.postId;
        return stringId != null ? stringId.hashCode() : 0;
    }
    @Override // java.lang.Object
    public String toString() {
        return AppHelpers.appendTwoStrings(AppHelpers.newBuilderWithString("PostDetailFragmentArgs(postId="), postId, ")");
    }
}
