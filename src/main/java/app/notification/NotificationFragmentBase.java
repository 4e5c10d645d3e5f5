/*
 * Hilt wiring for NotificationFragment. A FragmentComponentManager is made on first demand, the
 * context and inflater handed out are wrappers tied to it, and the default view model factory is
 * Hilt's. Each attach builds the wrapper if it is absent and asks for injection, which runs at
 * most once per instance.
 */
package app.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.solravex.notification.NotificationFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for NotificationFragment: it supplies a component-aware context and inflater, and it injects the
 * fragment once, on its first attach.
 */
public abstract class NotificationFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    /**
     * Volatile, so a thread that sees this non-null outside the lock also sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper componentContext;

    public final Object componentLock = new Object();

    public NotificationFragmentBase() {
        super();
    }

    public NotificationFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock because another thread may have created it while
                // this one waited.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context that resolves to the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // With no host yet, or none any more, this returns null instead of wrapping nothing.
        if (super.getContext() == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Only a first attach, or a later one to the same activity, passes. A different activity
        // fails here because the stored wrapper is kept across detach.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    public void inject() {
        // The flag flips before the injector call, so the second of the two attach callbacks, or a
        // later reattach, does nothing.
        if (!injected) {
            injected = true;
            ((NotificationFragmentInjector) generatedComponent()).inject((NotificationFragment) this);
        }
    }
}
