/*
 * Carries an optional UserModel array as a navigation argument and rebuilds it from a Bundle.
 */
package app.mention

import android.os.Bundle
import androidx.navigation.NavArgs
import com.solravex.model.UserModel

data class MentionedUserBottomSheetArgs(
    @JvmField val mentionedUsers: Array<UserModel>?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MentionedUserBottomSheetArgs(
            if (bundle.also { it.classLoader = MentionedUserBottomSheetArgs::class.java.classLoader }
                    .containsKey("mentionedUsers")
                    .not()
            ) throw IllegalArgumentException("Required argument \"mentionedUsers\" is missing and does not have an android:defaultValue")
            else bundle.getParcelableArray("mentionedUsers").let { it?.map { parcelable -> parcelable as UserModel }?.toTypedArray() })

    }
}
