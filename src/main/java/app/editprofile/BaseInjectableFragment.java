/*
 * Gives a fragment Hilt field injection. On attach it wraps the host context in a component-aware
 * wrapper, then lazily builds a FragmentComponentManager and asks it for the generated component.
 * That component is cast to EditProfileInjector and injected into this instance cast to
 * EditProfileFragment, so a subclass of any other type fails the cast. The same wrapper is
 * returned by getContext and becomes the base of the layout inflater, so inflated views resolve
 * through the fragment's component. An injected flag keeps injection to at most once per instance.
 */
package app.editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.solravex.editprofile.EditProfileFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseInjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Set before the inject call and never reset, so a repeated onAttach skips injection.
     */
    public boolean injected = false;

    /**
     * Built on first need and then kept, so getContext returns the same wrapper on every later
     * call.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach the fragment has no context, so null is returned rather than building a
        // wrapper around null.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // When a wrapper already exists, its activity must be the one now attaching; a fragment
        // reattached to a different activity fails here instead of keeping the old activity's
        // wrapper.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        // The wrapper is built before injection, so getContext already returns it while
        // dependencies are injected.
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * Initialize the context wrapper with the current context.
     */
    public final void initContextWrapper() {
        // Reads super.getContext() because this class's getContext calls back into this method and
        // would recurse.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                this
            );
        }
    }

    /**
     * Inject dependencies into this Fragment, only once.
     */
    public void inject() {
        // Testing and then setting the flag limits injection to the first attach.
        if (!injected) {
            injected = true;
            ((EditProfileInjector) generatedComponent()).inject((EditProfileFragment) this);
        }
    }

    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Default constructor.
     */
    public BaseInjectableFragment() {
    }

    /**
     * Constructor with layout ID.
     */
    public BaseInjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the manager exists. The inner check stops two threads
        // that both passed the outer check from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
               if (componentManager == null) {
                   componentManager = new FragmentComponentManager(this);
               }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * Returns a {@link LayoutInflater} with this Fragment's {@link ViewComponentManager.FragmentContextWrapper} installed as its base context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Rewraps the inflater so views inflated for this fragment see the component-aware
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


}
