package app.postdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.solravex.postdetail.PostDetailFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import k.r.y0;

import m.b.a.c.c.f;

/**
 * Hilt base for PostDetailFragment. It supplies a component-aware context and inflater, and it
 * injects the fragment once, on its first attach.
 */
public abstract class HiltPostDetailFragment extends Fragment implements m.b.b.b_2 {
    public boolean injected = false;

    /**
     * Volatile so that the unsynchronized first null check in d() sees a fully built manager.
     */
    public volatile f componentManager;

    public ContextWrapper componentContext;

    public final Object componentLock = new Object();

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object d() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so that views inflated by this fragment can reach the fragment's
        // component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Built only once. Later calls keep the first wrapper even if the underlying context
        // changes.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(superContext, this);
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
        // Returns null only before attach, when neither a host context nor a wrapper exists. After
        // that, callers always get the wrapper.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    @Override
    public y0.b_2 getDefaultViewModelProviderFactory() {
        return b.x.a.c.h(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A second attach is allowed only to the same activity the existing wrapper was built on;
        // a different one fails this check.
        b.x.a.c.b(
            contextWrapper == null || f.b(contextWrapper) == activity,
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
        // The flag is set before inject runs, so an attach that happens again, including through
        // both onAttach overloads, does not inject a second time.
        if (!injected) {
            injected = true;
            ((FragmentInjector) d()).inject(((PostDetailFragment) this));
        }
    }
}
