/*
 * Carries the one required navigation argument of the comment screen, a TextPostModel stored under
 * the key "post". fromBundle checks the bundle before it builds the object: the key must be
 * present, the model type must be Parcelable or Serializable, and the stored value must not be
 * null. Each failed check raises its own exception with its own message. Equality and hashing
 * depend only on the post, so two argument objects that hold equal posts compare equal.
 */
package app.comment;

import android.os.Bundle;
import android.os.Parcelable;

import app.util.helpers.AppHelpers;

import com.solravex.model.TextPostModel;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

final public class CommentFragmentArgs implements NavArgs {
    public final TextPostModel post;

    /**
     * The checks run in a fixed order: key present, then a type a bundle can hold, then a non-null
     * value. A key that is present but holds null therefore gets the non-null message, not the
     * missing-argument message.
     */
    public static final CommentFragmentArgs fromBundle(Bundle bundle) {
        if (AppHelpers.bundleContainsKey(bundle, "bundle", CommentFragmentArgs.class, "post")) {
            if (Parcelable.class.isAssignableFrom(TextPostModel.class) || Serializable.class.isAssignableFrom(TextPostModel.class)) {
                TextPostModel textPostModel = (TextPostModel) bundle.get("post");
                if (textPostModel != null) {
                    return new CommentFragmentArgs(textPostModel);
                }
                throw new IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(AppHelpers.buildClassNameKey(TextPostModel.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        throw new IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue");
    }

    public CommentFragmentArgs(TextPostModel textPostModel) {
        Intrinsics.checkNotNullParameter(textPostModel, "post");
        this.post = textPostModel;
    }

    @Override
    public int hashCode() {
        TextPostModel textPostModel = this.post;
        if (textPostModel != null) {
            return textPostModel.hashCode();
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CommentFragmentArgs) && Intrinsics.areEqual(this.post, ((CommentFragmentArgs) obj).post);
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder q2 = AppHelpers.newBuilderWithString("CommentFragmentArgs(post=");
        q2.append(this.post);
        q2.append(")");
        return q2.toString();
    }
}
