/*
 * Supplies Hilt dependency injection to SearchFragment. The fragment component manager is created
 * lazily under a lock. Both the fragment's context and its layout inflater are wrapped by
 * FragmentComponentManager, so code reaching them sees the fragment component. Each onAttach
 * overload first builds the context wrapper and then calls injectOnce. That method injects at most
 * once per instance by casting the component to FragmentInjector and this to SearchFragment, so a
 * subclass that is not a SearchFragment fails that cast.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.solravex.search.SearchFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the host context the first time it is needed and then reused; it stays null until
     * the fragment has a context.
     */
    public ContextWrapper contextWrapper;

    /**
     * Guards injectOnce so that a second onAttach call does not inject again.
     */
    public boolean injected = false;

    // Below is standard boilerplate for adding Hilt support to Fragments.


    // Boilerplate #1: a cached component manager that provides the component.
    public volatile FragmentComponentManager componentManager;

    // Boilerplate #2: a lock to ensure that the component creation is atomic.
    public final Object componentLock = new Object();

    // Boilerplate #3: a cached getContext.
    @Override
    public Context getContext() {
        // Before attach there is no host context, so null is returned and no wrapper is built from
        // it.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Boilerplate #4: construction helpers
    public HiltFragment() {
        super();
    }

    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Boilerplate #5: Implement the getter.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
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
        // The inflater is rebuilt around a wrapped context, so views it inflates get the
        // fragment's Hilt context.
        LayoutInflater inflaterWrapped =
                LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflaterWrapped;
    }
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context =  super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, the new activity must be the one it was built from;
        // otherwise a repeated attach fails here.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a call made during injection does not inject a
            // second time.
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((SearchFragment) this);
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be supplied through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
