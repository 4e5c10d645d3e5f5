/*
 * Singleton function that binds an already inflated profile layout to its generated binding, for
 * the fragment's viewBinding delegate.
 */
package com.solravex.profile

import android.view.View
import com.solravex.pets.databinding.ActivityProfileBinding

internal object ProfileBindingFactory : Function1<View, ActivityProfileBinding> {
    override fun invoke(view: View): ActivityProfileBinding = ActivityProfileBinding.bind(view)
}
