package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.solravex.chat.ChatFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import k.r.y0;

/**
 * Base that gives the fragment a Hilt component, a wrapped context and one-time injection on
 * attach.
 */
public abstract class HiltChatFragment extends Fragment implements m.b.b.b_2 {

    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked first check in d() sees a fully built manager.
     */
    public volatile m.b.a.c.c.f componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltChatFragment() {
    }

    public HiltChatFragment(int i) {
        super(i);
    }

    @Override // m.b.b.b_2
    public final Object d() {
        // Double-checked locking creates the manager only once across threads.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new m.b.a.c.c.f(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Stays null before attach instead of wrapping a missing base context.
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
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to a different activity, which would leave the wrapper pointing at a
        // stale context.
        b.x.a.c.b(this.contextWrapper == null || m.b.a.c.c.f.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
        }
    }

    /**
     * The flag is set first, so repeated attach callbacks inject only once.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((ChatFragmentInjector) d()).inject((ChatFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // ensureContext runs before injection so the fragment's context is ready for it.
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }
}
