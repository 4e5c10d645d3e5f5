/*
 * A read-only delegate that creates a view binding on first read and caches it. It clears the
 * cache when the view lifecycle reaches ON_DESTROY, so the next view gets a fresh binding.
 */
package com.solravex.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The lazy view-binding delegate that ExtensionsKt.viewBinding returns: binds the fragment's view
 * on first use and drops the binding when the view is destroyed.
 */
class FragmentViewBindingProperty<in F : Fragment, out T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBinder: (View) -> T
) : ReadOnlyProperty<F, T> {

    /**
     * Cache for the current view; it is reset to null on destroy so that a later view is never
     * served the old binding.
     */
    private var viewBinding: T? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        // A cached binding is returned without binding the view again.
        viewBinding?.let { return it }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // requireView() throws when it is read before the view is created or after it is
        // destroyed.
        val binding = viewBinder(thisRef.requireView())
        // If the view lifecycle is already DESTROYED, the binding is still returned, but it is
        // neither cached nor observed.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        viewBinding = null
                    }
                }
            })
            // The cache is filled only after the observer is registered, so the cleanup is always
            // in place first.
            viewBinding = binding
        }
        return binding
    }
}
