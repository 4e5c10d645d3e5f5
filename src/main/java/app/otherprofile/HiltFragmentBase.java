/*
 * Base fragment that connects the profile fragment to Hilt. It lazily creates one
 * FragmentComponentManager and wraps the fragment's context and layout inflater in that
 * component's context. It also sends default ViewModel creation through Hilt's factory and injects
 * the fragment once on attach. getContext and both onAttach overloads build the wrapper on first
 * use, and it is kept afterward.
 */
package app.otherprofile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.solravex.otherprofile.OtherProfileFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


abstract public class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so the double-checked creation below hands other threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public HiltFragmentBase() {
    }

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Checked outside and again inside the lock, so two racing threads still create only one
        // manager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null before attach and after detach; otherwise the wrapper is built on the first
        // call and reused.
        if (super.getContext() == null) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentContext;
        }
    }

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = this.componentContext;
        boolean sameContext;
        // True on first attach, when no wrapper exists yet, or when the kept wrapper's activity is
        // the one attaching now. False only when the wrapper belongs to another activity.
        if (wrappedActivity != null && FragmentComponentManager.findActivity(wrappedActivity) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        // Reattaching to a different activity fails here, because the kept wrapper would still
        // point at the old one.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectFragment();
    }

    public void injectFragment() {
        // Both onAttach overloads call this and may both run for one attach; the flag limits
        // injection to once.
        if (!this.injected) {
            // The flag is set before injecting. The next line casts this to OtherProfileFragment,
            // so any other subclass fails with ClassCastException.
            this.injected = true;
            ((OtherProfileFragmentInjector)this.generatedComponent()).inject((OtherProfileFragment) this);
        }
    }
}
