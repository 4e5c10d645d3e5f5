package app.bookmarks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.solravex.bookmarked.BookmarkedFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import k.r.y0;

import m.b.a.c.c.f;

/**
 * Base that gives the fragment a Hilt component, a wrapped context and one-time injection on
 * attach.
 */
public abstract class HiltBookmarkedFragment extends Fragment implements m.b.b.b_2 {

    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked first check in d() sees a fully built manager from another thread.
     */
    public volatile f componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltBookmarkedFragment() {
    }

    public HiltBookmarkedFragment(int i) {
        super(i);
    }

    @Override // m.b.b.b_2
    public final Object d() {
        // Double-checked locking: the lock is taken only while the manager is still null, and a
        // second check inside stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach, with no wrapper yet, this returns null instead of wrapping a missing
        // context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public y0.b_2 getDefaultViewModelProviderFactory() {
        return b.x.a.c.h(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context tied to this fragment, so views can be injected from its
        // component.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to a different activity would keep a wrapper around the
        // old one; this check rejects that case.
        b.x.a.c.b(this.contextWrapper == null || f.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
        }
    }

    /**
     * The flag is set before inject runs, so a second onAttach never injects twice, even if the
     * first inject throws.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((BookmarkedFragmentInjector) d()).inject((BookmarkedFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // Both onAttach overloads run the same steps; ensureContext must come first because
        // injection may read getContext().
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }
}
