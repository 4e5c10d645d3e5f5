/*
 * Gives ShopPackagesFragment its Hilt injection. A lazily built FragmentComponentManager yields
 * the component, which is cast to ShopPackagesInjector and used once to inject the fragment. Each
 * onAttach overload prepares the wrapped context and then injects, and the injected flag stops a
 * repeat. Context, layout inflation and the default ViewModel factory are routed through Hilt
 * wrappers tied to this fragment.
 */
package app.addshopitem;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solravex.shop.addshopitem.ShopPackagesFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ShopPackagesFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by initContext and kept for later calls; null until the fragment first attaches
     * or is asked for its context while attached.
     */
    public ContextWrapper fragmentContext;
    /**
     * volatile so the double-checked creation in generatedComponent publishes only a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Turned on before the injector runs and never turned off in this class, so attaching again
     * skips injection.
     */
    public boolean injected = false;

    @Override
    @NonNull
    public final Object generatedComponent() {
        // Double-checked creation of the component manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped with this fragment, so inflated views do not get the
        // bare host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    /**
     * Callers reach this only while attached, from onAttach or from getContext after its null
     * check, so the host context is present.
     */
    public final void initContext() {
        if (fragmentContext == null) {
            Context context = super.getContext();
            fragmentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public ShopPackagesFragmentBase() {
        super();
    }

    public ShopPackagesFragmentBase(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * @return The Context this fragment is currently associated with.
     */
    @Override
    @Nullable
    public Context getContext() {
        // Returns null whenever the fragment is not attached, so a detached fragment never hands
        // out the wrapper around its old activity.
        if (super.getContext() == null) {
            return null;
        } else {
            initContext();
            return fragmentContext;
        }
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = fragmentContext;
        // The same activity may attach again and keep its wrapper; a different activity fails
        // here, since fragmentContext still wraps the earlier one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        // Injection at attach time comes before onCreate, so injected fields are ready for the
        // later lifecycle callbacks.
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The component returned by generatedComponent() must implement ShopPackagesInjector, or this cast
            // throws.
            ShopPackagesInjector injector = ((ShopPackagesInjector) generatedComponent());
            injector.inject(((ShopPackagesFragment) this));
        }
    }
}
