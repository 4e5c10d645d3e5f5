/*
 * Gives PostDetailFragment a dependency-injection component and a context that carries it.
 * generatedComponent lazily builds one FragmentComponentManager under componentLock, and
 * getContext and onGetLayoutInflater hand out wrappers made by
 * FragmentComponentManager.createContextWrapper. Both onAttach overloads first build that wrapper,
 * then call injectFragment, which injects at most once per instance. The default ViewModel factory
 * is also routed through Hilt's fragment factory.
 */
package app.postdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.solravex.postdetail.PostDetailFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltPostDetailFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Flipped to true before inject runs, so later onAttach calls on the same instance do not
     * inject again.
     */
    public boolean injected = false;

    /**
     * Volatile so that the unsynchronized first null check in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Built once by ensureComponentContext and kept afterwards; onAttach(Activity) checks that it
     * still resolves to the activity being attached.
     */
    public ContextWrapper componentContext;

    public final Object componentLock = new Object();

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters obtained from this fragment use a wrapped context, so views inflated here can
        // reach the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Builds the wrapper only once, from super.getContext(), because this class's own
        // getContext returns the wrapper itself.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
        }
    }

    public HiltPostDetailFragment() {
        super();
    }

    public HiltPostDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Returns null whenever there is no host context, before attach or after detach. While
        // attached, callers always get the wrapper.
        if (super.getContext() == null) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory as the delegate to Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper left from an earlier attach must resolve to the same activity; attaching to a
        // different one fails this check, since the cached wrapper would still point at the old
        // host.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    public void injectFragment() {
        // The flag is set before the inject call, so an exception thrown from inject is not
        // retried on a later attach.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject(((PostDetailFragment) this));
        }
    }
}
