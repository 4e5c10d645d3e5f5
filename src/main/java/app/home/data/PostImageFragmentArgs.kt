/*
 * Holds the navigation arguments: fromBundle sets the bundle's class loader, then throws
 * IllegalArgumentException when the imageUrl key is absent; a key that is present may still hold
 * null.
 */
package app.home.data

import android.os.Bundle
import androidx.navigation.NavArgs

data class PostImageFragmentArgs(
    @JvmField val imageUrl: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PostImageFragmentArgs(
            if (bundle.also { it.classLoader = PostImageFragmentArgs::class.java.classLoader }
                    .containsKey("imageUrl")
                    .not()
            ) throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
            else bundle.getString("imageUrl"))
    }
}
